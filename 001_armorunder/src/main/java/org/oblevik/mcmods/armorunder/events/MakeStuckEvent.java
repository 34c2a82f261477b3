package org.oblevik.mcmods.armorunder.events;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Fired for a living entity that has become stuck in a block.
 */
@Cancelable
public final class MakeStuckEvent extends LivingEvent {

    /**
     * A null block state is replaced with air.
     *
     * @see #forSpeedFactor()
     */
    public MakeStuckEvent(LivingEntity e, @Nullable BlockState in) {
        super(e);
        // Null becomes air, so getInWhat never returns null.
        this._calling = in!=null ? in : SharedGlue.AIR();
    }

    public MakeStuckEvent(LivingEntity e) {
        this(e, null);
    }

    /**
     * Get the block the subject is stuck in.
     */
    @Nonnull
    public BlockState getInWhat() {
        return _calling;
    }

    /**
     * True if the block is air. Synonym for
     * <code>getInWhat().isAir()</code>.
     */
    public final boolean forSpeedFactor() {
        return _calling.m_60795_();
    }

    /**
     * Whether the given block is one of two vanilla prickly
     * blocks or is tagged as prickly.
     */
    public final boolean isBriar(BlockState stuck_in) {
        // Checks the given state, not the one this event holds.
        return stuck_in.m_60713_(Blocks.f_50685_)
            || stuck_in.m_60713_(Blocks.f_50036_)
            || stuck_in.m_204336_(ModTags.PRICKLY_BLOCKS);
    }

    /**
     * Whether the block the subject is stuck in is prickly.
     * <p>Convenience.
     */
    public final boolean isBriar() {
        return isBriar(getInWhat());
    }

    /**
     * Whether the block the subject is stuck in counts as the
     * given kind of danger.
     *
     * @see WalkDangerEvent#isDanger(String,BlockState)
     */
    public final boolean isDanger(String kind) {
        // Uses the walk-danger rules with the stuck-in block as the block.
        return WalkDangerEvent.isDanger(kind, getInWhat());
    }

    @Nonnull
    private final BlockState _calling;
}
