// Stand-in for Minecraft 1.15's ItemLootEntry: a weighted pool entry giving one stack of an item, changed by its functions.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.storage.loot.conditions.ILootCondition;
import net.minecraft.world.storage.loot.functions.ILootFunction;

public class ItemLootEntry extends net.minecraft.loot.LootEntry {
    private final Item item;
    private final List<ILootCondition> conditions;
    private final List<ILootFunction> functions;

    private ItemLootEntry(Item item, int weight, int quality, List<ILootCondition> conditions, List<ILootFunction> functions) {
        super(weight, quality);
        this.item = item;
        this.conditions = conditions;
        this.functions = functions;
    }

    @Override
    protected boolean test(net.minecraft.loot.LootContext context) {
        // Each context must be this package's LootContext or the cast throws ClassCastException;
        // Minecraft has one LootContext class, so no such limit.
        return conditions.stream().allMatch(c -> c.test((LootContext) context));
    }

    @Override
    protected void generate(net.minecraft.loot.LootContext context, List<ItemStack> loot) {
        ItemStack stack = new ItemStack(item);
        for (ILootFunction f : functions)
            stack = f.apply(stack, (LootContext) context);
        if (!stack.func_190926_b())
            loot.add(stack);
    }

    /** builder */
    public static Builder func_216168_a(IItemProvider item) {
        return new Builder(item.func_199767_j());
    }

    public static class Builder extends net.minecraft.loot.LootEntry.Builder<Builder> {
        private final Item item;
        private int weight = 1, quality;
        private final List<ILootCondition> conditions = new ArrayList<>();
        private final List<ILootFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        /** weight */
        public Builder func_216086_a(int weight) {
            this.weight = weight;
            return this;
        }

        /** quality */
        public Builder func_216085_b(int quality) {
            this.quality = quality;
            return this;
        }

        /** acceptCondition */
        public Builder func_212840_b_(ILootCondition.IBuilder condition) {
            conditions.add(condition.func_216294_b());
            return this;
        }

        /** acceptFunction */
        public Builder func_212841_b_(ILootFunction.IBuilder function) {
            functions.add(function.func_216052_b());
            return this;
        }

        @Override
        public ItemLootEntry func_216081_b() {
            return new ItemLootEntry(item, weight, quality, List.copyOf(conditions), List.copyOf(functions));
        }
    }
}
