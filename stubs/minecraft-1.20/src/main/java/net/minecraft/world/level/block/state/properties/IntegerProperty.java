// Stand-in for Minecraft's IntegerProperty: a whole-number block state property in a range.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    protected IntegerProperty(String name, int min, int max) {
        super(name);
        // Unlike the game, which throws for a negative min or a max not above min, no range is
        // rejected here.
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> m_6908_() {
        return values;
    }
}
