// Stand-in for Minecraft's LootTable: named pools of loot.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;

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
}
