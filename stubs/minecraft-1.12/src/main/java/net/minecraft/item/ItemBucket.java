// Stand-in for Minecraft's ItemBucket: a bucket that places the liquid block it holds where the player looks.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class ItemBucket extends Item {
    private final Block containedBlock;

    public ItemBucket(Block containedBlock) {
        this.containedBlock = containedBlock;
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        RayTraceResult target = func_77621_a(world, player, containedBlock == Blocks.field_150350_a);
        if (target == null || target.field_72313_a != RayTraceResult.Type.BLOCK || containedBlock == Blocks.field_150350_a)
            return new ActionResult<>(EnumActionResult.PASS, stack);
        BlockPos at = target.func_178782_a().func_177972_a(target.field_178784_b);
        if (!world.func_175623_d(at) && !world.func_180495_p(at).func_177230_c().func_176200_f(world, at))
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        world.func_180501_a(at, containedBlock.func_176223_P(), 11);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.field_71075_bZ.field_75098_d ? stack : new ItemStack(Items.field_151133_ar));
    }
}
