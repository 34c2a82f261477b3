// Stand-in for Minecraft's PropertyInteger: an integer block-state property over a range.
package net.minecraft.block.properties;

import java.util.Collection;

import com.google.common.collect.ImmutableSet;

public class PropertyInteger extends PropertyHelper<Integer> {
    private final ImmutableSet<Integer> allowed;

    protected PropertyInteger(String name, int min, int max) {
        super(name, Integer.class);
        ImmutableSet.Builder<Integer> values = ImmutableSet.builder();
        for (int i = min; i <= max; i++)
            values.add(i);
        allowed = values.build();
    }

    /** create */
    public static PropertyInteger func_177719_a(String name, int min, int max) {
        return new PropertyInteger(name, min, max);
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return allowed;
    }

    @Override
    public String func_177702_a(Integer value) {
        return value.toString();
    }
}
