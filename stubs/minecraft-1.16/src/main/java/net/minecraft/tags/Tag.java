// Stand-in for Minecraft 1.15's Tag (a named ITag in 1.16): the members of a tag, as last loaded from the data packs.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Tag<T> implements ITag.INamedTag<T> {
    private final ITag.INamedTag<T> bound;

    public Tag(ITag.INamedTag<T> bound) {
        this.bound = bound;
    }

    @Override
    public ResourceLocation getName() {
        return bound.getName();
    }

    @Override
    public boolean contains(T element) {
        return bound.contains(element);
    }

    @Override
    public List<T> getAllElements() {
        return bound.getAllElements();
    }

    @Override
    public String toString() {
        return "Tag[" + getName() + "]";
    }
}
