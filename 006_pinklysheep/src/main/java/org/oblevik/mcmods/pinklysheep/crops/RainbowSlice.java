/*
 * Food item whose damage value picks one of four slice kinds, and each kind has its own colour,
 * inventory name and effect when eaten. The static factories build stacks of the item held in
 * PinklyItems.melon, with the kind as the damage, and random() picks the kind with odds that grow
 * with fortune. Eating gives the shared saturation boost plus the kind's effect, on the server
 * only, then passes on to the parent food logic on both sides.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * A slice of albino (rainbow) melon. Its damage is its kind: plain, awesome (heals and feeds),
 * lottery (one random good effect) or luck; better fortune makes the rarer kinds likelier.
 */
public final class RainbowSlice extends PinklyFoodItem implements IMultiColored, IMultiTextured {
    /**
     * These values are the item damage and also index COLORS and NAMES, so all three must stay in
     * the same order.
     */
    public static final int PLAIN = 0, AWESOME = 1, LOTTERY = 2, LUCK = 3;
    private static final int[] COLORS = { 0xFFC0CB, 0xFF4FA0, 0x7FD3FF, 0x7CFC00 };
    private static final String[] NAMES = { "rainbow_slice", "rainbow_slice_awesome", "rainbow_slice_lottery", "rainbow_slice_luck" };

    public RainbowSlice() {
        super("rainbow_slice", 2, 0.3F);
        func_77627_a(true);
        func_77848_i();
    }

    private static ItemStack of(int n, int kind) {
        return new ItemStack(PinklyItems.melon, n, kind);
    }

    public static ItemStack awesome(int n) {
        return of(n, AWESOME);
    }

    public static ItemStack lottery(int n) {
        return of(n, LOTTERY);
    }

    public static ItemStack luck(int n) {
        return of(n, LUCK);
    }

    /** Slices of a kind picked at random: each point of fortune doubles the chance of a rare one. */
    public static ItemStack random(int n, Random rand, int fortune) {
        // roll is 0..15 and rare is 1, 2, 4 or 8, since fortune is clamped to 0..3 and a negative
        // one counts as 0. A rare kind therefore comes with chance rare/16: fortune 2 gives rare
        // 4, so rolls 0..3 win. A win picks AWESOME, LOTTERY or LUCK with equal odds.
        final int roll = rand.nextInt(16);
        final int rare = 1 << Math.min(3, Math.max(0, fortune));
        return of(n, roll < rare ? 1 + rand.nextInt(3) : PLAIN);
    }

    /** The short saturation boost of any pinkly food. */
    public static void applyPinklyFoodSaturationEffect(EntityPlayer player) {
        MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_saturation, 1, 0, false, false);
    }

    @Override
    protected ItemStack onFoodEaten(ItemStack single, ItemStack in, World world, EntityPlayer player) {
        if (MinecraftGlue.isaServerWorld(world)) {
            applyPinklyFoodSaturationEffect(player);
            // PLAIN, or any damage outside the four kinds, falls to default and gets only the
            // saturation boost.
            switch (single.func_77960_j()) {
            case AWESOME:
                MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_regeneration, 10, 1);
                MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_absorption, 60, 0);
                break;
            case LOTTERY:
                final net.minecraft.potion.Potion[] prizes = { MinecraftGlue.Potion_moveSpeed, MinecraftGlue.Potion_strength, MinecraftGlue.Potion_jump,
                        MinecraftGlue.Potion_nightVision, MinecraftGlue.Potion_healthBoost, MinecraftGlue.Potion_luck };
                // Each of the six prizes is equally likely, drawn from the player's own random
                // source.
                MinecraftGlue.Potions.addPotionEffect(player, prizes[player.func_70681_au().nextInt(prizes.length)], 60, 0);
                break;
            case LUCK:
                MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_luck, 300, 0);
                break;
            default:
                break;
            }
        }
        return super.onFoodEaten(single, in, world, player);
    }

    @Override
    public int getColorFrom(ItemStack stack, int renderpass) {
        // floorMod keeps any damage inside the table: damage 5 gives colour 1 and damage -1 gives
        // colour 3.
        return COLORS[Math.floorMod(stack.func_77960_j(), COLORS.length)];
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        return new int[] { PLAIN, AWESOME, LOTTERY, LUCK };
    }

    @Override
    public String[] getInventoryRenderingNames() {
        return NAMES.clone();
    }
}
