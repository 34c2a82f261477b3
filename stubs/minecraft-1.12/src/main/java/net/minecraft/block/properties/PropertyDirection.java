// Stand-in for Minecraft's PropertyDirection: a facing block state property.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import com.google.common.base.Optional;

import net.minecraft.util.EnumFacing;

public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;

    protected PropertyDirection(String name) {
        this.name = name;
    }

    /** create */
    public static PropertyDirection func_177714_a(String name) {
        return new PropertyDirection(name);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<EnumFacing> func_177700_c() {
        return Arrays.asList(EnumFacing.values());
    }

    @Override
    public Class<EnumFacing> func_177699_b() {
        return EnumFacing.class;
    }

    @Override
    public Optional<EnumFacing> func_185929_b(String value) {
        for (EnumFacing facing : EnumFacing.values())
            if (func_177702_a(facing).equals(value))
                return Optional.of(facing);
        return Optional.absent();
    }

    @Override
    public String func_177702_a(EnumFacing value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
