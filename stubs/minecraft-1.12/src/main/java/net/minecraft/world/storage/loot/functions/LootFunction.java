// Stand-in for Minecraft's LootFunction: changes a stack a loot entry gives.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootFunction {
    protected LootFunction(LootCondition[] conditions) {
    }
}
