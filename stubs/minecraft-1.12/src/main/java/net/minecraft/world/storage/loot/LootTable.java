// Stand-in for Minecraft's LootTable: named pools that each give loot.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools;

    /** EMPTY_LOOT_TABLE */
    public static final LootTable field_186464_a = new LootTable(new LootPool[0]);
    private boolean isFrozen;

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

    /** generateLootForPools, for a context */
    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        for (LootPool pool : pools)
            pool.func_186449_b(loot, rand, context);
        return loot;
    }

    /** fillInventory: the loot goes into random empty slots */
    public void func_186460_a(IInventory inventory, Random rand, LootContext context) {
        List<ItemStack> loot = func_186462_a(rand, context);
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_(); i++)
            if (inventory.func_70301_a(i).func_190926_b())
                empty.add(i);
        java.util.Collections.shuffle(empty, rand);
        for (ItemStack stack : loot) {
            if (empty.isEmpty())
                return;
            if (!stack.func_190926_b())
                inventory.func_70299_a(empty.remove(empty.size() - 1), stack);
        }
    }

    public void addPool(LootPool pool) {
        checkFrozen();
        for (LootPool p : pools)
            if (p == pool || p.getName().equals(pool.getName()))
                throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    public LootPool removePool(String name) {
        checkFrozen();
        LootPool pool = getPool(name);
        if (pool != null)
            pools.remove(pool);
        return pool;
    }

    public void freeze() {
        isFrozen = true;
        for (LootPool pool : pools)
            pool.freeze();
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    private void checkFrozen() {
        if (isFrozen)
            throw new RuntimeException("Attempted to modify LootTable after being finalized!");
    }
}
