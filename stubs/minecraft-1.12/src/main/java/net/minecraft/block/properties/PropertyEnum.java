// Stand-in for Minecraft's PropertyEnum: an enum block state property.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final List<T> allowedValues;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        // Minecraft rejects two values with the same name; this stub keeps both.
        this.allowedValues = new ArrayList<>(allowedValues);
    }

    @Override
    public Collection<T> func_177700_c() {
        return allowedValues;
    }

    @Override
    public String func_177702_a(T value) {
        return value.func_176610_l();
    }

    /** create */
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return new PropertyEnum<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    /** create, with the values that pass the filter */
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        List<T> values = new ArrayList<>();
        for (T t : clazz.getEnumConstants())
            if (filter.apply(t))
                values.add(t);
        return new PropertyEnum<>(name, clazz, values);
    }
}
