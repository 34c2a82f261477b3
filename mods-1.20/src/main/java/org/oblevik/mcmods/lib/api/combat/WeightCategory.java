package org.oblevik.mcmods.lib.api.combat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * How heavy a worn lining is, from air to heavy.
 */
public enum WeightCategory {
    AIR(0), VERYLIGHT(1), LIGHT(2), NORMAL(3), HEAVY(4), UNKNOWN(-1);

    /**
     * The weight of a lining in each slot.
     */
    public interface Profile {
        WeightCategory get(@Nullable EquipmentSlot eqslot);

        default WeightCategory get(@Nullable final LiningContext.Slot slot) {
            return slot == null ? UNKNOWN : get(slot.location());
        }
    }

    private final int rank;

    WeightCategory(final int rank) {
        this.rank = rank;
    }

    /**
     * This weight in every slot.
     */
    public Profile profile() { return eqslot -> this; }

    /** Normal in every slot. */
    public static final Profile DEFAULT_PROFILE = NORMAL.profile();

    /** Something with substance: light on the head and feet, normal on the body. */
    public static final Profile SUBSTANCE_PROFILE = eqslot -> eqslot == null ? UNKNOWN
            : (eqslot == EquipmentSlot.CHEST || eqslot == EquipmentSlot.LEGS) ? NORMAL : LIGHT;

    private static final WeightCategory[] _VALUES = values();

    @Nullable
    public static WeightCategory fromLString(@Nullable final String s) { return SharedGlue.fromEString(s, _VALUES); }

    public boolean isKnown() { return this != UNKNOWN; }

    public boolean isHeavier(final WeightCategory other) { return rank > other.rank; }

    /**
     * The next heavier weight; heavy stays heavy.
     */
    public WeightCategory oneHeavier() {
        return switch (this) {
        case AIR -> VERYLIGHT;
        case VERYLIGHT -> LIGHT;
        case LIGHT -> NORMAL;
        case NORMAL, HEAVY -> HEAVY;
        default -> UNKNOWN;
        };
    }

    /**
     * How many layers of the next lighter weight weigh as much as this.
     */
    public int lighterEquivalence() { return Math.max(1, rank); }
}
