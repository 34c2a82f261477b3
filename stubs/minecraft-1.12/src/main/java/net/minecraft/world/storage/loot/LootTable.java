// Stand-in for Minecraft's LootTable: loot pools, rolled into stacks or into an inventory's empty slots.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class LootTable {
    /** EMPTY_LOOT_TABLE */
    public static final LootTable field_186464_a = new LootTable(new LootPool[0]);

    private final List<LootPool> pools;
    private boolean isFrozen;

    public LootTable(LootPool[] pools) {
        this.pools = new ArrayList<>(Arrays.asList(pools));
    }

    /** generateLootForPools */
    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        // There is no guard against a table that rolls itself; Minecraft records the tables in
        // progress on the context and stops such loops.
        List<ItemStack> list = new ArrayList<>();
        for (LootPool pool : pools)
            pool.func_186449_b(list, rand, context);
        return list;
    }

    /** fillInventory: each stack goes to a random empty slot */
    public void func_186460_a(IInventory inventory, Random rand, LootContext context) {
        // Stacks are not split over the free slots first, as Minecraft does.
        List<ItemStack> loot = func_186462_a(rand, context);
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_(); ++i)
            if (inventory.func_70301_a(i).func_190926_b())
                empty.add(i);
        Collections.shuffle(empty, rand);
        for (ItemStack stack : loot) {
            if (empty.isEmpty())
                return;
            inventory.func_70299_a(empty.remove(empty.size() - 1), stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        }
    }

    public LootPool getPool(String name) {
        for (LootPool pool : pools)
            if (name.equals(pool.getName()))
                return pool;
        return null;
    }

    public void addPool(LootPool pool) {
        if (isFrozen)
            throw new RuntimeException("Attempted to modify LootTable after being finalized!");
        pools.add(pool);
    }

    public void freeze() {
        isFrozen = true;
    }

    public boolean isFrozen() {
        return isFrozen;
    }
}
