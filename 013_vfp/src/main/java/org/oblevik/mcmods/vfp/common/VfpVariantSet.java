package org.oblevik.mcmods.vfp.common;

import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.properties.IProperty;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;

/**
 * The variants of one VFP multi-item or multi-block, kept by metadata. As a block state
 * property its values are the variants, named by their registered names.
 */
public abstract class VfpVariantSet implements IProperty<VfpVariant> {

    private final String _name;
    private final Map<Integer,VfpVariant> _registered = new TreeMap<>();

    protected VfpVariantSet(String propertyName) {
        Validate.notBlank(propertyName, "A VFP variant set needs a property name");
        _name = propertyName;
    }

    /** Adds a (non-transient) variant as it is made; each metadata once only. */
    final synchronized void register(VfpVariant variant) {
        Validate.isTrue(!_registered.containsKey(variant.metadata()), "Variant %s repeats a metadata of %s", variant, typeName());
        _registered.put(variant.metadata(), variant);
    }

    /** The number of variants added to this set (transient ones not counted). */
    public final synchronized int size() {
        return _registered.size();
    }

    public final VfpVariant[] variants() {
        return declaredVariants();
    }

    /**
     * The set's variants in metadata order; owners that keep transient variants return their
     * own array instead.
     */
    protected synchronized VfpVariant[] declaredVariants() {
        return _registered.values().toArray(VfpVariant.EMPTY_ARRAY);
    }

    /** The name the set's objects are registered under. */
    public String typeName() {
        return _name;
    }

    /** The object that {@link #isOneOf} checks stacks against. */
    public Object markerObject() {
        return this;
    }

    /**
     * True when the stack holds an item of the marker class, or the item form of a block of that
     * class.
     */
    public boolean isOneOf(ItemStack stack, Object markerObject) {
        if (MinecraftGlue.ItemStacks_isEmpty(stack) || !(markerObject instanceof Class))
            return false;
        final Class<?> marker = (Class<?>) markerObject;
        final Object item = stack.func_77973_b();
        return marker.isInstance(item) || (item instanceof ItemBlock && marker.isInstance(((ItemBlock) item).func_179223_d()));
    }

    // IProperty

    /** getName */
    @Override
    public String func_177701_a() {
        return _name;
    }

    /** getAllowedValues */
    @Override
    public Collection<VfpVariant> func_177700_c() {
        return Arrays.asList(variants());
    }

    /** getValueClass */
    @Override
    public Class<VfpVariant> func_177699_b() {
        return VfpVariant.class;
    }

    /** parseValue */
    @Override
    public Optional<VfpVariant> func_185929_b(String value) {
        for (VfpVariant variant : variants())
            if (variant.fmlid().equals(value))
                return Optional.of(variant);
        return Optional.absent();
    }

    /** getName */
    @Override
    public String func_177702_a(VfpVariant value) {
        return value.fmlid();
    }

    @Override
    public String toString() {
        return typeName() + Arrays.toString(variants());
    }

    /**
     * A set known by its property name only.
     */
    public static class ByMap extends VfpVariantSet {
        public ByMap(String propertyName) {
            super(propertyName);
        }
    }

    /**
     * The set of one VFP object: registered under the object's id, with stacks of the owner class
     * as its members.
     */
    public static class ByMapInstance extends ByMap {
        private final VfpOid _oid;
        private final Class<?> _owner;

        public ByMapInstance(VfpOid oid, Class<?> owner, String propertyName) {
            super(propertyName);
            _oid = oid;
            _owner = owner;
        }

        @Override
        public String typeName() {
            return _oid.fmlid();
        }

        @Override
        public Object markerObject() {
            return _owner;
        }
    }

    /**
     * Like {@link ByMapInstance}, but its variants share one model file, told apart by the
     * property's value.
     */
    public static class ByMapInstanceVType extends ByMapInstance {
        public ByMapInstanceVType(VfpOid oid, Class<?> owner, String propertyName) {
            super(oid, owner, propertyName);
        }
    }
}
