// Stand-in for Minecraft's LootFunction: changes a stack a loot entry gives.
package net.minecraft.world.storage.loot.functions;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootFunction {
    private final LootCondition[] conditions;

    protected LootFunction(LootCondition[] conditions) {
        this.conditions = conditions;
    }

    /** apply */
    public abstract ItemStack func_186553_a(ItemStack stack, Random rand);

    /** getConditions */
    public LootCondition[] func_186554_a() {
        return conditions;
    }
}
