// Stand-in for Minecraft's LootTable: its pools, by name; rolling gives a stack per pool roll.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final Map<String, LootPool> pools = new LinkedHashMap<>();

    /** Forge's getPool */
    @Nullable
    public LootPool getPool(String name) {
        return pools.get(name);
    }

    /** Forge's addPool */
    public void addPool(LootPool pool) {
        // Unlike Forge, which also throws once the table is frozen, pools may be added at any time
        // here.
        if (pools.containsKey(pool.getName()))
            throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.put(pool.getName(), pool);
    }

    public List<LootPool> pools() {
        return new ArrayList<>(pools.values());
    }

    /** getRandomItems */
    public List<ItemStack> m_230922_(LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool p : pools.values())
            p.roll(context, out);
        return out;
    }
}
