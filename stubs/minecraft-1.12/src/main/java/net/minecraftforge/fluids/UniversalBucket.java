// Stand-in for Forge's UniversalBucket: a bucket of any registered fluid, kept in its tag; right-clicked, it pours its fluid's block where the player looks.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class UniversalBucket extends Item {
    public UniversalBucket() {
        func_77625_d(1);
    }

    /** The fluid the stack holds, or null */
    @Nullable
    public FluidStack getFluid(ItemStack container) {
        return FluidStack.loadFluidStackFromNBT(container.func_77978_p());
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return new FluidBucketWrapper(stack);
    }

    /** onItemRightClick: the fluid's block goes next to the block looked at, if that place is not solid or is replaceable; an empty bucket is left */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        FluidStack fluid = getFluid(stack);
        RayTraceResult ray = func_77621_a(world, player, false);
        if (fluid == null || ray == null || ray.field_72313_a != RayTraceResult.Type.BLOCK)
            return new ActionResult<>(EnumActionResult.PASS, stack);
        BlockPos at = ray.func_178782_a().func_177972_a(ray.field_178784_b);
        IBlockState there = world.func_180495_p(at);
        boolean open = !there.func_185904_a().func_76220_a() || there.func_177230_c().func_176200_f(world, at);
        if (fluid.getFluid().getBlock() == null || !open || !player.func_175151_a(at, ray.field_178784_b, stack))
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        if (!world.field_72995_K && !there.func_185904_a().func_76224_d())
            world.func_175655_b(at, true);
        world.func_180501_a(at, fluid.getFluid().getBlock().func_176223_P(), 11);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.field_71075_bZ.field_75098_d ? stack : new ItemStack(Items.field_151133_ar));
    }
}
