/*
 * A single, non-stacking basin that collects tree resin or birch sap by hitting logs. When
 * breaking starts on a vanilla block that looks like part of a tree, getHarvesting picks the fluid
 * and amount, and the item's own fluid handler stores it up to 1000 mB. The break is usually
 * cancelled so the log survives. The static _TYPES and _AMOUNTS tables are shared with the fluid
 * handler and the item model property, and are only populated once linkFluids has run after
 * HcbFluids.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Whatis;
import org.oblevik.mcmods.lib.api.IBucketful;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.fluids.HcbFluids;

public final class HcbTreeTappingBasin extends HcbPlainItem implements IBucketful {

    HcbTreeTappingBasin() {
        super(HcbOid.Tree_Tapping_Basin,false,ModItems.newproperties().func_200917_a(_MAXSIZE));
        inGroup("bucket");
        func_185043_a(LibInfo.r("fluid_id"),new IItemPropertyGetter() {
            @OnlyIn(Dist.CLIENT) public float call(ItemStack basin,World world,LivingEntity unused) {
                // Model property is 0 when the basin is empty or holds a fluid not in _TYPES,
                // otherwise 1 for resin and 2 for sap.
                FluidStack f = getFluid(basin);
                return f.isEmpty()? 0 : _TYPES.getOrDefault(f.getFluid(),0f);
            }
        });
    }

    static FluidStack getFluid(final ItemStack basin) { return Fluids.getGenericFluid(basin); }
    static boolean isEmpty(final ItemStack basin) { return getFluid(basin).isEmpty(); }

    @Override public final int getItemStackLimit(final ItemStack basin) { return _MAXSIZE; }

    @Override public boolean hasContainerItem(final ItemStack basin) { return !isEmpty(basin); }

    @Override public @Nonnull ItemStack getContainerItem(final ItemStack basin) {
        // A filled basin leaves behind a fresh, empty basin of the same item; an empty one leaves
        // nothing.
        return !isEmpty(basin)? new ItemStack(basin.func_77973_b()) : ItemStack.field_190927_a;
    }

    @Override public ICapabilityProvider initCapabilities(final ItemStack basin, final CompoundNBT unused) {
        return new HcbTreeTappingBasinFluidHandler(basin);
    }


    // +++ Visual Presentation +++
    //

    @Override @OnlyIn(Dist.CLIENT)
    public void func_77624_a(final ItemStack basin,final World anyWorld,final List<ITextComponent> tooltip,final ITooltipFlag flags) {
        final FluidStack contents = getFluid(basin);
        if (!contents.isEmpty()) {
            tooltip.add(Fluids.toBucketDisplayString(contents));
        } else {
            super.func_77624_a(basin,anyWorld,tooltip,flags);
        }
    }


    // +++ Not Quite Fluid Source Tap +++
    //

    private FluidStack getHarvesting(final ItemStack basin,final BlockState from,final PlayerEntity operator) {
        final FluidStack have = getFluid(basin);
        // A basin already holding 1000 mB or more gathers nothing.
        if (have.getAmount() >= 1000) return FluidStack.EMPTY;
        Fluid fluid = HcbFluids.TREE_RESIN;
        // Sap needs both sneaking and a birch log; every other case yields resin.
        if (SharedGlue.isEntitySneaking(operator) && Whatis.isBirchLog(from)) fluid = HcbFluids.BIRCH_SAP;
        FluidStack harvesting = new FluidStack(fluid,_AMOUNTS.getOrDefault(from.func_177230_c(),250));
        // Fluids never mix: a basin holding resin gets nothing from a sneaking birch tap, and a
        // basin holding sap gets nothing from a resin tap.
        if (!have.isEmpty()  && !have.isFluidEqual(harvesting)) harvesting = FluidStack.EMPTY;
        return harvesting;
    }

    @Override
    public boolean onBlockStartBreak(final ItemStack basin,BlockPos pos,final PlayerEntity player) {
        // Returning true cancels the block break; abort starts false so blocks that fail the tree
        // test break normally.
        boolean abort = false;
        final World world = player.func_130014_f_();
        final BlockState hit=world.func_180495_p(pos);
        if (ModIntegration.MINECRAFT.belongsTo(hit.func_177230_c().getRegistryName()) && Whatis.isLikelyTree(world,pos,hit)) {
            final FluidStack harvesting = getHarvesting(basin,hit,player);
            if (!harvesting.isEmpty()) {
                boolean notify=false;
                final IFluidHandlerItem fspi = HcbUniversalBucket.getFluidHandler(basin);
                // The handler caps the fill at its 1000 mB capacity, so 750 mB already held plus a
                // 500 mB tap stores only 250.
                final int filled = fspi!=null ? fspi.fill(harvesting,IFluidHandler.FluidAction.EXECUTE) : 0;
                if (filled>0) notify = true;
                final float break_chance = 0.125f;
                // With break_chance 0.125, about seven in eight taps cancel the break outright.
                if (player.func_70681_au().nextFloat() > break_chance) abort=true;
                final boolean ss = SharedGlue.isaServerWorld(world);
                if (!abort) {
                    final ItemStack stack = player.func_184592_cb();
                    // When the break would go ahead, a held rosin ball cancels it instead. Only
                    // the server shrinks the stack, but both sides cancel, so they agree.
                    if (!ItemStacks.isEmpty(stack) && stack.func_77973_b() == ModItems.rosin_ball) {
                        if (ss) stack.func_190918_g(1); // ate the rosin ball
                        abort = true; // ...but one was sacrificed instead
                    }
                }
                // The tapped-amount message is sent only from the server and only if some fluid
                // was stored.
                if (notify && ss) {
                    SuperBlocks.runtime.sendPlayerMessage(player,false,"message.hcb.tapped.amount",filled,harvesting.getDisplayName());
                }
            }
        }
        return abort;
    }

    @Override public boolean onLeftClickEntity(final ItemStack basin,final PlayerEntity player,final Entity entity) {
        // Returns true for animals, which stops the attack on them.
        boolean stopp = SharedGlue.isaAnimal(entity);
        return stopp;
    }


    // +++ Internal static fields +++
    //

    private static final int _MAXSIZE = 1;

    static final HashMap<Fluid,Float> _TYPES = new HashMap<>();
    static final void linkFluids() {
        // Throws IllegalStateException when the fluids are not yet created. Until this runs, every
        // tap yields 250 mB and the handler accepts no fluid.
        Validate.validState(HcbFluids.TREE_RESIN!=null,"HcbFluids initialized");
        _TYPES.put(HcbFluids.TREE_RESIN,1f);
        _TYPES.put(HcbFluids.BIRCH_SAP,2f);
        _AMOUNTS.put(Blocks.field_196620_N,500);
        _AMOUNTS.put(Blocks.field_196621_O,125);
    }
    static final HashMap<Block,Integer> _AMOUNTS = new HashMap<>(); // mB tapped per log block; others give 250

}
