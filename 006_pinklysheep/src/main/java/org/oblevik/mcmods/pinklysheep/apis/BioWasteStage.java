package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.util.IStringSerializable;

/**
 * The stages a bio-waste block passes through as it ages, youngest first; UNUSABLE is
 * spent waste that gives nothing anymore. UNKNOWN is a reading with no bio-waste block.
 */
public enum BioWasteStage implements IStringSerializable {
    UNKNOWN, PREMATURE, YOUNG, MATURE, PRIME, AGED, UNUSABLE;

    public boolean youngerThan(BioWasteStage other) {
        return ordinal() < other.ordinal();
    }

    public boolean olderThan(BioWasteStage other) {
        return ordinal() > other.ordinal();
    }

    /** The block metadata that stores this stage (its ordinal). */
    public int getMeta() {
        return ordinal();
    }

    /** The stage stored in a block's metadata; UNKNOWN for any other value. */
    public static BioWasteStage byMetadata(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : UNKNOWN;
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
