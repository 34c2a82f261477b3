package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block state together with where it stands, and any data that goes with it.
 */
public final class BlockXyz {
    public final World world;
    public BlockState state;
    public BlockPos pos;
    @Nullable
    private Object _data;

    public BlockXyz(World world, BlockState state, BlockPos pos) {
        this.world = world;
        this.state = state;
        this.pos = pos;
    }

    /** A cursor in the world, at no position until {@link #set}. */
    public BlockXyz(World world) {
        this(world, null, null);
    }

    /** Moves to the position and reads its state. */
    public BlockXyz set(BlockPos at) {
        pos = at;
        state = world.func_180495_p(at);
        return this;
    }

    /** Keeps the data with the block. */
    public BlockXyz withdata(@Nullable Object data) {
        _data = data;
        return this;
    }

    /** The data kept with the block, as the type given. */
    @Nullable
    public <T> T datadata(Class<T> type) {
        return type.cast(_data);
    }
}
