package org.oblevik.mcmods.lib.loot;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Passes with a chance that grows with the roller's luck: chance + luck x bonus per luck.
 */
public record RandomChanceWithLuckCondition(float chance, float perLuck) implements LootItemCondition {

    @Override
    public boolean test(LootContext context) {
        return context.m_230907_().m_188501_() < chance + context.m_78945_() * perLuck;
    }

    public static LootItemCondition.Builder builder(float chance, float perLuck) {
        return () -> new RandomChanceWithLuckCondition(chance, perLuck);
    }
}
