// Stand-in for Minecraft's LootItemCondition: a test a loot entry or pool must pass.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** Makes a condition. */
    @FunctionalInterface
    interface Builder {
        /** build */
        LootItemCondition m_6409_();
    }
}
