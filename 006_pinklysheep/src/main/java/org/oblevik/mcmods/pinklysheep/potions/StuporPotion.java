/*
 * On each ready tick, the server sends a message asking clients to show angry particles above the
 * victim. No other per-tick behavior is defined here.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;

/**
 * Stupor effect: periodically shows angry particles over the victim.
 */
public final class StuporPotion extends PinklyPotion
    {
    public StuporPotion() {
        super("stupor",false,true,0xA8A8A8,false);
        }

    @Override
    public boolean func_76397_a(int duration,int unused_amplifier) {
        // The amplifier is ignored: isReady always receives 0, so every level ticks at the same
        // rate.
        return isReady(30,duration,0);
        }

    @Override
    public void func_76394_a(EntityLivingBase victim,int amplifier) {
        final World lworld=victim.func_130014_f_();
        if (MinecraftGlue.isaServerWorld(lworld)) ModMessages.sendShowParticle(victim,EnumParticleTypes.VILLAGER_ANGRY,-1.00F);
        }
    }
