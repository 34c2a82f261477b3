package org.oblevik.mcmods.lib.impl.block;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.oblevik.mcmods.lib.BlockXyz;

/**
 * Block entity lookups.
 */
public final class BlockSupport {

    /** The block entity at the place if it is of the class, else null. */
    @Nullable
    public static <T> T getTile(@Nullable Level zone, BlockPos pos, Class<T> type) {
        if (zone == null || pos == null) return null;
        final BlockEntity be = zone.m_7702_(pos);
        return type.isInstance(be) ? type.cast(be) : null;
    }

    /** Runs the action with the block entity at the place if it is of the class; true if it ran. */
    public static <T> boolean withTile(BlockXyz at, Class<T> type, BiConsumer<BlockXyz, T> action) {
        final T be = getTile(at.zone(), at.pos, type);
        if (be == null) return false;
        action.accept(at, be);
        return true;
    }

    private BlockSupport() { }
}
