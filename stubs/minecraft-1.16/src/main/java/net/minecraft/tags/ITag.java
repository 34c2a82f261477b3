// Stand-in for Minecraft's ITag: a set of registry entries read from the data packs; a named tag knows its id.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public interface ITag<T> {
    boolean contains(T element);

    List<T> getAllElements();

    interface INamedTag<T> extends ITag<T> {
        ResourceLocation getName();
    }
}
