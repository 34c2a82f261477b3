package org.oblevik.mcmods.lib.api.combat;

import java.util.EnumMap;
import java.util.Map;

/**
 * The weights a wearer's linings add up to, counted per weight.
 */
public final class WeightTotals {
    private final Map<WeightCategory, Integer> counts = new EnumMap<>(WeightCategory.class);

    public WeightTotals add(final WeightCategory category, final int count) {
        counts.merge(category, count, Integer::sum);
        return this;
    }

    public WeightTotals add(final WeightCategory category) { return add(category, 1); }

    public int count(final WeightCategory category) { return counts.getOrDefault(category, 0); }

    /**
     * The heaviest weight counted; air when nothing is.
     */
    public WeightCategory heaviest() {
        WeightCategory w = WeightCategory.AIR;
        for (final Map.Entry<WeightCategory, Integer> e : counts.entrySet())
            if (e.getValue() > 0 && e.getKey().isKnown() && e.getKey().isHeavier(w)) w = e.getKey();
        return w;
    }
}
