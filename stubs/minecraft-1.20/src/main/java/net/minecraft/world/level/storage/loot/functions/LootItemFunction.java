// Stand-in for Minecraft's LootItemFunction: changes a stack a loot table gives.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    /** Makes a function. */
    interface Builder {
        /** build */
        LootItemFunction m_7453_();
    }
}
