// Stand-in for Forge's Tags: the forge: tag keys that callers name.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Only a few forge item tags exist here; Forge's Tags also holds block, fluid and biome tags.
 */
public class Tags {
    public static class Items {
        public static final TagKey<Item> EGGS = tag("eggs");
        public static final TagKey<Item> SHEARS = tag("shears");
        public static final TagKey<Item> HEADS = tag("heads");
        public static final TagKey<Item> ORES = tag("ores");
        public static final TagKey<Item> STORAGE_BLOCKS_DIAMOND = tag("storage_blocks/diamond");
        public static final TagKey<Item> STORAGE_BLOCKS_EMERALD = tag("storage_blocks/emerald");
        public static final TagKey<Item> STORAGE_BLOCKS_NETHERITE = tag("storage_blocks/netherite");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("forge", name));
        }
    }
}
