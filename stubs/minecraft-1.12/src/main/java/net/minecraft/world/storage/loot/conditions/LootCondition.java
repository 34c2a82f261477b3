// Stand-in for Minecraft's LootCondition: a condition a loot entry needs.
package net.minecraft.world.storage.loot.conditions;

public interface LootCondition {
}
