// Stand-in for Minecraft's ItemSpade: a shovel, which makes a grass path of grass it is used on.
package net.minecraft.item;

import java.util.Collections;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        super(1.5F, -3.0F, material, Collections.emptySet());
    }

    /** onItemUse: grass with air above becomes a grass path, and the shovel wears by one */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (facing == EnumFacing.DOWN || world.func_180495_p(pos).func_177230_c() != Blocks.field_150349_c
                || world.func_180495_p(pos.func_177984_a()).func_185904_a() != Material.field_151579_a)
            return EnumActionResult.PASS;
        if (!world.field_72995_K) {
            world.func_180501_a(pos, Blocks.field_185774_da.func_176223_P(), 11);
            stack.func_77972_a(1, player);
        }
        return EnumActionResult.SUCCESS;
    }
}
