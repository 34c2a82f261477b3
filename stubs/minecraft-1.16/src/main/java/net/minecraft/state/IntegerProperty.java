// Stand-in for Minecraft's IntegerProperty: a whole number from a minimum to a maximum.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        List<Integer> v = new ArrayList<>();
        // Unlike Minecraft, no check that min is at least 0 and below max.
        for (int i = min; i <= max; i++)
            v.add(i);
        this.values = List.copyOf(v);
    }

    /** create */
    public static IntegerProperty func_177719_a(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return values;
    }
}
