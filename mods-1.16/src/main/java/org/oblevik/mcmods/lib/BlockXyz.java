package org.oblevik.mcmods.lib;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block state together with where it stands.
 */
public final class BlockXyz {
    public final World world;
    public final BlockState state;
    public final BlockPos pos;

    public BlockXyz(World world, BlockState state, BlockPos pos) {
        this.world = world;
        this.state = state;
        this.pos = pos;
    }
}
