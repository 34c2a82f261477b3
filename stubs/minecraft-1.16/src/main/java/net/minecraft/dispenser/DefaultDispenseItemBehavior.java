// Stand-in for Minecraft's DefaultDispenseItemBehavior: drops one item in front of the dispenser, then plays the click.
package net.minecraft.dispenser;

import net.minecraft.block.DispenserBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class DefaultDispenseItemBehavior implements IDispenseItemBehavior {
    @Override
    public final ItemStack dispense(IBlockSource source, ItemStack stack) {
        ItemStack left = func_82487_b(source, stack);
        func_82485_a(source);
        return left;
    }

    /** dispenseStack: one item is dropped in front of the dispenser. */
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        Direction facing = source.func_189992_e().func_177229_b(DispenserBlock.field_176441_a);
        BlockPos front = source.func_180699_d().func_177972_a(facing);
        ItemStack one = stack.func_77979_a(1);
        net.minecraft.block.Block.func_180635_a((World) source.func_197524_h(), front, one);
        return stack;
    }

    /** playDispenseSound: nothing is heard. */
    protected void func_82485_a(IBlockSource source) {
    }
}
