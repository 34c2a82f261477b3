/*
 * Beneficial effect that, on the server, puts out a burning victim and re-adds fire resistance as
 * a secondary effect each ready tick. For a burning player it also cures burning effects and
 * removes HELLFIRE. On the client it only plays the extinguish effect for players.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Douses the flames on burning entities and lingers to provide
 * protection.
 * 
 * @see PinklyPotions#DOUSING
 */
public class DousingPotion extends PinklyPotion {

	public DousingPotion() {
		super("dousing",true,false,0x4748C8,true);
		func_188413_j();  // mark as beneficial
	}
	
	@Override
	public boolean func_76397_a(final int duration, final int unused_amplifier) {
		// The amplifier is ignored, and every level checks readiness with an interval of 5.
		return isReady(5,duration,0);
	}
	
	@Override
	public void func_76394_a(final EntityLivingBase victim, final int amplifier) {
		final World lworld = victim.func_130014_f_();
        final EntityPlayer player = MinecraftGlue.getPlayerOrNull(victim);
		if (MinecraftGlue.isaServerWorld(lworld)) {
			// Players get the cure helper and lose HELLFIRE, while other entities use
			// func_70066_B.
			if (victim.func_70027_ad()) {
                if (player != null) {
                    MinecraftGlue.Potions.cureFireBurningEffects(player, true);
                    player.func_184589_d(PinklyPotions.HELLFIRE);
                }
                else {
                    victim.func_70066_B();
                }
			}
			// This runs on every server tick, whether or not the victim was burning.
			MinecraftGlue.Potions.addSecondaryPotionEffect(victim,MinecraftGlue.Potion_fireResistance,this,0);
		}
		else if (player != null) {
			// The client shows the effect for a burning player when func_180799_ab is false, and
			// otherwise with a 40% chance.
			if (victim.func_70027_ad() && (!victim.func_180799_ab() || (lworld.field_73012_v.nextFloat() < 0.4f))) {
				MinecraftGlue.Effects.playExtinguishedBurning(lworld,player);
			}
		}
	}
	
}
