package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Sounds and particles, through the world's events.
 */
public final class Effects {
    /** World event: a block breaks. */
    private static final int BLOCK_BREAK = 2001;
    /** World event: the click of a failed dispense. */
    private static final int FAILED_CLICK = 1001;
    /** World event: the click of a dispense. */
    private static final int DISPENSED_CLICK = 1000;
    /** World event: an anvil lands. */
    private static final int ANVIL_LANDED = 1031;

    /**
     * The world event of that number at the position.
     */
    public static void play(int event, World world, BlockPos pos) {
        world.func_217379_c(event, pos, 0);
    }

    /** The click of a dispenser that dispensed, or failed to. */
    public static void playDispenserSound(World world, BlockPos pos, boolean successful) {
        play(successful ? DISPENSED_CLICK : FAILED_CLICK, world, pos);
    }

    /** The thud of an anvil landing. */
    public static void playVeryHeavyThingLanded(World world, BlockPos pos) {
        play(ANVIL_LANDED, world, pos);
    }

    /** The sound of a bucket emptied of the liquid (water unless lava). */
    public static void playBucketOfLiquidPlacedDown(World world, PlayerEntity player, @Nullable Material liquid) {
        playSound(world, player, liquid == Material.field_151587_i ? SoundEvents.field_187627_L : SoundEvents.field_187624_K, 1.0f, 1.0f);
    }

    /** The sound of a bucket filled with the liquid (water unless lava). */
    public static void playBucketOfLiquidScoopedUp(World world, PlayerEntity player, @Nullable Material liquid) {
        playSound(world, player, liquid == Material.field_151587_i ? SoundEvents.field_187633_N : SoundEvents.field_187630_M, 1.0f, 1.0f);
    }

    /** The sound of a bottle filled with water. */
    public static void playBottleOfWaterScoopedUp(World world, PlayerEntity player) {
        playSound(world, player, SoundEvents.field_187615_H, 1.0f, 1.0f);
    }

    /** The burp after eating or drinking. */
    public static void playFoodConsumed(World world, PlayerEntity player) {
        playSound(world, player, SoundEvents.field_187739_dZ, 0.5f, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
    }

    private static void playSound(World world, PlayerEntity player, SoundEvent sound, float volume, float pitch) {
        world.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_() + 0.5D, player.func_226281_cx_(), sound, SoundCategory.NEUTRAL, volume, pitch);
    }

    /**
     * The break sound and particles of the block's default state.
     */
    public static void playThisBlockBreak(World world, BlockPos pos, Block block) {
        world.func_217379_c(BLOCK_BREAK, pos, Block.func_196246_j(block.func_176223_P()));
    }

    /**
     * A click at the player, when an item's use failed.
     */
    public static void playUseItemFailedSound(World world, PlayerEntity player) {
        world.func_217379_c(FAILED_CLICK, player.func_233580_cy_(), 0);
    }

    private Effects() {
    }
}
