package org.oblevik.mcmods.smarthoppers.xp;

/**
 * Variations of xp-holding portions. Types with a positive meta are built from
 * the type one meta below times a multiplier; the rest hold a fixed xp amount.
 * Only <code>tankable</code> types report a liquid size (31.25mb per xp).
 */
public enum XpType
{
    /**
     * The literal type picks the constructor: an int like 80 is a multiplier, and a float like
     * 0.1f is a fixed amount. Chain: fragment 0.1, bottle 8, drink 384, concentrate 1920, jar
     * 15360, block 30720, dense block 276480.
     */
    XP_FRAGMENT(0,0.1f,false),
    XP_BOTTLE(1,80,false),
    XP_DRINK(2,48,false),
    XP_CONCENTRATE(3,5,true),
    XP_STORAGE_JAR(4,8,true),
    XP_BLOCK(5,2,true),
    XP_DENSE_BLOCK(6,9,true),
    XP_UNIT(-99,1.0f,false),
    XP_BUCKET(-100,1000.0f,true),
    XP_SUPER_SLICE(-101,48.0f,false),
    XP_BIG_BUCKET(-102,15000.0f,true),
    XP_PORTABLE_TANK(-103,380715.0f,true);
    
    private XpType(int meta,float xp,boolean liq) {
        _meta = meta;
        _multiplier=1;
        _xp=xp;
        _tankable = liq;
    }

    private XpType(int meta,int multiplier,boolean liq) {
        _meta = meta;
        _multiplier=multiplier;
        _xp=0;
        _tankable = liq;
    }
    
    public int meta() {
        return _meta;
    }
    
    public float xp() {
        float xp=_xp;
        // Negative metas keep their fixed xp. Positive ones recurse down to XP_FRAGMENT.
        if (_meta > 0) {
            final XpType constituent=from(_meta-1);
            xp=_multiplier*constituent.xp();
        }
        return xp;
    }

    public int xp1() {
        // Truncates toward zero, so XP_BOTTLE gives 8. Meta 0 always gives 0.
        return (_meta==0) ? 0 : (int)xp();
    }

    public float millibuckets() {
        // 31.25mb per xp, so XP_BUCKET's 1000 xp gives 31250mb. Non-tankable types give 0.
        return _tankable ? (xp() * 31.25F) : 0;
    }

    public int millibuckets1() {
        return (int)millibuckets();
    }

    public static final XpType from(int meta) {
        for(XpType t : values())
            if (t.meta() == meta)
                return t;
        // Null when no type has this meta.
        return null;
    }

    private final int _meta;
    private final float _xp;
    private final int _multiplier;
    private final boolean _tankable;
}
