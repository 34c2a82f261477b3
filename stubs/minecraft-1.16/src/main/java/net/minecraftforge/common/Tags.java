// Stand-in for Forge's Tags: the forge tags callers name.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

/**
 * Only three of Forge's many forge tags are defined in this stub.
 */
public class Tags {
    public static class Blocks {
        public static final ITag.INamedTag<Block> GLASS = BlockTags.createOptional(new ResourceLocation("forge", "glass"));
        public static final ITag.INamedTag<Block> OBSIDIAN = BlockTags.createOptional(new ResourceLocation("forge", "obsidian"));
    }

    public static class Items {
        public static final ITag.INamedTag<Item> FEATHERS = ItemTags.createOptional(new ResourceLocation("forge", "feathers"));
    }
}
