// Stand-in for Minecraft's BehaviorDefaultDispenseItem: dispensing drops one of the item in front of the dispenser.
package net.minecraft.dispenser;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class BehaviorDefaultDispenseItem implements IBehaviorDispenseItem {
    @Override
    public final ItemStack func_82482_a(IBlockSource source, ItemStack stack) {
        ItemStack left = func_82487_b(source, stack);
        // Minecraft also spawns dispense particles at this point; this stub does not.
        func_82485_a(source);
        return left;
    }

    /** dispenseStack */
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
        BlockPos front = source.func_180699_d().func_177972_a(facing);
        ItemStack one = stack.func_77979_a(1);
        // The item rests at the centre of the block in front, while Minecraft throws it with
        // random motion.
        source.func_82618_k().func_72838_d(new EntityItem(source.func_82618_k(), front.func_177958_n() + 0.5, front.func_177956_o() + 0.5, front.func_177952_p() + 0.5, one));
        return stack;
    }

    /** playDispenseSound */
    protected void func_82485_a(IBlockSource source) {
        source.func_82618_k().func_175718_b(1000, source.func_180699_d(), 0);
    }
}
