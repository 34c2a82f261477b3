/*
 * Gives feedback for actions through sounds at a player or block and item drops that stay still.
 * Each player sound goes through playSoundFor, which plays at the player's block position in the
 * players category. The named helpers only choose the sound event, volume and pitch.
 */
package org.oblevik.mcmods.lib;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sounds and drops that show what happened.
 */
public final class Effects {
    public static void playSoundFor(final Level level, final Player player, final SoundEvent sound, final float volume, final float pitch) {
        // A null player is passed as the excluded player, so everyone nearby hears the sound, the
        // player included.
        level.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    public static void playUseItemFailedSound(final Level level, final Player player) {
        playSoundFor(level, player, SoundEvents.f_12491_, 0.5F, 0.5F);
    }

    public static void playXpSiphonedFrom(final Level level, final Player player, final boolean loud) {
        // A loud siphon plays at full volume; otherwise it plays at half.
        playSoundFor(level, player, SoundEvents.f_12513_, loud ? 1.0F : 0.5F, 1.0F);
    }

    public static void playXpLevelUp(final Level level, final Player player, final int levels) {
        // Volume grows by 0.25 per level and stops at 1. So 1 level gives 0.25, 3 give 0.75, and 4
        // or more give 1.0; 0 levels give 0.
        playSoundFor(level, player, SoundEvents.f_12513_, Math.min(1.0F, 0.25F * levels), 1.0F);
    }

    public static void playMagicalInteraction(final Level level, final Player player, final int kind, final float volume) {
        // Pitch rises by 0.1 per kind, so kind 0 plays at 1.0 and kind 3 at 1.3.
        playSoundFor(level, player, SoundEvents.f_12632_, volume, 1.0F + kind * 0.1F);
    }

    public static void playBottleOfWaterEmptied(final Level level, final Player player) {
        playSoundFor(level, player, SoundEvents.f_11937_, 0.5F, 1.5F);
    }

    public static void playExtinguishedBurning(final Level level, final Player player) {
        // This is the bottle-emptying sound, a little louder and higher.
        playSoundFor(level, player, SoundEvents.f_11937_, 0.7F, 1.6F);
    }

    public static void playDispenserSound(final Level level, final BlockPos pos, final boolean failed) {
        // A failure differs only in pitch, 1.2 instead of 1.0, and plays in the blocks category at
        // the block.
        level.m_5594_(null, pos, SoundEvents.f_12491_, SoundSource.BLOCKS, 1.0F, failed ? 1.2F : 1.0F);
    }

    /**
     * Drops the stack in the middle of the block, not moving.
     */
    public static ItemEntity dropMotionless(final Level level, final BlockPos pos, final ItemStack stack) {
        // Adding 0.5 on each axis puts the drop at the block's centre, and the zero velocity keeps
        // it from moving.
        final ItemEntity e = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack, 0.0, 0.0, 0.0);
        // The entity is added to the level before it is returned, so the caller holds an entity
        // that is already spawned.
        level.addFreshEntity(e);
        return e;
    }

    private Effects() { }
}
