package org.oblevik.mcmods.vfp.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;

/**
 * One metadata variant of a VFP multi-item or multi-block: its metadata, its registered name,
 * its food values and whatever data its owner keeps with it (an ingredient, a definition, a
 * stack of contents). A variant adds itself to the set it is made for; it is also the value of
 * that set as a block state property.
 */
public class VfpVariant implements Comparable<VfpVariant> {

    public static final VfpVariant[] EMPTY_ARRAY = new VfpVariant[0];

    private final int _meta;
    private final String _fmlid;
    private final LikeFood _food;
    private final Object _data;
    private final CreativeTabs _tab;
    private final VfpVariantSet _set;
    private final boolean _base;
    private final VfpCapacity _capacity;
    private final Integer _maxstack;

    /**
     * @param register false for a transient variant, which its owner keeps in its own array
     *        instead of the set
     */
    protected VfpVariant(int meta, String fmlid, LikeFood food, Object data, VfpCapacity capacity, Integer maxstack,
                         CreativeTabs tab, VfpVariantSet set, boolean base, boolean register) {
        Validate.notBlank(fmlid, "A VFP variant needs a name");
        Validate.notNull(set, "A VFP variant needs a variant set");
        _meta = meta;
        _fmlid = fmlid;
        _food = food;
        _data = data;
        _capacity = capacity;
        _maxstack = maxstack;
        _tab = tab;
        _set = set;
        _base = base;
        if (register)
            set.register(this);
    }

    /** A variant holding a stack of its contents (a folded food, a tray of jars). */
    public VfpVariant(int meta, String fmlid, ItemStack contents, Integer maxstack, VfpVariantSet set, boolean base) {
        this(meta, fmlid, null, contents, null, maxstack, null, set, base, true);
    }

    public VfpVariant(int meta, String fmlid, LikeFood food, VfpCapacity capacity, VfpVariantSet set, boolean base) {
        this(meta, fmlid, food, null, capacity, null, null, set, base, true);
    }

    public VfpVariant(int meta, String fmlid, LikeFood food, VfpCapacity capacity, Integer maxstack, VfpVariantSet set, boolean base) {
        this(meta, fmlid, food, null, capacity, maxstack, null, set, base, true);
    }

    /** A variant holding a stack of bags of its food. */
    public VfpVariant(int meta, String fmlid, LikeFood food, VfpCapacity capacity, Integer maxstack, ItemStack bag,
                      CreativeTabs tab, VfpVariantSet set, boolean base) {
        this(meta, fmlid, food, bag, capacity, maxstack, tab, set, base, true);
    }

    public VfpVariant(int meta, String fmlid, VfpVariantSet set) {
        this(meta, fmlid, null, null, null, null, null, set, false, true);
    }

    public VfpVariant(int meta, String fmlid, Object data, CreativeTabs tab, VfpVariantSet set, boolean base) {
        this(meta, fmlid, null, data, null, null, tab, set, base, true);
    }

    /** The next metadata of the set, named after the profile. */
    public VfpVariant(VfpOid oid, LikeFood food, VfpVariantSet set) {
        this(set.size(), oid.fmlid(), food, null, null, null, null, set, false, true);
    }

    public final int metadata() { return _meta; }

    public final String fmlid() { return _fmlid; }

    /** Null when the variant is no food. */
    public final LikeFood food() { return _food; }

    public final CreativeTabs tab() { return _tab; }

    public final boolean isbase() { return _base; }

    public final VfpVariantSet set() { return _set; }

    /** Null when the variant has no capacity of its own. */
    public final VfpCapacity capacity() { return _capacity; }

    /** Null when the variant stacks as usual. */
    public final Integer maxstack() { return _maxstack; }

    /**
     * The variant's data as the given type, or null when it holds none of that type.
     */
    public final <T> T datadata(Class<T> type) {
        return type.isInstance(_data) ? type.cast(_data) : null;
    }

    /**
     * The variant of the default's set that the stack's metadata names; the default itself for an
     * empty stack or an unknown metadata.
     */
    public static VfpVariant byItemStack(ItemStack stack, VfpVariant dflt) {
        if (dflt == null || MinecraftGlue.ItemStacks_isEmpty(stack))
            return dflt;
        final VfpVariant found = byMetadata(stack.func_77960_j(), dflt._set.variants(), null);
        return found != null ? found : dflt;
    }

    /**
     * The variant among those given that the stack's metadata names, when the stack belongs to
     * their set by the marker; null otherwise.
     */
    public static VfpVariant byItemStack(ItemStack stack, VfpVariant[] variants, Object markerObject) {
        if (variants == null || variants.length == 0 || !variants[0]._set.isOneOf(stack, markerObject))
            return null;
        return byMetadata(stack.func_77960_j(), variants, null);
    }

    /**
     * The variant with that metadata, or the first one when none has it.
     */
    public static VfpVariant byMetadata(int meta, VfpVariant[] variants) {
        return byMetadata(meta, variants, variants.length > 0 ? variants[0] : null);
    }

    private static VfpVariant byMetadata(int meta, VfpVariant[] variants, VfpVariant dflt) {
        for (VfpVariant variant : variants)
            if (variant._meta == meta)
                return variant;
        return dflt;
    }

    @Override
    public int compareTo(VfpVariant other) {
        return Integer.compare(_meta, other._meta);
    }

    @Override
    public String toString() {
        return _fmlid + "@" + _meta;
    }
}
