// Stand-in for Minecraft 1.15's SetCount: sets the stack's count to a random number.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.IRandomRange;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.conditions.ILootCondition;

public class SetCount extends LootFunction {
    private final IRandomRange count;

    private SetCount(ILootCondition[] conditions, IRandomRange count) {
        super(conditions);
        this.count = count;
    }

    @Override
    protected ItemStack func_215859_a(ItemStack stack, LootContext context) {
        stack.func_190920_e(count.func_186511_a(context.func_216032_b()));
        return stack;
    }

    /** builder */
    public static LootFunction.Builder<?> func_215932_a(IRandomRange count) {
        return func_215860_a(conditions -> new SetCount(conditions, count));
    }
}
