package org.oblevik.mcmods.lib;

import net.minecraft.world.level.material.Fluid;
import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The library's fluids, and fluid amounts.
 */
public final class Fluids {
    public static final int BOTTLE_VOLUME = 250;

    private static final Fluid POTABLE_WATER = new Fluid();

    /**
     * Clean drinking water ("carrots:potable_water"), registered by the library.
     */
    public static Fluid potable_water() { return POTABLE_WATER; }

    public static boolean isPotableWater(final FluidStack stack) {
        return !stack.isEmpty() && stack.getFluid() == POTABLE_WATER;
    }

    /**
     * One bottle's worth of the fluid.
     */
    public static FluidStack bottleOf(final Fluid fluid) {
        return new FluidStack(fluid, BOTTLE_VOLUME);
    }

    private static final Fluid EXPERIENCE = new Fluid();

    /**
     * Liquid experience ("carrots:experience"), registered by the library.
     */
    public static Fluid experience() { return EXPERIENCE; }

    /**
     * The fluid tags the library reads.
     */
    public static final class Tags {
        /** Fluids an entity swims in. */
        public static final TagKey<Fluid> SWIMMABLE_IN = TagKey.create(ForgeRegistries.Keys.FLUIDS, LibInfo.r("swimmable_in"));

        private Tags() { }
    }

    /**
     * Is a block state lava or magma?
     */
    public static final class IsLavaOrMagma {
        public static boolean block(final BlockState state) {
            return state.m_60819_().m_164512_(net.minecraft.world.level.material.Fluids.f_76195_) || state.m_60734_() instanceof MagmaBlock;
        }

        private IsLavaOrMagma() { }
    }

    /**
     * A copy of the fluid with the amount.
     */
    public static FluidStack copy(final FluidStack fluid, final int amount) {
        final FluidStack copy = fluid.copy();
        if (!fluid.isEmpty()) copy.setAmount(amount);
        return copy;
    }

    public static boolean isNone(@Nullable final FluidStack fluid) {
        return fluid == null || fluid.isEmpty();
    }

    /**
     * A potion fluid ("carrots:potion") whose data names effects.
     */
    public static boolean isDefinedTonic(final FluidStack fluid) {
        return !fluid.isEmpty() && fluid.getFluid() == POTION && !Potions.getEffects(fluid).isEmpty();
    }

    private static final Fluid POTION = new Fluid();

    /**
     * Liquid potion ("carrots:potion"), registered by the library.
     */
    public static Fluid potion() { return POTION; }

    /**
     * A potion stack that holds one dose of the potion fluid's effects; empty for anything else.
     */
    public static ItemStack newPotionHeldItem(final FluidStack fluid) {
        if (!isDefinedTonic(fluid)) return ItemStack.f_41583_;
        final ItemStack potion = new ItemStack(Items.f_42589_);
        PotionUtils.m_43552_(potion, Potions.getEffects(fluid));
        return potion;
    }

    private Fluids() { }
}
