// Stand-in for Minecraft's PropertyHelper: a named property of a value class.
package net.minecraft.block.properties;

import com.google.common.base.Optional;

public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final Class<T> valueClass;
    private final String name;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Class<T> func_177699_b() {
        return valueClass;
    }

    @Override
    public Optional<T> func_185929_b(String value) {
        for (T t : func_177700_c())
            if (func_177702_a(t).equals(value))
                return Optional.of(t);
        return Optional.absent();
    }

    @Override
    public String toString() {
        // Only the name, where Minecraft's text also lists the value class and values.
        return name;
    }

    /** Properties of one kind, name and values are the same property, whichever block made them. */
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && name.equals(((PropertyHelper<?>) other).name)
                && valueClass == ((PropertyHelper<?>) other).valueClass && func_177700_c().equals(((PropertyHelper<?>) other).func_177700_c());
    }

    @Override
    public int hashCode() {
        return 31 * valueClass.hashCode() + name.hashCode();
    }
}
