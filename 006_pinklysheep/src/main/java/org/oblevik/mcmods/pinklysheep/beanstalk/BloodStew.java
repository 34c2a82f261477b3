/*
 * Stew whose eating applies timed effects on the server only, after the inherited eating result:
 * strength and resistance, at the cost of a reduced health boost and bad luck. A lucky player who
 * also wins a coin flip gets resistance amplifier 4 instead of 3, plus absorption. That player
 * also gets a shorter duration for the two penalties, 180 rather than 300.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyStewItem;
import org.oblevik.mcmods.pinklysheep.crops.RainbowSlice;

/**
 * Stew that grants strength and resistance at the cost of reduced health
 * and bad luck; lucky eaters may also get absorption.
 */
public final class BloodStew
extends PinklyStewItem {

    public BloodStew() {
        super("blood_stew",10,1.5f);
        autoregister();
    }

    @Override
    protected ItemStack onFoodEaten(ItemStack eaten, ItemStack remaining, World world, EntityPlayer player) {
        remaining = super.onFoodEaten(eaten, remaining, world, player);
        // The client returns the inherited result unchanged, so effects are rolled and applied
        // once, on the server.
        if (!MinecraftGlue.isaServerWorld(world)) return remaining;
        final boolean goodvibes = BeanstalkUtils.isLucky(player, false) && player.func_70681_au().nextBoolean();
        MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_strength,180,2);
        MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_resistance,180,goodvibes?4:3);
        if (goodvibes) MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_absorption,240,0);
        int duration = goodvibes?180:300;
        MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_healthBoost,duration,-4,RainbowSlice.awesome(1));
        MinecraftGlue.Potions.addStubbornPotionEffect(player,MinecraftGlue.Potion_badLuck,duration,2);
        return remaining;
    }
    
}
