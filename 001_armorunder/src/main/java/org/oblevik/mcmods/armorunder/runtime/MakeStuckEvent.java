/*
 * Cancelable living-entity event that records which block state an entity is stuck in;
 * AntifreezeSkin cancels it for certain states when the wearer has a legs or feet lining.
 */
package org.oblevik.mcmods.armorunder.runtime;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.lib.SharedGlue;

@Cancelable
public final class MakeStuckEvent extends LivingEvent {

    public MakeStuckEvent(LivingEntity e) {
        this(e, null);
    }
    
    public MakeStuckEvent(final LivingEntity e, @Nullable final BlockState in) {
        super(e);
        // A null state is stored as SharedGlue.AIR(), so the @Nonnull getter and forSpeedFactor
        // never see null.
        this._calling = (in!=null?in:SharedGlue.AIR());
    }

    @Nonnull
    public BlockState getInWhat() {
        return this._calling;
    }

    public final boolean forSpeedFactor() {
        return this._calling.m_60795_();
    }

    @Nonnull private final BlockState _calling;
}
