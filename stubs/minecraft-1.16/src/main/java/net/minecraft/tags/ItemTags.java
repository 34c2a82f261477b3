// Stand-in for Minecraft's ItemTags: item tags by name (with Forge's optional tags).
package net.minecraft.tags;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class ItemTags {
    /** Forge: a tag that may be missing from the data packs; then it is empty. */
    public static ITag.INamedTag<Item> createOptional(ResourceLocation name) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).namedTag(name);
    }
}
