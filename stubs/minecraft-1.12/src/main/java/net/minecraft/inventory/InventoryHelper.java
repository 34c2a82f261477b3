// Stand-in for Minecraft's InventoryHelper: spills an inventory's stacks (or one stack) into the world as item entities.
package net.minecraft.inventory;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper {
    private static final Random RANDOM = new Random();

    /** dropInventoryItems at a block */
    public static void func_180175_a(World world, BlockPos pos, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b())
                func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
        }
    }

    /** spawnItemStack: the stack falls out in small random pieces */
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        float dx = RANDOM.nextFloat() * 0.8F + 0.1F, dy = RANDOM.nextFloat() * 0.8F + 0.1F, dz = RANDOM.nextFloat() * 0.8F + 0.1F;
        while (!stack.func_190926_b()) {
            EntityItem item = new EntityItem(world, x + dx, y + dy, z + dz, stack.func_77979_a(RANDOM.nextInt(21) + 10));
            item.field_70159_w = RANDOM.nextGaussian() * 0.05D;
            item.field_70181_x = RANDOM.nextGaussian() * 0.05D + 0.2D;
            item.field_70179_y = RANDOM.nextGaussian() * 0.05D;
            world.func_72838_d(item);
        }
    }
}
