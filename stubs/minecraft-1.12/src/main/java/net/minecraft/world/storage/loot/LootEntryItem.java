// Stand-in for Minecraft's LootEntryItem: an entry that gives an item, changed by its functions.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.RandomChance;
import net.minecraft.world.storage.loot.functions.LootFunction;

public class LootEntryItem extends LootEntry {
    protected final Item item;
    protected final LootFunction[] functions;

    public LootEntryItem(Item item, int weight, int quality, LootFunction[] functions, LootCondition[] conditions, String entryName) {
        super(weight, quality, conditions, entryName);
        this.item = item;
        this.functions = functions;
    }

    @Override
    public void func_186363_a(Collection<ItemStack> stacks, Random rand, LootContext context) {
        ItemStack stack = new ItemStack(item);
        for (LootFunction f : functions)
            if (RandomChance.testAll(f.func_186554_a(), rand, context))
                stack = f.func_186553_a(stack, rand, context);
        if (!stack.func_190926_b()) {
            if (stack.func_190916_E() < item.getItemStackLimit(stack))
                stacks.add(stack);
            else
                for (int i = stack.func_190916_E(); i > 0;) {
                    ItemStack part = stack.func_77946_l();
                    part.func_190920_e(Math.min(stack.func_77976_d(), i));
                    i -= part.func_190916_E();
                    stacks.add(part);
                }
        }
    }
}
