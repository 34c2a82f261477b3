// Stand-in for Minecraft's StateHolder: one combination of property values of an owner (a block).
package net.minecraft.state;

import java.util.ArrayList;
import java.util.List;

public abstract class StateHolder<O, S> {
    protected final O field_235892_c_;
    private final StateContainer<O, S> container;
    private final List<Comparable<?>> values;

    protected StateHolder(O owner, StateContainer<O, S> container, List<Comparable<?>> values) {
        this.field_235892_c_ = owner;
        this.container = container;
        this.values = values;
    }

    /** has, with 1.15's property type */
    public boolean func_196959_b(IProperty<?> property) {
        return container.indexOf((Property<?>) property) >= 0;
    }

    /** hasProperty */
    public <T extends Comparable<T>> boolean func_235901_b_(Property<T> property) {
        return container.indexOf(property) >= 0;
    }

    /** get */
    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        int i = container.indexOf(property);
        if (i < 0)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + container.owner());
        return property.getValueClass().cast(values.get(i));
    }

    /** with */
    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        int i = container.indexOf(property);
        if (i < 0)
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + container.owner());
        if (!property.func_177700_c().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + container.owner() + ", it is not an allowed value");
        List<Comparable<?>> changed = new ArrayList<>(values);
        changed.set(i, value);
        return container.state(changed);
    }

    @Override
    public String toString() {
        // Always prints the brackets, lists properties in the order they were added, and prints
        // enum values by their Java names (TOP); Minecraft leaves out empty brackets, sorts
        // properties by name and prints serialized names (top).
        StringBuilder s = new StringBuilder(String.valueOf(field_235892_c_)).append('[');
        for (int i = 0; i < values.size(); i++)
            s.append(i == 0 ? "" : ",").append(container.properties().get(i).func_177701_a()).append('=').append(values.get(i));
        return s.append(']').toString();
    }
}
