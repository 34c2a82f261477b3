// Stand-in for Minecraft's LootCondition: a condition a loot entry needs.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;

public interface LootCondition {
    /** testCondition */
    boolean func_186618_a(Random rand);
}
