// Stand-in for Minecraft's LootTable: named pools that each give loot.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools;

    public LootTable(LootPool[] pools) {
        this.pools = new ArrayList<>(List.of(pools));
    }

    public LootPool getPool(String name) {
        for (LootPool pool : pools)
            if (pool.getName().equals(name))
                return pool;
        return null;
    }

    /** generateLootForPools */
    public List<ItemStack> func_186462_a(Random rand) {
        List<ItemStack> loot = new ArrayList<>();
        for (LootPool pool : pools)
            pool.func_186449_b(loot, rand);
        return loot;
    }
}
