/*
 * Skin variants of the table, each with a metadata number and a lowercase name that serves as its
 * string form.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.util.IStringSerializable;

public enum TableSkin implements IStringSerializable {
    CHEST(0, "chest"), OAK(1, "oak"), SPRUCE(2, "spruce"), ACACIALOG(3, "acacialog");

    /**
     * Indexed by meta, so metas must be distinct and below the number of constants, as 0-3 are.
     */
    private static final TableSkin[] META_LOOKUP = new TableSkin[values().length];

    static {
        for (TableSkin skin : values()) {
            META_LOOKUP[skin.getMeta()] = skin;
        }
    }

    private final int meta;
    private final String name;

    TableSkin(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public String suffix() {
        // CHEST gets no suffix, and the others get an underscore plus the name, such as _oak.
        return (this == CHEST) ? "" : "_" + this.name;
    }

    public static TableSkin byMetadata(int meta) {
        // Out-of-range metadata falls back to 0, so byMetadata(7) gives CHEST.
        if (meta < 0 || meta >= META_LOOKUP.length) {
            meta = 0;
        }
        return META_LOOKUP[meta];
    }

    public String func_176610_l() {
        return this.name;
    }
}
