package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block in a level: where it is and its (possibly edited) state.
 */
public final class BlockXyz {

    /** Gives a thing for a block place. */
    @FunctionalInterface
    public interface Supplier<T> {
        T get(BlockXyz at);
    }

    private final Level zone;
    public final BlockPos pos;
    /** The state; callers may replace it before writing it back. */
    public BlockState state;

    public BlockXyz(Level zone, BlockPos pos, @Nullable BlockState state) {
        this.zone = zone;
        this.pos = pos;
        this.state = state != null ? state : zone.m_8055_(pos);
    }

    public BlockXyz(Level zone, BlockPos pos) {
        this(zone, pos, null);
    }

    public Level zone() { return zone; }

    public Block block() { return state.m_60734_(); }

    @Override
    public String toString() { return "BlockXyz[" + pos + " " + state + "]"; }
}
