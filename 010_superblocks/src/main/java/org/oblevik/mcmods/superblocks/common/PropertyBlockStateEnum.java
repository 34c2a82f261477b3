/*
 * Implements a block state property whose allowed values are always the integers 0 through 15,
 * identified only by its name. The values come from one shared unmodifiable list built in a static
 * initializer. Equality and hashing use the class and name alone, never the values.
 */
package org.oblevik.mcmods.superblocks.common;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.properties.IProperty;

public class PropertyBlockStateEnum implements IProperty<Integer> {
    
    public PropertyBlockStateEnum(String name, int min, int max) {
        _name = name;
    }

    public String func_177701_a() { return _name; }

    @Override
    public String func_177702_a(Integer ivalue) { return (ivalue != null) ? ivalue.toString() : ""; }
    public final Class<Integer> func_177699_b() { return Integer.class; }

    public Collection<Integer> func_177700_c() {
        return _ZeroToSixteen;
    }

    @Override
    public String toString() { return Objects.toStringHelper(this).add("name", _name).add("clazz", Integer.class).add("values", func_177700_c()).toString(); }

    @Override
    public boolean equals(Object other) {
        if (other == this) { return true; }
        else if (other == null) { return false; }
        else if (other.getClass() == this.getClass()) {
            PropertyBlockStateEnum blockstateprop = (PropertyBlockStateEnum)other;
            // Only the name is compared, so same-class properties with equal names are
            // interchangeable in equals and hashCode.
            return _name.equals(blockstateprop._name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 31 * Integer.class.hashCode() + _name.hashCode();
    }

    protected final String _name;

    private static final List<Integer> _ZeroToSixteen;
    static {
        final List<Integer> values = new ArrayList<Integer>(24);
        // The upper bound MAX_VALUE+1 is exclusive, giving 16 entries, 0 to 15. The bounds are
        // compile-time constants, so declaring them below this initializer does not matter.
        for (int i=PropertyBlockStateEnum.MIN_VALUE; i<PropertyBlockStateEnum.MAX_VALUE+1; i++)
            values.add(i);
        _ZeroToSixteen = Collections.unmodifiableList(values);
    }
    
    public final static int MIN_VALUE = 0;
    public final static int MAX_VALUE = 15;
    public final static int NUM_VALUES = MAX_VALUE-MIN_VALUE+1;
    
}
