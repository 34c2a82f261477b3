package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.util.ResourceLocation;

import org.oblevik.mcmods.pinklysheep.apis.ITrackedEffect;

/**
 * The shock an entity has built up over time (capability data kept by {@link ShockEffectTracker}).
 */
public interface IShockEffect extends ITrackedEffect {
    /** The key the tracker is attached to entities under. */
    ResourceLocation DATA_ID = new ResourceLocation("pinklysheep", "shock_effect");

    /** The default shock data: inactive, nothing built up. */
    final class Impl extends ITrackedEffect._InstanceImpl implements IShockEffect {
    }
}
