// Stand-in for Forge's Capability: a named kind of optional behaviour an object can offer.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    /** The given instance when the asked capability is this one, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) {
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return name;
    }
    boolean registered;

    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }
}
