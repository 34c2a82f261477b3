/*
 * A weight profile that gives each equipment slot the weight of a baseline profile, and for a
 * lining slot moves one category heavier when the lining has enough layers. The layer count comes
 * from an optional calculator function or else from the lining's own value. Promotion happens at
 * most one step, and only when the count reaches the heavier category's lighterEquivalence.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.Objects;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;

import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

/**
 * A <tt>WeightCategory</tt> profile which moves up a bucket if the
 * owner lining has significant layers.
 */
public class LayerDependentWeight implements WeightCategory.Profile {

    public LayerDependentWeight(final Armory.XLining id)
    { this(id, (WeightCategory.Profile) null, (Function)null); }

    public LayerDependentWeight(final Armory.XLining id,
                               final WeightCategory.Profile baseline)
    { this(id, baseline, (Function)null); }

    /**
     * id must not be null. A null baseline falls back to WeightCategory.DEFAULT_PROFILE, and a
     * null calc_layer makes the lining's own value the layer count.
     */
    public LayerDependentWeight(final Armory.XLining id,
                               final WeightCategory.Profile baseline,
                               final @Nullable Function<LiningContext.Slot, Integer> calc_layer) {
        this._id= Objects.requireNonNull(id);
        this._baseweight= (baseline != null ? baseline : WeightCategory.DEFAULT_PROFILE);
        this._layer_calc= calc_layer;
    }

    public final Armory.XLining owner()
    { return(_id); }

    @Override
    public WeightCategory get(final @Nullable EquipmentSlot eqslot)
    { return(_baseweight.get(eqslot)); }

    /**
     * The calculator, when given, decides alone. Otherwise the owner lining's value counts as
     * layers when its type hasValues, and 0 when it does not.
     */
    protected int getNumberLayers(final LiningContext.Slot slot) {
        final Armory.XLining.Def lining= slot.lining(owner());
        return(_layer_calc != null ? _layer_calc.apply(slot)
                :(lining.type().hasValues()
                    ? lining.value() : 0));
    }

    @Override
    public WeightCategory get(final LiningContext.Slot slot) {
        // A null slot yields UNKNOWN without touching the baseline.
        if (slot == null) return(WeightCategory.UNKNOWN);
        WeightCategory w= get(slot.location());
        int layers= getNumberLayers(slot);
        // One layer never promotes. If heavier.lighterEquivalence() is 3, two layers keep w and
        // three or more move it to heavier; no second step is tried.
        if (layers > 1) {
            WeightCategory heavier= w.oneHeavier();
            if (layers >= heavier.lighterEquivalence())
                w= heavier;
        }
        return(w);
    }

    private final Armory.XLining _id;
    @Nonnull
    protected final WeightCategory.Profile _baseweight;
    @Nullable
    private final Function<LiningContext.Slot, Integer> _layer_calc;
}
