// Stand-in for Minecraft's RandomChance: passes with a chance.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;

import net.minecraft.world.storage.loot.LootContext;

public class RandomChance implements LootCondition {
    private final float chance;

    public RandomChance(float chance) {
        this.chance = chance;
    }

    @Override
    public boolean func_186618_a(Random rand, LootContext context) {
        return rand.nextFloat() < chance;
    }

    /** Whether every condition passes. */
    public static boolean testAll(LootCondition[] conditions, Random rand, LootContext context) {
        // Minecraft keeps this all-pass check, null included, in LootConditionManager.
        if (conditions != null)
            for (LootCondition c : conditions)
                if (!c.func_186618_a(rand, context))
                    return false;
        return true;
    }
}
