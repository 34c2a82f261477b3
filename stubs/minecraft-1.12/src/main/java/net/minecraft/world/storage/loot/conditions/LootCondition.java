// Stand-in for Minecraft's LootCondition: a test on a loot roll.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;

import net.minecraft.world.storage.loot.LootContext;

public interface LootCondition {
    /** testCondition */
    boolean func_186618_a(Random rand, LootContext context);
}
