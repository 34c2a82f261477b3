// Stand-in for Forge's ITagManager: the tags bound to one registry.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface ITagManager<V> extends Iterable<ITag<V>> {
    Stream<TagKey<V>> getTagNames();

    ITag<V> getTag(TagKey<V> name);

    TagKey<V> createTagKey(ResourceLocation location);

    /** Whether the data packs define the tag. */
    boolean isKnownTagName(TagKey<V> name);
}
