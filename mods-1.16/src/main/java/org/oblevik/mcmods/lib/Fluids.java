package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Fluid helpers: the common fluids, what counts as water- or lava-like, and the fluid held by
 * bucket-like stacks.
 */
public final class Fluids {
    /** No fluid. */
    public static final Fluid NO_FLUID = net.minecraft.fluid.Fluids.field_204541_a;

    /** Fluids at or above this temperature (kelvin) burn like lava. */
    static final int HOT_TEMPERATURE = 1000;

    public static Fluid water() {
        return net.minecraft.fluid.Fluids.field_204546_a;
    }

    public static Fluid lava() {
        return net.minecraft.fluid.Fluids.field_204547_b;
    }

    /**
     * Forge's milk, when some mod has enabled it; otherwise no fluid.
     */
    public static Fluid milk() {
        final Fluid milk = ForgeRegistries.FLUIDS.getValue(new ResourceLocation("milk"));
        return milk == null ? NO_FLUID : milk;
    }

    public static boolean isNone(@Nullable Fluid fluid) {
        return fluid == null || fluid == NO_FLUID;
    }

    public static boolean isWater(@Nullable FluidStack stack) {
        return stack != null && !stack.isEmpty() && stack.getFluid() == water();
    }

    public static boolean isLava(@Nullable FluidStack stack) {
        return stack != null && !stack.isEmpty() && stack.getFluid() == lava();
    }

    /** Fluids as hot as lava. */
    public static final class IsLavaLike {
        public static boolean temperature(@Nullable Fluid fluid) {
            return !isNone(fluid) && fluid.getAttributes().getTemperature() >= HOT_TEMPERATURE;
        }

        /** A block holding a hot fluid. */
        public static boolean block(BlockState state) {
            return temperature(state.func_204520_s().func_206886_c());
        }

        private IsLavaLike() {
        }
    }

    /** Fluids cool and wet like water. */
    public static final class IsWaterLike {
        public static boolean fluid(@Nullable Fluid fluid) {
            return !isNone(fluid) && fluid.getAttributes().getTemperature() < HOT_TEMPERATURE && !fluid.getAttributes().isGaseous(new FluidStack(fluid, 1))
                    && (fluid == water() || fluid == net.minecraft.fluid.Fluids.field_207212_b);
        }

        /** A block holding water. */
        public static boolean block(BlockState state) {
            return fluid(state.func_204520_s().func_206886_c());
        }

        private IsWaterLike() {
        }
    }

    /** Lava and the blocks that hold heat like it. */
    public static final class IsLavaOrMagma {
        public static boolean block(BlockState state) {
            return IsLavaLike.block(state) || state.func_177230_c() == Blocks.field_196814_hQ;
        }

        private IsLavaOrMagma() {
        }
    }

    /** Ice of any kind. */
    public static final class IsAnyLiquidOrAnyIce {
        public static boolean ice_like(BlockState state) {
            final Material m = state.func_185904_a();
            return m == Material.field_151588_w || m == Material.field_151598_x;
        }

        private IsAnyLiquidOrAnyIce() {
        }
    }

    /** A copy of the stack with the given amount. */
    public static FluidStack copy(FluidStack stack, int amount) {
        final FluidStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }

    /** The stack itself, or null when it is empty. */
    @Nullable
    public static FluidStack sameOrNull(@Nullable FluidStack stack) {
        return stack == null || stack.isEmpty() ? null : stack;
    }

    /** The fluid of the first tank that holds some, or null. */
    @Nullable
    public static FluidStack getFirstNonEmpty(IFluidHandler handler) {
        for (int tank = 0; tank < handler.getTanks(); tank++)
            if (!handler.getFluidInTank(tank).isEmpty())
                return handler.getFluidInTank(tank);
        return null;
    }

    /**
     * The fluid a single item of the stack holds, through its fluid handler; empty for a stack
     * that holds none.
     */
    public static FluidStack getGenericFluid(ItemStack stack) {
        if (ItemStacks.isEmpty(stack))
            return FluidStack.EMPTY;
        final IFluidHandlerItem handler = ItemStacks.getFluidHandler(ItemStacks.copy1(stack));
        if (handler == null)
            return FluidStack.EMPTY;
        final FluidStack held = getFirstNonEmpty(handler);
        return held == null ? FluidStack.EMPTY : held.copy();
    }

    /** How many millibuckets the bucket stack holds. */
    public static int getBucketFluidAmount(ItemStack bucket) {
        return getGenericFluid(bucket).getAmount();
    }

    /** How many whole bucketfuls the bucket stack holds. */
    public static int toBucketfuls(ItemStack bucket) {
        return getBucketFluidAmount(bucket) / 1000;
    }

    /**
     * Writes the fluid into the bucket stack's data, where its fluid handler reads it. Without
     * replace, a bucket already holding fluid keeps it.
     */
    public static void setBucketFluid(ItemStack bucket, FluidStack fluid, boolean replace) {
        final CompoundNBT tag = bucket.func_196082_o();
        if (!replace && tag.func_74764_b(FluidHandlerItemStack.FLUID_NBT_KEY))
            return;
        if (fluid.isEmpty())
            tag.func_82580_o(FluidHandlerItemStack.FLUID_NBT_KEY);
        else
            tag.func_218657_a(FluidHandlerItemStack.FLUID_NBT_KEY, fluid.writeToNBT(new CompoundNBT()));
    }

    /** "1000 mB of Water", for tooltips. */
    public static ITextComponent toBucketDisplayString(FluidStack stack) {
        return new TranslationTextComponent("tooltip.carrots.fluid.amount", stack.getAmount(), stack.getDisplayName());
    }

    private Fluids() {
    }
}
