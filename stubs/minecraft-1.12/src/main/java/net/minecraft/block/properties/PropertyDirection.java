// Stand-in for Minecraft's PropertyDirection: a facing block state property.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    /** create, with every facing */
    public static PropertyDirection func_177714_a(String name) {
        return new PropertyDirection(name, java.util.Arrays.asList(EnumFacing.values()));
    }

    /** create, with the facings that pass the filter */
    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) {
        List<EnumFacing> values = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values())
            if (filter.apply(f))
                values.add(f);
        return new PropertyDirection(name, values);
    }
}
