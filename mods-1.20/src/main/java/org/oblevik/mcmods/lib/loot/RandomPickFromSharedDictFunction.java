/*
 * Loot item function that swaps the rolled stack for one member of a single item tag. selection
 * wraps the given name in a ResourceLocation and returns a Builder, whose m_7453_ creates the
 * function. The constructor turns that location into the tag key. On each roll the tag's members
 * are read afresh into a list, so a tag changed by a reload takes effect at once, and an empty tag
 * returns the rolled stack as it is.
 */
package org.oblevik.mcmods.lib.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Swaps the rolled item for one picked at random from a shared dictionary: the item tag of that
 * name (namespace:path). An empty or missing dictionary keeps the rolled item.
 */
public final class RandomPickFromSharedDictFunction extends LootItemConditionalFunction {

    private final TagKey<Item> _dictionary;

    RandomPickFromSharedDictFunction(LootItemCondition[] conditions, ResourceLocation dictionary) {
        super(conditions);
        _dictionary = org.oblevik.mcmods.lib.RID.Tags.forItems(dictionary.toString());
    }

    public TagKey<Item> dictionary() { return _dictionary; }

    @Override
    protected ItemStack m_7372_(ItemStack stack, LootContext context) {
        final List<Item> pool = new ArrayList<>();
        for (Item i : ForgeRegistries.ITEMS.tags().getTag(_dictionary)) pool.add(i);
        if (pool.isEmpty()) return stack;
        // pool.size() is never zero here, because the empty case has already returned the rolled
        // stack.
        final Item picked = pool.get(context.m_230907_().m_188503_(pool.size()));
        // Only the item and the count carry over. A fresh stack is built, so any tag data on the
        // rolled stack is dropped.
        final ItemStack out = new ItemStack(picked, stack.m_41613_());
        return out;
    }

    /** The function for the named dictionary. */
    public static LootItemConditionalFunction.Builder<?> selection(String dictionary) {
        // A name without a namespace, such as dye, becomes minecraft:dye, and an invalid name
        // makes the ResourceLocation constructor throw.
        return new Builder(new ResourceLocation(dictionary));
    }

    static final class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final ResourceLocation _dictionary;

        Builder(ResourceLocation dictionary) { _dictionary = dictionary; }

        @Override
        protected Builder m_6477_() { return this; }

        @Override
        public LootItemFunction m_7453_() {
            return new RandomPickFromSharedDictFunction(new LootItemCondition[0], _dictionary);
        }
    }
}
