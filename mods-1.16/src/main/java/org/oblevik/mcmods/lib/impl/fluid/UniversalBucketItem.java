package org.oblevik.mcmods.lib.impl.fluid;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.ItemHandlerHelper;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IMultiColored;
import org.oblevik.mcmods.lib.impl.ItemBase;

/**
 * A bucket that holds any allowed fluid, by the bucketful, up to its capacity. An empty bucket
 * item and a filled one come in pairs: filling the empty one makes a stack of the filled one,
 * and emptying the filled one gives back the empty container.
 */
public class UniversalBucketItem extends ItemBase implements UniversalHolderOfFluids, IMultiColored {
    protected final BucketProperties _props;
    /** Capacity in bucketfuls. */
    protected final int _capacity_buckets;

    public UniversalBucketItem(String oid, boolean hidden, BucketProperties bp) {
        super(oid, hidden, bp.toItemProperties());
        _props = bp;
        _capacity_buckets = bp.capacityBuckets;
    }

    // --- what the bucket is

    /** True for the empty kind of the pair (which takes fluid in), false for the filled kind. */
    public boolean isEmpty() {
        return _props.emptyContainer == null;
    }

    public boolean isMultiuse() {
        return _capacity_buckets > 1;
    }

    /** Capacity in millibuckets. */
    public int getCapacity() {
        return _capacity_buckets * 1000;
    }

    /** Capacity in bucketfuls. */
    public int getBucketCapacity() {
        return _capacity_buckets;
    }

    /** The stack an emptied bucket of this item becomes. */
    public ItemStack getEmptyContainer() {
        return _props.emptyContainer != null ? _props.emptyContainer.get() : new ItemStack(this);
    }

    public boolean isFull(ItemStack bucket) {
        return getFluid(bucket).getAmount() >= getCapacity();
    }

    public int bucketfuls(FluidStack fluid) {
        return fluid.getAmount() / 1000;
    }

    /** The fluid held by the stack; empty when it holds none. */
    public FluidStack getFluid(ItemStack bucket) {
        final CompoundNBT tag = bucket.func_77978_p();
        return tag == null ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.func_74775_l(PortionedItemStackFluidHandler.FLUID_NBT_KEY));
    }

    protected int getFluidLevel(ItemStack bucket) {
        return bucketfuls(getFluid(bucket));
    }

    protected void setFluidLevel(ItemStack bucket, int level) {
        final FluidStack contents = getFluid(bucket);
        if (!contents.isEmpty())
            Fluids.setBucketFluid(bucket, Fluids.copy(contents, level * 1000), true);
    }

    /** The value of the model property that picks the fluid's look. */
    public float getFluidPropertyValue(Fluid contained) {
        return UniversalFluids.Selector.of(contained).value();
    }

    @Override
    public boolean useFluidColor() {
        return _props.renderByColor;
    }

    /** The fluid's color on the tinted layer; white elsewhere. */
    @Override
    public int getColorFrom(ItemStack stack, int tintIndex) {
        final FluidStack fluid = getFluid(stack);
        return tintIndex == 1 && !fluid.isEmpty() ? fluid.getFluid().getAttributes().getColor() & 0xFFFFFF : 0xFFFFFF;
    }

    /** Whether the item's documentation tips show. */
    public boolean isShowingUiTips(ItemStack stack) {
        return true;
    }

    public void addUsedStat(PlayerEntity player) {
        player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
    }

    // --- crafting

    @Override
    public boolean hasContainerItem(ItemStack bucket) {
        return !isEmpty() || super.hasContainerItem(bucket);
    }

    /** Crafting with a filled bucket leaves the empty container. */
    @Override
    public ItemStack getContainerItem(ItemStack bucket) {
        return !isEmpty() ? getEmptyContainer().func_77946_l() : super.getContainerItem(bucket);
    }

    // --- the fluid handler

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return new Handler(stack);
    }

    /**
     * The bucket's tank: fills and drains by the bucketful; an empty bucket filled becomes the
     * filled item, a filled one emptied becomes its empty container.
     */
    class Handler extends PortionedItemStackFluidHandler {
        Handler(ItemStack bucket) {
            super(bucket, getCapacity(), 1000, _props.allow);
        }

        @Override
        protected void setFluid(FluidStack fluid) {
            if (isEmpty() && _props.flipItem != null && container.func_77973_b() == UniversalBucketItem.this) {
                final ItemStack filled = new ItemStack(_props.flipItem.get(), container.func_190916_E());
                container = filled;
            }
            super.setFluid(fluid);
        }

        @Override
        protected void setContainerToEmpty() {
            super.setContainerToEmpty();
            if (!isEmpty())
                container = getEmptyContainer().func_77946_l();
        }
    }

    public static @Nullable IFluidHandlerItem getFluidHandler(ItemStack stack) {
        return ItemStacks.getFluidHandler(stack);
    }

    public static @Nullable IFluidHandler getFluidHandler(@Nullable Entity entity) {
        return entity instanceof ICapabilityProvider ? ((ICapabilityProvider) entity).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY).orElse(null) : null;
    }

    // --- picking up and placing fluid

    /**
     * Takes the fluid out of the block, when it holds some: the block becomes air. The fluid
     * taken, or no fluid.
     */
    public static Fluid trySpongingFluid(BlockXyz xyz) {
        final IFluidState fluid = xyz.state.func_204520_s();
        if (xyz.state.func_204520_s().func_206888_e())
            return Fluids.NO_FLUID;
        if (xyz.state.func_235901_b_(BlockStateProperties.field_208198_y))
            xyz.world.func_180501_a(xyz.pos, xyz.state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
        else
            SharedGlue.setBlockToAir(xyz.world, xyz.pos);
        return fluid.func_206886_c();
    }

    /** Fills a bucketful of the source fluid at the position into the single bucket given. */
    public FluidActionResult tryPickupFluid(ItemStack oneBucket, PlayerEntity player, World world, BlockPos pos, Direction side) {
        final BlockState state = world.func_180495_p(pos);
        if (!state.func_204520_s().func_206889_d())
            return FluidActionResult.FAILURE;
        final IFluidHandlerItem handler = getFluidHandler(oneBucket);
        final FluidStack bucketful = new FluidStack(state.func_204520_s().func_206886_c(), 1000);
        if (handler == null || handler.fill(bucketful, IFluidHandler.FluidAction.SIMULATE) != 1000)
            return FluidActionResult.FAILURE;
        handler.fill(bucketful, IFluidHandler.FluidAction.EXECUTE);
        trySpongingFluid(new BlockXyz(world, state, pos));
        Effects.playBucketOfLiquidScoopedUp(world, player, state.func_185904_a());
        return new FluidActionResult(handler.getContainer());
    }

    /**
     * Places a bucketful of the content as a source block: into the hit block when it can hold it
     * (waterlogging, for buckets aware of that), else at dst. The result holds the bucket after.
     */
    public FluidActionResult tryPlaceFluid(PlayerEntity player, World world, Hand hand, BlockPos hitPos, BlockPos dst, ItemStack held, FluidStack content) {
        if (content.getAmount() < 1000)
            return FluidActionResult.FAILURE;
        final BlockState hit = world.func_180495_p(hitPos);
        final BlockState placed = content.getFluid().func_207188_f().func_206883_i();
        boolean done = false;
        if (_props.wlmAware && content.getFluid() == Fluids.water() && hit.func_177230_c() instanceof IWaterLoggable
                && hit.func_235901_b_(BlockStateProperties.field_208198_y) && !hit.func_177229_b(BlockStateProperties.field_208198_y)) {
            done = world.func_180501_a(hitPos, hit.func_206870_a(BlockStateProperties.field_208198_y, true), 11);
        } else if (!placed.isAir()) {
            final BlockState there = world.func_180495_p(dst);
            if (there.isAir() || there.func_185904_a().func_76222_j())
                done = world.func_180501_a(dst, placed, 11);
        }
        if (!done)
            return FluidActionResult.FAILURE;
        final IFluidHandlerItem handler = getFluidHandler(ItemStacks.copy1(held));
        handler.drain(1000, IFluidHandler.FluidAction.EXECUTE);
        Effects.playBucketOfLiquidPlacedDown(world, player, placed.func_185904_a());
        return new FluidActionResult(handler.getContainer());
    }

    /**
     * Places a bucketful where the player looks; outside creative mode one bucket of the stack is
     * used and what it becomes goes to the player.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack held = player.func_184586_b(hand);
        final FluidStack content = getFluid(held);
        final BlockRayTraceResult rtr = func_219968_a(world, player, RayTraceContext.FluidMode.NONE);
        if (content.isEmpty() || rtr.func_216346_c() != RayTraceResult.Type.BLOCK)
            return new ActionResult<>(ActionResultType.PASS, held);
        final BlockPos hitPos = rtr.func_216350_a();
        final FluidActionResult placed = tryPlaceFluid(player, world, hand, hitPos, hitPos.func_177972_a(rtr.func_216354_b()), held, content);
        if (!placed.isSuccess())
            return new ActionResult<>(ActionResultType.FAIL, held);
        addUsedStat(player);
        if (SharedGlue.getPlayerInSurvival(player)) {
            held.func_190918_g(1);
            if (held.func_190926_b())
                held = placed.getResult();
            else
                ItemHandlerHelper.giveItemToPlayer(player, placed.getResult());
        }
        return new ActionResult<>(ActionResultType.SUCCESS, held);
    }
}
