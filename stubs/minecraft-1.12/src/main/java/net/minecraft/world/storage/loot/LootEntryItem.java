// Stand-in for Minecraft's LootEntryItem: a loot entry that gives one of an item, changed by its functions.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.LootConditionManager;
import net.minecraft.world.storage.loot.functions.LootFunction;

public class LootEntryItem extends LootEntry {
    private final Item item;
    private final LootFunction[] functions;

    public LootEntryItem(Item item, int weight, int quality, LootFunction[] functions, LootCondition[] conditions, String entryName) {
        super(weight, quality, conditions, entryName);
        this.item = item;
        this.functions = functions;
    }

    @Override
    public void func_186363_a(Collection<ItemStack> stacks, Random rand, LootContext context) {
        ItemStack stack = new ItemStack(item);
        for (LootFunction function : functions)
            if (LootConditionManager.func_186638_a(function.func_186554_a(), rand, context))
                stack = function.func_186553_a(stack, rand, context);
        if (!stack.func_190926_b())
            stacks.add(stack);
    }
}
