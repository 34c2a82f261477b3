package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.util.IStringSerializable;

/**
 * The kind of box: decides blast and fire resistance, whether the
 * box can be claimed, and the suffix used for its ids.
 */
public enum BoxType implements IStringSerializable {

    PLAIN(0,"box"),
    STRONG(1,"strongbox"),
    LOCK(2,"lockbox");

    BoxType(int meta,String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() { return meta; }

    @Override
    public String toString() { return name; }

    /**
     * PLAIN has no suffix. Others give '_' plus their name, e.g. LOCK gives "_lockbox".
     */
    public String suffix() { return (this==PLAIN) ? "" : '_'+name; }

    public boolean isBlastResistant() { return this!=PLAIN; }

    public boolean isFireResistant(BoxSkin skin) {
        if (this!=PLAIN)
            return true;
        else
            // plain boxes resist fire only with an obsidian or netherbrick skin
            return skin==BoxSkin.OBSIDIAN || skin==BoxSkin.NETHERBRICK;
    }

    public boolean isClaimable() { return this==LOCK; }

    public static BoxType byMetadata(int meta) {
        // Out-of-range metas fall back to 0, which is PLAIN.
        if (meta<0 || meta>=META_LOOKUP.length)
            meta = 0;
        return META_LOOKUP[meta];
    }

    @Override
    public String func_176610_l() { return name; }

    private final int meta;
    private final String name;
    /**
     * Sized by the number of constants, so metas must stay unique and run 0..n-1. A larger meta
     * would throw here, and a gap would leave a null entry.
     */
    private static final BoxType[] META_LOOKUP = new BoxType[values().length];

    static {
        for (BoxType type : values())
            META_LOOKUP[type.getMeta()] = type;
    }

}
