/*
 * Handles a bottomless bucket that never keeps fluid itself: whatever it scoops goes into a new
 * single-use bucket given to the player, and the held stack is returned unchanged. Sneak-using it
 * on a block with a fluid tank draws 1000 mB, and using it in the air picks up a source block
 * under the player's aim. Emptying a full cauldron in survival gives back a bucket of water. The
 * overrides at the top switch off stacking, fuel, drinking and tapping.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.ItemHandlerHelper;

import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.fluid.BucketProperties;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * A bucket that does not keep what it scoops up: fluid picked up from a
 * source block, drawn from a tank (while sneaking) or taken from a full
 * cauldron is handed to the player in an ordinary single-use bucket.
 *
 * Rules:
 * <ul>
 *  	<li>does NOT stack
 *  	<li>does NOT work as furnace fuel
 *  	<li>is NOT drinkable
 *  	<li>is NOT tappable
 *  	<li>is NOT used up; it stays behind as its own container
 * </ul>
 */
public final class HcbUniversalBottomlessBucket extends HcbUniversalBucket {
	
	public HcbUniversalBottomlessBucket(@Nonnull HcbProfile profile,@Nonnull BucketProperties bp) {
		super(profile,bp);
	}
	
	
	// +++ Not fuel. No stack. Stays behind as its own container. +++
	//
	
	public final @Override int getItemStackLimit(ItemStack from) { return 1; }
	/**
	 * There is no separate empty variant; getContainerItem below returns a one-item copy of the
	 * bucket itself, so crafting never consumes it.
	 */
	public @Override ItemStack getEmptyContainer() { return ItemStack.field_190927_a; }
	public @Override int burnTime(ItemStack from) { return -1; }
	public @Override boolean isMultiuse() { return false; }
	public @Override ItemStack getContainerItem(ItemStack from) { return ItemStacks.copy1(from); }
	@Override
	IDrinkableFluid getDrinkStats(FluidStack contents) { return IDrinkableFluid.NONE; }
	@Override protected boolean isDrinkable(ItemStack from) { return false; }
	@Override protected FluidStack isTappable(ItemStack from,PlayerEntity player,BlockPos at,LivingEntity hit) { return FluidStack.EMPTY; }
	
	
	// +++ Fluid pickup handed off to single-use buckets +++
	//
	
	public @Override ICapabilityProvider initCapabilities(ItemStack from,CompoundNBT nbt) {
		// Fluid access to the stack goes through HcbUniversalVoidFluidHandler rather than the
		// parent's handler.
		return new HcbUniversalVoidFluidHandler(from);
	}
	
	
	public @Override ActionResultType func_195939_a(ItemUseContext c) {
		final PlayerEntity player = c.func_195999_j();
		ActionResultType r = ActionResultType.PASS;
		final IFluidHandler tank = getTEFluidHandler(c.func_195991_k(),c.func_195995_a(),c.func_196000_l());
		// Needs both a fluid handler at the clicked position and sneaking; otherwise the result is
		// PASS and other use handling continues.
		if (tank!=null && SharedGlue.isEntitySneaking(player)) {
			ItemStack empty_singleuse = new ItemStack(ModItems.empty_singleuse_bucket);
			// Draws at most 1000 mB from the tank into a fresh single-use bucket, carrying out the
			// transfer immediately.
			FluidActionResult filled = FluidUtil.tryFillContainer(empty_singleuse,tank,1000,player,true);
			if (filled.isSuccess()) {
				ItemHandlerHelper.giveItemToPlayer(player,filled.result);
				ItemSupport.noteBucketFilled(player,filled.result);
			}
			// A tank that yields nothing gives FAIL rather than PASS.
			r = filled.isSuccess()? ActionResultType.SUCCESS : ActionResultType.FAIL;
		}
		return r;
	}
	
	public @Override ActionResult<ItemStack> func_77659_a(World world,PlayerEntity player,Hand hand) {
		ItemStack held = player.func_184586_b(hand);
		FluidStack contents = getFluid(held);
		// A stack that already reports contents fails without scooping.
		if (!contents.isEmpty()) return new ActionResult<>(ActionResultType.FAIL,held);
		// Only source fluid blocks are hit; a miss or a hit that is not on a block passes.
		RayTraceResult rtr = func_219968_a(world,player,RayTraceContext.FluidMode.SOURCE_ONLY);
		if (rtr==null || rtr.func_216346_c()!=RayTraceResult.Type.BLOCK) return new ActionResult<>(ActionResultType.PASS,held);
		BlockRayTraceResult target = (BlockRayTraceResult)rtr;
		final BlockState hit = world.func_180495_p(target.func_216350_a());
		// Hits on this one block type pass without a pickup attempt.
		if (hit.func_177230_c()==Blocks.field_150383_bp) return new ActionResult<>(ActionResultType.PASS,held);
		ActionResultType r = ActionResultType.PASS;
		ItemStack empty_singleuse = new ItemStack(ModItems.empty_singleuse_bucket);
		// The pickup fills the new single-use bucket, not the held stack, which is returned in
		// every case.
		FluidActionResult outcome = tryPickupFluid(empty_singleuse,player,world,target.func_216350_a(),target.func_216354_b());
		if (outcome.isSuccess()) {
			r = ActionResultType.SUCCESS;
			ItemHandlerHelper.giveItemToPlayer(player,outcome.result);
			ItemSupport.noteBucketFilled(player,outcome.result);
		}
		return new ActionResult<>(r,held);
	}
	
	
	/**
	 * Any cauldron state may be emptied with this bucket.
	 */
	public final @Override boolean canEmptyCauldron(BlockState blocksta,BlockPos at,ItemStack with) { return true; }
	public @Override ActionResult<ItemStack> onCauldronEmptied(World world,PlayerEntity player,BlockPos at,ItemStack held,int cauldron_level) {
		addUsedStat(player);
		// Only a cauldron at its maximum level counts as a bucketful; lower levels play the bottle
		// sound and give nothing back.
		final boolean bucketful = cauldron_level==SharedGlue.MAX_LEVEL_CAULDRON();
		if (bucketful) Effects.playBucketOfLiquidScoopedUp(world,player,SharedGlue.Material_water);
		else		   Effects.playBottleOfWaterScoopedUp(world,player);
		// The refund happens only on the server and only for players in survival.
		if (SharedGlue.isaServerWorld(world) && SharedGlue.getPlayerInSurvival(player)) {
			if (bucketful) {
				// give one regular bucket of water back
				final ItemStack waterbucket = new ItemStack(ModItems.empty_singleuse_bucket);
				final IFluidHandlerItem fspi = getFluidHandler(waterbucket);
				// The single-use bucket is given only when all 1000 mB went in.
				final int filled = fspi.fill(new FluidStack(Fluids.water(),1000),IFluidHandler.FluidAction.EXECUTE);
				if (filled>=1000)
					ItemHandlerHelper.giveItemToPlayer(player,fspi.getContainer());
			}
		}
		return null;
	}
	
	
}
