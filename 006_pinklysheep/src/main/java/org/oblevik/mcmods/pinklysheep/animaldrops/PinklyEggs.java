/*
 * Defines the pile item that packs pinkly eggs, built on PinklyItemPile with a count of four.
 * After the parent's func_77622_d handling, it awards the egg-pack advancement to real players,
 * but only when the stack's item is exactly pinklyeggs.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItemPile;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * An itempile of pinkly eggs.
 *
 * @see PinklyEgg for item info (incl. lifespan)
 */
public class PinklyEggs extends PinklyItemPile
{
    
    public PinklyEggs() {
        super("pack_pinkly_eggs", 4);
        func_77625_d(24);
    }
    // behavior
    
    @Override
    public void func_77622_d(ItemStack pile, World world, EntityPlayer player) {
        super.func_77622_d(pile, world, player);
        // Items from subclasses do not match pinklyeggs, so they skip the advancement.
        if (pile.func_77973_b()== PinklyItems.pinklyeggs) {
            if (MinecraftGlue.isRealPlayer(player)) {
                InternalAdvancement.CREATED_PINKLY_EGGPACK.trigger(player);
            }
        }
    }

}
