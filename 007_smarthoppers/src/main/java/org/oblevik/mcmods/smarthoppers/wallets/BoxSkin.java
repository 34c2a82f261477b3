/*
 * Enumerates box skins, each with a persisted meta number and a name used for serialization, id
 * suffixes and translation keys. byMetadata resolves a meta through a table pre-filled with
 * OBSIDIAN, so out-of-range metas and the unused numbers 11 and 13 all fall back to OBSIDIAN.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.util.IStringSerializable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public enum BoxSkin implements IStringSerializable {

    OBSIDIAN(0,"obsidian"),
    COBBLESTONE(1,"cobble"),
    CHEST(2,"chest"),
    EARTHEN(3,"earthen"),
    EMERALD(4,"emerald"),
    DARKWOOD(5,"darkwood"),
    WOOD(6,"wood"),
    REDBRICK(7,"redbrick"),
    NETHERBRICK(8,"netherbrick"),
    CREAMY(9,"creamy"),
    LAPIS(10,"lapis"), 
    ONYX(12,"onyx"),
    GOLD(14,"gold");

    BoxSkin(int meta,String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() { return meta; }

    @Override
    public String toString() { return name; }

    /**
     * OBSIDIAN gets an empty suffix and every other skin an underscore plus its name, e.g. GOLD
     * gives "_gold".
     */
    public String suffix() { return (this==OBSIDIAN) ? "" : '_'+name; }

    public static BoxSkin byMetadata(int meta) {
        if (meta<0 || meta>=META_LOOKUP.length)
            meta = 0;
        return META_LOOKUP[meta];
    }

    @Override
    public String func_176610_l() { return name; }

    /**
     * For example, CHEST gives the key "skin.chest.name".
     */
    public String getI18nKey() { return "skin."+func_176610_l()+".name"; }

    public String getDisplayName() { return MinecraftGlue.Strings.translate(getI18nKey()); }

    private final int meta;
    private final String name;
    private static final BoxSkin[] META_LOOKUP = new BoxSkin[MinecraftGlue.MAX_ARRAY_SIZE_OF_PERSISTABLE_INDEX_META()];

    static {
        // Filling every entry with OBSIDIAN first makes gaps resolve to it; the second loop then
        // overwrites each declared meta.
        for (int i=0;i<META_LOOKUP.length;++i)
            META_LOOKUP[i] = OBSIDIAN;
        for (BoxSkin skin : values())
            META_LOOKUP[skin.getMeta()] = skin;
    }

}
