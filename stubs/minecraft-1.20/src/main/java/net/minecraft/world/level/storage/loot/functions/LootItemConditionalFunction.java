// Stand-in for Minecraft's LootItemConditionalFunction: a loot function that runs only when its conditions pass.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Conditions here come only from the constructor; Minecraft's builder also gathers them through
 * its when() method.
 */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final LootItemCondition[] predicates;
    private final Predicate<LootContext> compositePredicates;

    protected LootItemConditionalFunction(LootItemCondition[] predicates) {
        this.predicates = predicates;
        Predicate<LootContext> all = c -> true;
        for (LootItemCondition p : predicates)
            all = all.and(p);
        this.compositePredicates = all;
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        return compositePredicates.test(context) ? m_7372_(stack, context) : stack;
    }

    /** run */
    protected abstract ItemStack m_7372_(ItemStack stack, LootContext context);

    /** A function builder that also takes conditions. */
    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder {
        /** getThis */
        protected abstract T m_6477_();
    }
}
