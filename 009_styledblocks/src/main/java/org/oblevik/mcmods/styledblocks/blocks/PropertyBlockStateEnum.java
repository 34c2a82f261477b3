/*
 * Sixteen-value integer block-state property, one metadata nibble, identified by its name alone.
 * The allowed values, the parser and the value lookup all work from one shared immutable list of
 * boxed integers, and two instances of the same class with the same name count as equal.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.properties.IProperty;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Integer block state property whose allowed values are always 0-15; the
 * min and max constructor arguments are not used.
 */
public class PropertyBlockStateEnum implements IProperty<Integer>
{

    public final static int MIN_VALUE = 0;

    public final static int MAX_VALUE = 15;

    public final static int NUM_VALUES = 16;

    private static final List<Integer> _ZeroToFifteen;

    static {
       final ArrayList<Integer> values = new ArrayList<>(23);
       for (int i = MIN_VALUE; i < NUM_VALUES; ++i) values.add(Integer.valueOf(i));
       _ZeroToFifteen = Collections.unmodifiableList(values);
    }

    public PropertyBlockStateEnum(String name, int min, int max) {
        this._name = name;
    }

    @Override
    public String func_177701_a() { return this._name; }

    @Override
    public String func_177702_a(Integer ivalue) {
        // A null value is rendered as the empty string.
        return (ivalue != null ? ivalue.toString() : "");
    }

    @Override
    public final Class<Integer> func_177699_b() { return Integer.class; }

    @Override
    public Collection<Integer> func_177700_c() { 
        // Returns the same shared unmodifiable list on every call, so callers cannot alter it.
        return _ZeroToFifteen; 
    }
       
    @Override
    public Optional<Integer> func_185929_b(String value) {
        try {
            // Null or unparsable text becomes -1 and gives absent; "15" gives 15 and "16" gives
            // absent.
            final int i = NumberUtils.toInt(value, -1);
            return ((i >= MIN_VALUE && i <= MAX_VALUE) ? Optional.of(_ZeroToFifteen.get(i)) : Optional.absent());
        }
        catch (NumberFormatException nfX) {
            return Optional.absent();
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (other == null) return false;
        if (other.getClass() == this.getClass()) {
            // BlockStyles subclasses this, and several of its sets share the id "blockstyle", so
            // those sets compare equal here even with different style names. The getClass check
            // keeps a plain instance from ever equaling a BlockStyles.
            final PropertyBlockStateEnum otherenum = (PropertyBlockStateEnum) other;
            return this._name.equals(otherenum._name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on the name, so equal instances share a hash code.
        return (31 * Integer.class.hashCode()) + this._name.hashCode();
    }

    protected final String _name;
}
