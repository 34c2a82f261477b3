// Stand-in for Minecraft's BucketItem: a bucket of one fluid, which it places as a source block where used.
package net.minecraft.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid getFluid() {
        return fluid.get();
    }

    /** onItemRightClick: places the fluid on the block looked at; the bucket is then emptied outside creative mode. */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        BlockRayTraceResult hit = func_219968_a(world, player, RayTraceContext.FluidMode.NONE);
        if (getFluid() == Fluids.field_204541_a || hit.func_216346_c() != RayTraceResult.Type.BLOCK)
            return new ActionResult<>(ActionResultType.PASS, held);
        if (!func_180616_a(player, world, hit.func_216350_a().func_177972_a(hit.func_216354_b()), hit))
            return new ActionResult<>(ActionResultType.FAIL, held);
        return new ActionResult<>(ActionResultType.SUCCESS, player.field_71075_bZ.field_75098_d ? held : new ItemStack(Items.field_151133_ar));
    }

    /**
     * tryPlaceContainedLiquid: a source block of the fluid where the block is replaceable, else
     * (given the hit) on the face hit.
     */
    public boolean func_180616_a(@Nullable PlayerEntity player, World world, BlockPos pos, @Nullable BlockRayTraceResult hit) {
        BlockState there = world.func_180495_p(pos);
        if (!there.isAir() && !there.func_185904_a().func_76222_j())
            return hit != null && func_180616_a(player, world, hit.func_216350_a().func_177972_a(hit.func_216354_b()), null);
        BlockState placed = getFluid().func_207188_f().func_206883_i();
        return !placed.isAir() && world.func_180501_a(pos, placed, 11);
    }
}
