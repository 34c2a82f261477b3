package org.oblevik.mcmods.smarthoppers.stamper;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** For the tests: what the stamp table makes of a stamp, a paper and a 3×3 grid, through its own builder. */
public final class StampTable {
    private StampTable() {
    }

    public static ItemStack stamp(World world, ItemStack stamp, ItemStack... grid) {
        InventoryCrafting supplies = new InventoryCrafting(null, 3, 3);
        for (int i = 0; i < grid.length; i++)
            if (grid[i] != null)
                supplies.func_70299_a(i, grid[i]);
        InventoryCrafting stamps = new InventoryCrafting(null, 2, 1);
        stamps.func_70299_a(0, stamp);
        stamps.func_70299_a(1, new ItemStack(Items.field_151121_aF));
        return InstructionsBuilder.build(supplies, stamps, world);
    }
}
