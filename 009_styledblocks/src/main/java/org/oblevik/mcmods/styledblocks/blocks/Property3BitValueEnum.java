/*
 * Integer block-state property limited to the values 0 through 7 and identified only by its name.
 * One static immutable list of the eight boxed values supplies the allowed values, the parse
 * results and getAllowedValue, so every lookup returns the same Integer instances. The
 * constructor's min and max arguments are not stored.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.properties.IProperty;

import org.apache.commons.lang3.math.NumberUtils;

public class Property3BitValueEnum implements IProperty<Integer>
{

    public final static int MIN_VALUE = 0;

    public final static int MAX_VALUE = 7;

    public final static int NUM_VALUES = 8;

    private static final List<Integer> _ZeroToSeven;

    static {
       final ArrayList<Integer> values = new ArrayList<>(11);
       for (int i = MIN_VALUE; i < NUM_VALUES; ++i) values.add(Integer.valueOf(i));
       _ZeroToSeven = Collections.unmodifiableList(values);
    }

    public Property3BitValueEnum(String name, int min, int max) {
        this._name = name;
    }

    @Override
    public String func_177701_a() { return this._name; }

    @Override
    public String func_177702_a(Integer ivalue) {
        return (ivalue != null ? ivalue.toString() : "");
    }

    @Override
    public final Class<Integer> func_177699_b() { return Integer.class; }

    @Override
    public Collection<Integer> func_177700_c() { return _ZeroToSeven; }

    public static final Integer getAllowedValue(final int index) {
        // Out-of-range indices map to 0 instead of throwing, so getAllowedValue(9) and
        // getAllowedValue(-1) both return 0.
        return (index >= MIN_VALUE && index < _ZeroToSeven.size() ? _ZeroToSeven.get(index) : _ZeroToSeven.get(MIN_VALUE));
    }
       
    @Override
    public Optional<Integer> func_185929_b(String value) {
        try {
            // NumberUtils.toInt returns -1 for null or unparsable text, which fails the range
            // check. "7" gives 7, while "8" and "x" give absent.
            final int i = NumberUtils.toInt(value, -1);
            return ((i >= MIN_VALUE && i <= MAX_VALUE) ? Optional.of(_ZeroToSeven.get(i)) : Optional.absent());
        }
        catch (NumberFormatException nfX) {
            return Optional.absent();
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (other == null) return false;
        // Requires the exact same class, so a subclass instance with the same name is never equal;
        // within one class the names alone decide.
        if (other.getClass() == this.getClass()) {
            final Property3BitValueEnum otherenum = (Property3BitValueEnum) other;
            return this._name.equals(otherenum._name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Beyond a constant, only the name feeds the hash, which matches equals.
        return (31 * Integer.class.hashCode()) + this._name.hashCode();
    }

    protected final String _name;

}
