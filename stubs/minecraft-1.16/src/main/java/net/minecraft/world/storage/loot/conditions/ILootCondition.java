// Stand-in for Minecraft 1.15's ILootCondition: a test on a loot context.
package net.minecraft.world.storage.loot.conditions;

import java.util.function.Predicate;

import net.minecraft.world.storage.loot.LootContext;

public interface ILootCondition extends Predicate<LootContext> {
    interface IBuilder {
        /** build */
        ILootCondition func_216294_b();
    }
}
