// Stand-in for Minecraft's StateContainer: an owner's properties and its states, one shared instance per combination of values.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateContainer<O, S> {
    /** Makes the state of an owner for one combination of values. */
    public interface IFactory<O, S> {
        S create(O owner, StateContainer<O, S> container, List<Comparable<?>> values);
    }

    private final O owner;
    private final List<Property<?>> properties;
    private final IFactory<O, S> factory;
    private final Map<List<Comparable<?>>, S> states = new HashMap<>();

    private StateContainer(O owner, List<Property<?>> properties, IFactory<O, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    O owner() {
        return owner;
    }

    List<Property<?>> properties() {
        return properties;
    }

    int indexOf(Property<?> property) {
        // indexOf uses equals, which stub properties inherit from Object, so only the added
        // instance matches; Minecraft's properties compare by value class, name and allowed
        // values.
        return properties.indexOf(property);
    }

    synchronized S state(List<Comparable<?>> values) {
        // Builds states lazily; Minecraft's StateContainer creates every combination when it is
        // built.
        return states.computeIfAbsent(List.copyOf(values), v -> factory.create(owner, this, v));
    }

    /** getBaseState: every property at its first allowed value. */
    public S func_177621_b() {
        List<Comparable<?>> values = new ArrayList<>();
        for (Property<?> p : properties)
            values.add(p.func_177700_c().iterator().next());
        return state(values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> func_206894_a(Property<?>... added) {
            for (Property<?> p : added) {
                if (properties.stream().anyMatch(q -> q.func_177701_a().equals(p.func_177701_a())))
                    throw new IllegalArgumentException(owner + " has duplicate property: " + p.func_177701_a());
                properties.add(p);
            }
            return this;
        }

        /** add, with 1.15's property type */
        public Builder<O, S> func_206894_a(IProperty<?>... added) {
            for (IProperty<?> p : added)
                func_206894_a((Property<?>) p);
            return this;
        }

        public StateContainer<O, S> create(IFactory<O, S> factory) {
            return new StateContainer<>(owner, List.copyOf(properties), factory);
        }
    }
}
