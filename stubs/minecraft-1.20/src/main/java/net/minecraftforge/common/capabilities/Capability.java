// Stand-in for Forge's Capability: a named interface that a provider may expose.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }

    /** The given holder when it is for this capability, else empty. */
    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return (Object) this == toCheck ? (LazyOptional<R>) inst : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
