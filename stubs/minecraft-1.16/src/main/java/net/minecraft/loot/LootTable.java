// Stand-in for Minecraft's LootTable: pools of entries rolled into stacks, then the global loot modifiers.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

public class LootTable {
    /** EMPTY_LOOT_TABLE */
    public static final LootTable field_186464_a = new LootTable();
    private final List<LootPool> pools = new ArrayList<>();

    /** Forge */
    public void addPool(LootPool pool) {
        if (pools.stream().anyMatch(p -> p.getName() != null && p.getName().equals(pool.getName())))
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    /** generate: rolls every pool, then lets the global loot modifiers change the result. */
    public List<ItemStack> generate(LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        pools.forEach(pool -> pool.generate(context, loot));
        return ForgeHooks.modifyLoot(loot, context);
    }
}
