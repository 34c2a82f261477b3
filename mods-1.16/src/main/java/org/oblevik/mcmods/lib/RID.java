package org.oblevik.mcmods.lib;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

/**
 * Resource ids: tags by name.
 */
public final class RID {

    public static final class Tags {
        public static ITag.INamedTag<Block> forBlocks(String namespace, String path) {
            return forBlocks(namespace + ":" + path);
        }

        public static ITag.INamedTag<Block> forBlocks(String id) {
            return BlockTags.createOptional(new ResourceLocation(id));
        }

        /**
         * An item tag that may be missing from the data packs; then it is empty.
         */
        public static ITag.INamedTag<Item> forOptionalItems(String namespace, String path) {
            return ItemTags.createOptional(new ResourceLocation(namespace, path));
        }

        private Tags() {
        }
    }

    private RID() {
    }
}
