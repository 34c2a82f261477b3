// Stand-in for Minecraft's InventoryHelper: drops an inventory's items where a block stood.
package net.minecraft.inventory;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper {
    /** dropInventoryItems */
    public static void func_180175_a(World world, BlockPos pos, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b())
                func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
        }
    }

    /** spawnItemStack */
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        // Pieces spawn at the block's centre with no motion; Minecraft scatters them at random
        // spots in the block with random velocity.
        while (!stack.func_190926_b())
            world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, stack.func_77979_a(world.field_73012_v.nextInt(21) + 10)));
    }
}
