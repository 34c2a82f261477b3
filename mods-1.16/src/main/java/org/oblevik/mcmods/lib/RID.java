package org.oblevik.mcmods.lib;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tags.BlockTags;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.tags.ITag;
import net.minecraft.tags.Tag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;

/**
 * Resource ids: tags by name.
 */
public final class RID {

    public static final class Tags {
        public static Tag<Block> forBlocks(String namespace, String path) {
            return forBlocks(namespace + ":" + path);
        }

        public static Tag<Block> forBlocks(String id) {
            return new Tag<>(BlockTags.createOptional(new ResourceLocation(id)));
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

    /** The groups items were added to, by group id. */
    private static final Map<String, Set<Item>> _GROUPS = new HashMap<>();

    /**
     * Adds the item to the named group (such as "carrots:ties/weak"), as the old ore dictionary
     * did.
     */
    public static void addToGroup(String group, IItemProvider item) {
        _GROUPS.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(item.func_199767_j());
    }

    public static void addToGroup(String group, ItemStack stack) {
        addToGroup(group, stack.func_77973_b());
    }

    private RID() {
    }
}
