/*
 * Single-use fluid bucket on top of HcbUniversalBucket. Emptying into a block's fluid handler
 * through func_195939_a, or placing fluid through doPlaceDown for players in survival, reduces the
 * held stack by one. Using a bucket with no fluid in the air just reduces the stack. It leaves no
 * container item, can't be tapped from entities, and func_150895_a adds nothing to the list it
 * gets.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nonnull;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.fluid.BucketProperties;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Single-use bucket of fluid; the bucket is used up once its fluid is emptied.
 */
public final class DisposableBucketOfFluid extends HcbUniversalBucket {

    DisposableBucketOfFluid(@Nonnull HcbProfile profile, BucketProperties bp) { super(profile,bp); }
    
    /**
     * Only the empty single-use bucket belongs to the "bucket" group.
     *
     * @return "bucket" for the empty single-use bucket, otherwise empty string
     */
    @Override
    public final String gid(Object unused) { return unused==ModItems.empty_singleuse_bucket ? "bucket" : ""; }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        // Returns ItemStack.field_190927_a rather than a copy, so no bucket remains as a container
        // item.
        return ItemStack.field_190927_a;
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        PlayerEntity player = context.func_195999_j();
        ItemStack buk = player.func_184586_b(context.func_221531_n());
        // A null tank leads to PASS so other handling may run; a tank that takes nothing, or an
        // empty bucket, leads to FAIL.
        IFluidHandler tank = getTEFluidHandler(context.func_195991_k(),context.func_195995_a(),context.func_196000_l());
        if (tank!=null && !getFluid(buk).isEmpty()) {
            // Integer.MAX_VALUE lets the bucket empty everything it holds in one go, and the final
            // true makes it a real transfer rather than a simulation.
            FluidActionResult result = FluidUtil.tryEmptyContainer(buk,tank,Integer.MAX_VALUE,player,true);
            if (result.isSuccess()) {
                // A one-item copy is taken before the stack is reduced, so the destroy event sees
                // the bucket as it was.
                ItemStack buk_copy = ItemStacks.copy1(buk);
                buk.func_190918_g(1);
                ForgeEventFactory.onPlayerDestroyItem(player,buk_copy,context.func_221531_n());
                return ActionResultType.SUCCESS;
            }
        }
        return (tank!=null ? ActionResultType.FAIL : ActionResultType.PASS);
    }

    @SuppressWarnings("null")
	@Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack buk = player.func_184586_b(hand);
        FluidStack content = this.getFluid(buk);
        // An empty bucket is just reduced by one and reports SUCCESS; a filled one goes through
        // the parent's handling.
        if (content.isEmpty()) {
            buk.func_190918_g(1);
            return new ActionResult<>(ActionResultType.SUCCESS,buk);
        } else {
            return super.func_77659_a(world,player,hand);
        }
    }

    @SuppressWarnings("null")
	@Override
    protected ActionResult<ItemStack> doPlaceDown(ItemStack itemStackIn, World worldIn, PlayerEntity player, Hand hand) {
        FluidStack content = this.getFluid(itemStackIn);
        RayTraceResult raytraceresult = func_219968_a(worldIn,player,RayTraceContext.FluidMode.NONE);
        // Forge's bucket-use event may settle the outcome, and any non-null result is returned as
        // is.
        ActionResult<ItemStack> ret = ForgeEventFactory.onBucketUse(player,worldIn,itemStackIn,raytraceresult);
        if (ret!=null) return ret;
        
        if (raytraceresult!=null && raytraceresult.func_216346_c()==RayTraceResult.Type.BLOCK) {
            BlockRayTraceResult blockraytraceresult = (BlockRayTraceResult)(Object)raytraceresult;
            BlockPos hitPos = blockraytraceresult.func_216350_a();
            if (worldIn.func_175660_a(player,hitPos)) {
                BlockPos dst = hitPos.func_177972_a(blockraytraceresult.func_216354_b());
                if (player.func_175151_a(dst,blockraytraceresult.func_216354_b(),itemStackIn)) {
                    FluidActionResult result = this.tryPlaceFluid(player,worldIn,hand,hitPos,dst,itemStackIn,content);
                    // Outside survival a successful placement still falls through to FAIL, with
                    // the stack and stats left unchanged.
                    if (result.isSuccess() && SharedGlue.getPlayerInSurvival(player)) {
                        this.addUsedStat(player);
                        itemStackIn.func_190918_g(1);
                        return new ActionResult<>(ActionResultType.SUCCESS,itemStackIn);
                    }
                }
            }
            // Reached when the block can't be modified, the neighbour can't be edited, or
            // placement fails.
            return new ActionResult<>(ActionResultType.FAIL,itemStackIn);
        } // end else rayTrace hit BLOCK
        
        // Nothing but a block hit is handled, so misses pass.
        return new ActionResult<>(ActionResultType.PASS,itemStackIn);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity entity, Hand hand) { return false; }

    @Nonnull
    @Override
    protected FluidStack isTappable(ItemStack bucket, PlayerEntity player, BlockPos position, LivingEntity entity) { return FluidStack.EMPTY; }

    @Override
    public final void func_150895_a(ItemGroup group, NonNullList<ItemStack> itemList) { }
}
