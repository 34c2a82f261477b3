// Stand-in for Minecraft's ItemTags: the vanilla item tag keys that callers name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only five of the game's item tag keys, all in the minecraft namespace.
 */
public final class ItemTags {
    public static final TagKey<Item> f_13146_ = bind("beds");
    public static final TagKey<Item> f_13155_ = bind("boats");
    public static final TagKey<Item> f_13157_ = bind("signs");
    public static final TagKey<Item> f_13158_ = bind("music_discs");
    public static final TagKey<Item> f_13191_ = bind("banners");

    private static TagKey<Item> bind(String name) {
        return create(new ResourceLocation(name));
    }

    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.create(ForgeRegistries.Keys.ITEMS, location);
    }

    private ItemTags() {
    }
}
