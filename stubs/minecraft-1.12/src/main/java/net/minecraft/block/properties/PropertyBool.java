// Stand-in for Minecraft's PropertyBool: a true/false block state property.
package net.minecraft.block.properties;

import java.util.Collection;
import java.util.List;

public class PropertyBool extends PropertyHelper<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected PropertyBool(String name) {
        super(name, Boolean.class);
    }

    /** create */
    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }

    @Override
    public Collection<Boolean> func_177700_c() {
        return VALUES;
    }

    @Override
    public String func_177702_a(Boolean value) {
        return value.toString();
    }
}
