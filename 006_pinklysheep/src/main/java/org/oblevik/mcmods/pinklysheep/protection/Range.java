/*
 * Defines three coverage sizes, each with a metadata code and full horizontal and vertical sizes.
 * The constructor derives halves with a right shift and squares. The default, MEDIUM, has code 0,
 * so meta 0 means MEDIUM.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

/**
 * The size of the area a MobZapLamp covers, horizontally and
 * vertically.
 */
public enum Range implements IStringSerializable {
    SHORT(1,32,16),
    MEDIUM(0,64,24), 
    LONG(2,128,32); 

    public final int meta;
    public final int h;
    public final int v;
    public final int hhalf;
    public final int vhalf;
    public final double hsquared;
    public final double vsquared;

    public static final Range DEFAULT = MEDIUM;

    Range(int mval,int hdim,int vdim) { meta=mval; h=hdim; v=vdim;
        // For LONG, hhalf is 64, vhalf 16, hsquared 16384.0 and vsquared 1024.0; each square is an
        // int product widened to double.
        hhalf = hdim>>1;
        vhalf = vdim>>1;
        hsquared = hdim*hdim;
        vsquared = vdim*vdim;
        this._name_lc = name().toLowerCase(Locale.US);
    }

    @Override public String func_176610_l() { return _name_lc; }

    public static final Range from(int i,Range dflt) {
        // Codes other than 0, 1 and 2 return dflt, which may be null.
        return (i==MEDIUM.meta)? MEDIUM : ((i==LONG.meta)? LONG : ((i==SHORT.meta)? SHORT : dflt));
    }

    /**
     * Lists codes in numeric order, not declaration order: MEDIUM, SHORT, LONG.
     */
    public static final int[] metas() { return new int[] { 0,1,2 }; }

    private final String _name_lc;
}
