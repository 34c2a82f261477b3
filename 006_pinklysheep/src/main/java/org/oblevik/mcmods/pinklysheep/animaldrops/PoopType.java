/*
 * Lists the animal-waste types, each with a fixed meta, a base name, a map colour and whether it
 * has a block and a packed block. `from` maps a stored meta back to a type through a table that
 * the static block fills in by meta. Block names are built from the base name, while the
 * serialized name is the lower-cased constant name.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.Locale;

import net.minecraft.block.material.MapColor;
import net.minecraft.util.IStringSerializable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * All known animal waste types. The <code>meta</code> values should not be changed.
 */
public enum PoopType implements IStringSerializable {
    PLAIN(0, "manure", MinecraftGlue.MapColor_BROWN, true, true),
    TOXIC(1, "toxic_manure", MinecraftGlue.MapColor_GREEN, true, true),
    PINKLY(2, "pinkly_poop", MinecraftGlue.MapColor_PINK, true, true),
    MOOSHROO(3, "mooshroopoo", MinecraftGlue.MapColor_RED, false, false)
    ;

    PoopType(int meta, String name, MapColor colr, boolean blok, boolean pack) {
        _meta = meta;
        _name = name;
        _colr = colr;
        _blok = blok;
        _pack = pack;
        // This is the constant name, not `_name`: PLAIN serializes as "plain", but its block is
        // "manure_block" and its packed block is "packed_manure_block".
        _name_lc = name().toLowerCase(Locale.US);
    }

    public int meta() {
        return _meta;
    }

    public String block() {
        return _blok  ?  ""+_name+"_block"  :  null;
    }

    public String packblock() {
        return _pack  ?  "packed_"+_name+"_block"  :  null;
    }

    public final boolean packable() {
        return _pack;
    }

    public MapColor color() {
        return _colr;
    }

    public String func_176610_l() {
        return _name_lc;
    }

    @Override public String toString() { return func_176610_l(); }

    /**
     * Any meta outside the table falls back to slot 0, so for example 7 or -1 give PLAIN.
     */
    public static PoopType from(int meta) {
        if (meta<0 || meta>=_XLOOKUP.length) meta = 0;
        return _XLOOKUP[meta];
    }

    //
    //IMP...
    //
    private static final PoopType[] _XLOOKUP;

    private final int _meta;
    private final String _name;
    private final MapColor _colr;
    private final boolean _blok;
    private final boolean _pack;
    private final String _name_lc;

    static {
        PoopType[] list = PoopType.values();
        _XLOOKUP = new PoopType[list.length];
        for(PoopType m : list) {
            _XLOOKUP[m.meta()] = m;
        }
    }
}
