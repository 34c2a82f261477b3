// Stand-in for Minecraft's Property: a named block state property and its allowed values.
package net.minecraft.state;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    /** getName */
    public String func_177701_a() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    /** getAllowedValues, in order; the first is the base state's value. */
    public abstract Collection<T> func_177700_c();

    @Override
    public String toString() {
        return "Property{name=" + name + ", clazz=" + valueClass + "}";
    }
}
