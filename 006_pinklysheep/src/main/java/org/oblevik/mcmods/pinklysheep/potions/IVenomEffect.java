package org.oblevik.mcmods.pinklysheep.potions;

import net.minecraft.util.ResourceLocation;

import org.oblevik.mcmods.pinklysheep.apis.ITrackedEffect;

/**
 * The venom an entity has taken in over time (capability data kept by {@link VenomEffectTracker}).
 */
public interface IVenomEffect extends ITrackedEffect {
    /** The key the tracker is attached to entities under. */
    ResourceLocation DATA_ID = new ResourceLocation("pinklysheep", "venom_effect");

    /** The default venom data: inactive, nothing taken in. */
    final class Impl extends ITrackedEffect._InstanceImpl implements IVenomEffect {
    }
}
