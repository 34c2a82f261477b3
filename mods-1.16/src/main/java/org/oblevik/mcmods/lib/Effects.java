package org.oblevik.mcmods.lib;

import net.minecraft.block.Block;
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
