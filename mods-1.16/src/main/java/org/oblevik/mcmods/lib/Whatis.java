package org.oblevik.mcmods.lib;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * What a block is, by looking at it and around it.
 */
public final class Whatis {
    /** How far up a trunk is followed to find its crown. */
    static final int MAX_TRUNK_HEIGHT = 32;

    public static boolean isBirchLog(BlockState state) {
        return state.func_177230_c() == Blocks.field_196619_M;
    }

    /**
     * A log that is likely part of a tree: following the logs up from it, leaves grow at the top
     * of the trunk or beside it.
     */
    public static boolean isLikelyTree(World world, BlockPos pos, BlockState state) {
        if (!isLog(state))
            return false;
        BlockPos at = pos;
        for (int up = 0; up < MAX_TRUNK_HEIGHT && isLog(world.func_180495_p(at)); up++) {
            for (Direction d : Direction.values())
                if (d != Direction.DOWN && world.func_180495_p(at.func_177972_a(d)).func_177230_c() instanceof LeavesBlock)
                    return true;
            at = at.func_177984_a();
        }
        return false;
    }

    private static boolean isLog(BlockState state) {
        return state.func_177230_c().func_203417_a(BlockTags.field_200031_h);
    }

    private Whatis() {
    }
}
