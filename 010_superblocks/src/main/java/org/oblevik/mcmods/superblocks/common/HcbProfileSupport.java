/*
 * Implements the profile as a single long bit field plus a few plain fields: each boolean trait
 * reads or toggles one flag bit, while burn time and like category are held separately.
 * Constructors either set only the block bit, take a whole prebuilt definition mask, or copy the
 * mask and burn time from another profile. Setters can then adjust single flags after
 * construction.
 */
package org.oblevik.mcmods.superblocks.common;

import net.minecraft.item.ItemStack;

/**
 * Base implementation of a profile backed by a bit field of attributes.
 */
public class HcbProfileSupport implements HcbProfile {

    public /*const*/ static final long _NONE = 0;
    /**
     * Flags sit four bits apart starting at bit 0, and a definition combines them with OR. For
     * example, _BLOCK|_HCB|_DENSE = 0x1 + 0x10 + 0x1000 = 0x1011, which reads back as a
     * high-capacity dense block.
     */
    public /*const*/ static final long _BLOCK        = 0x1;              //2^0  (bit 0)
    public /*const*/ static final long _HCB          = (_BLOCK<<4);      //2^4  (bit 4)
    public /*const*/ static final long _CONTAINER    = (_BLOCK<<8);      //2^8  (bit 8)
    
    public /*const*/ static final long _DENSE        = (_BLOCK<<12);     //2^12
    public /*const*/ static final long _UNCRAFTABLE  = (_BLOCK<<16);     //2^16
    public /*const*/ static final long _SHATTERABLE  = (_BLOCK<<20);     //2^20
    public /*const*/ static final long _WOODISH      = (_BLOCK<<24);     //2^24
    public /*const*/ static final long _CLOTHISH     = (_BLOCK<<28);     //2^28 (bit 28)

    /**
     * Because _BLOCK is a long, the shift is done in 64-bit arithmetic. Flags at bit 32 and above
     * therefore get their own bits; an int shift by 32 would wrap back to bit 0.
     */
    public /*const*/ static final long _TRANSLUCENT  = (_BLOCK<<32);     //2^32 (bit 32)
    public /*const*/ static final long _FALLING      = (_BLOCK<<36);     //2^36
    public /*const*/ static final long _UNMOVING     = (_BLOCK<<40);     //2^40
    public /*const*/ static final long _BULK         = (_BLOCK<<44);     //2^44
    public /*const*/ static final long _UNUSED00     = (_BLOCK<<48);

    public HcbProfileSupport() {
    }

    /**
     * _attrs is still zero here, so the false branch leaves a zero mask: an item with no other
     * traits.
     */
    public HcbProfileSupport(String fmlid, String recipeid, boolean isBlockVsItem) {
        _fmlid = fmlid;
        _recipeid = recipeid;
        if (isBlockVsItem) _attrs |= _BLOCK;
        else _attrs &= (~_BLOCK);
    }

    public HcbProfileSupport(String fmlid, boolean isBlockVsItem) {
        this(fmlid,null,isBlockVsItem);
    }

    public HcbProfileSupport(String fmlid, String recipeid, long definition) {
        _fmlid = fmlid;
        _recipeid = recipeid;
        _attrs = definition;
    }

    public HcbProfileSupport(String fmlid, long definition) {
        this(fmlid,null,definition);
    }

    /**
     * Copies the flag mask and burn time from the given profile. The like category is not copied
     * and starts as UNDEFINED.
     */
    public HcbProfileSupport(String fmlid, String recipeid, HcbProfileSupport from) {
        _fmlid = fmlid;
        _recipeid = recipeid;
        _attrs = from._attrs;
        _burnTime = from._burnTime;
    }

    public HcbProfileSupport(String fmlid, HcbProfileSupport from) {
        this(fmlid,null,from);
    }

    final long attrs() { return _attrs; }

    ///// (HcbProfile) /////

    @Override
    public String fmlid() { return _fmlid; }

    @Override
    public String recipeid() { return _recipeid; }

    /**
     * Block and item are the two states of one bit, so for any mask exactly one of isBlock and
     * isItem is true.
     */
    @Override
    public boolean isBlock() { return (_attrs&_BLOCK) == _BLOCK; }

    public void setTypeBlock() { _attrs |= _BLOCK; }

    @Override
    public boolean isItem() { return !isBlock(); }

    public void setTypeItem() { _attrs &= (~_BLOCK); }

    @Override
    public boolean isHighCapacity() { return (_attrs&_HCB) == _HCB; }

    public void setHighCapacity(boolean flag) {
        if (flag) _attrs |= _HCB;
        else _attrs &= (~_HCB);
    }

    @Override
    public boolean isDense() { return (_attrs&_DENSE) == _DENSE; }

    public void setDense(boolean flag) {
        if (flag) _attrs |= _DENSE;
        else _attrs &= (~_DENSE);
    }

    @Override
    public boolean isFalling() { return (_attrs&_FALLING) == _FALLING; }

    @Override
    public boolean isShatterable() { return (_attrs&_SHATTERABLE) == _SHATTERABLE; }

    public void setShatterable(boolean flag) {
        if (flag) _attrs |= _SHATTERABLE;
        else _attrs &= (~_SHATTERABLE);
    }

    /**
     * Also requires the block bit, so an item profile carrying _TRANSLUCENT still reports false.
     */
    @Override
    public boolean isTranslucent() { return (isBlock() && ((_attrs&_TRANSLUCENT) == _TRANSLUCENT)); }

    public void setUnmovable(boolean flag) {
        if (flag) _attrs |= _UNMOVING;
        else _attrs &= (~_UNMOVING);
    }

    @Override
    public boolean isUnmovable() { return (_attrs&_UNMOVING) == _UNMOVING; }

    @Override
    public boolean isHugeVolumeCapable() { return (_attrs&_BULK) == _BULK; }

    @Override
    public boolean isUncraftable() { return (_attrs&_UNCRAFTABLE) == _UNCRAFTABLE; }

    public void setUncraftable(boolean flag) {
        if (flag) _attrs |= _UNCRAFTABLE;
        else _attrs &= (~_UNCRAFTABLE);
    }

    @Override
    public boolean isContainer() { return (_attrs&_CONTAINER) == _CONTAINER; }

    public void setAsContainer(boolean flag) {
        if (flag) _attrs |= _CONTAINER;
        else _attrs &= (~_CONTAINER);
    }

    /**
     * Derived from the like category alone, not from a flag bit. Only FARM profiles count as food,
     * and this in turn steers HcbUtils.bestTab.
     */
    @Override
    public boolean isFood() { return (like() == LikeCategory.FARM); }

    @Override
    public boolean isLikeWood() { return (_attrs&_WOODISH) == _WOODISH; }

    @Override
    public boolean isLikeCloth() { return (_attrs&_CLOTHISH) == _CLOTHISH; }

    /**
     * Returns the same value for every stack; the stack argument is ignored.
     */
    @Override
    public int burnTime(ItemStack stack) { return _burnTime; }

    public void setBurnTime(int burnTime) { _burnTime = burnTime; }

    @Override
    public LikeCategory like() { return _category; }

    public void setLike(LikeCategory like) { _category = like; }

    ///// (IMPLEMENTATION) /////

    private long _attrs;

    private String _fmlid;

    private String _recipeid;

    /**
     * Starts at -1, the same "none defined" value that the interface default returns.
     */
    private int _burnTime = -1;
    private LikeCategory _category = LikeCategory.UNDEFINED;

}
