// Stand-in for Minecraft's ItemBucket: the empty, water and lava buckets; their fluid handler is Forge's bucket wrapper; a full one pours its liquid where the player looks.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class ItemBucket extends Item {
    private final Block containedBlock;

    public ItemBucket(Block containedBlock) {
        this.containedBlock = containedBlock;
        func_77625_d(1);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return new FluidBucketWrapper(stack);
    }

    /** onItemRightClick: a full bucket pours on the block looked at (into it when it is replaceable and its top is hit) and is left empty */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        RayTraceResult ray = func_77621_a(world, player, containedBlock == Blocks.field_150350_a);
        if (containedBlock == Blocks.field_150350_a || ray == null || ray.field_72313_a != RayTraceResult.Type.BLOCK)
            return new ActionResult<>(EnumActionResult.PASS, stack);
        BlockPos hit = ray.func_178782_a();
        BlockPos at = world.func_180495_p(hit).func_177230_c().func_176200_f(world, hit) && ray.field_178784_b == EnumFacing.UP ? hit : hit.func_177972_a(ray.field_178784_b);
        if (!player.func_175151_a(at, ray.field_178784_b, stack) || !func_180616_a(player, world, at))
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        player.func_71029_a(StatList.func_188057_b(this));
        return new ActionResult<>(EnumActionResult.SUCCESS, player.field_71075_bZ.field_75098_d ? stack : new ItemStack(Items.field_151133_ar));
    }

    /** tryPlaceContainedLiquid: into air, or a block that is not solid or is replaceable (broken first, unless a liquid) */
    public boolean func_180616_a(@Nullable EntityPlayer player, World world, BlockPos pos) {
        if (containedBlock == Blocks.field_150350_a)
            return false;
        IBlockState state = world.func_180495_p(pos);
        Material material = state.func_185904_a();
        boolean notSolid = !material.func_76220_a();
        boolean replaceable = state.func_177230_c().func_176200_f(world, pos);
        if (!world.func_175623_d(pos) && !notSolid && !replaceable)
            return false;
        if (!world.field_72995_K && (notSolid || replaceable) && !material.func_76224_d())
            world.func_175655_b(pos, true);
        world.func_180501_a(pos, containedBlock.func_176223_P(), 11);
        return true;
    }
}
