// Stand-in for Minecraft's PropertyEnum: a block-state property over (some of) an enum's values.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final ImmutableList<T> allowed;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed) {
        super(name, valueClass);
        this.allowed = ImmutableList.copyOf(allowed);
    }

    /** create */
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return new PropertyEnum<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    /** create */
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        return new PropertyEnum<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter::apply).collect(Collectors.toList()));
    }

    /** create */
    @SafeVarargs
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177706_a(String name, Class<T> clazz, T... values) {
        return new PropertyEnum<>(name, clazz, Arrays.asList(values));
    }

    @Override
    public Collection<T> func_177700_c() {
        return allowed;
    }

    @Override
    public String func_177702_a(T value) {
        return value.func_176610_l();
    }
}
