package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * What the library was told by its plugins (item-to-fluid mappers, drinkable fluids), and facts
 * about the running game.
 */
public final class LibConfig {
    private static final List<Function<ItemStack, IFluidHandlerItem>> ITEM2FLUID_MAPPERS = new ArrayList<>();
    /**
     * Drinkable fluid id to the bucket that holds it.
     */
    static final Map<String, String> DRINKABLE_FLUIDS = new LinkedHashMap<>();

    /**
     * Is this a development (not a production) game?
     */
    public static boolean __devEnvironment() {
        return !FMLEnvironment.production;
    }

    static void addItem2FluidMapper(final Function<ItemStack, IFluidHandlerItem> mapper) {
        ITEM2FLUID_MAPPERS.add(mapper);
    }

    static void addDrinkableFluid(final String fluid, final String bucket) {
        DRINKABLE_FLUIDS.put(fluid, bucket);
    }

    /**
     * The fluid handler of a stack that a plugin's mapper knows as holding fluid; a potion with
     * effects holds a bottle of liquid potion of those effects (and leaves a glass bottle).
     */
    public static Optional<IFluidHandlerItem> findFluidHandler(final ItemStack stack) {
        for (final Function<ItemStack, IFluidHandlerItem> mapper : ITEM2FLUID_MAPPERS) {
            final IFluidHandlerItem handler = mapper.apply(stack);
            if (handler != null) return Optional.of(handler);
        }
        if (Potions.isad(stack)) {
            final net.minecraftforge.fluids.FluidStack tonic = Fluids.bottleOf(Fluids.potion());
            tonic.setTag(stack.m_41783_().m_6426_());
            return Optional.of(new org.oblevik.mcmods.lib.impl.fluid.SimpleItem2Fluid.FHWrap(
                    new org.oblevik.mcmods.lib.impl.fluid.SimpleItem2Fluid(stack, tonic, net.minecraft.world.item.Items.f_42590_)));
        }
        return Optional.empty();
    }

    /**
     * What drinking the fluid does: water is drunk as clean water; a fluid a plugin named as
     * drinkable is drunk as a portion of its bucket; any other fluid is not drinkable (null).
     */
    @javax.annotation.Nullable
    public static org.oblevik.mcmods.lib.api.IDrinkableFluid getDrinkableFluid(@javax.annotation.Nullable final net.minecraft.world.level.material.Fluid fluid) {
        if (fluid == null) return null;
        final net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.FLUIDS.getKey(fluid);
        return id == null ? null : getDrinkableFluid(id.toString());
    }

    /** What drinking the fluid of the id does (null if it is not drinkable). */
    @javax.annotation.Nullable
    public static org.oblevik.mcmods.lib.api.IDrinkableFluid getDrinkableFluid(@javax.annotation.Nullable final String fluidId) {
        if (fluidId == null) return null;
        if ("minecraft:water".equals(fluidId)) return DrinkableFluid.WATER;
        final String bucket = DRINKABLE_FLUIDS.get(fluidId);
        if (bucket == null) return null;
        return new DrinkableFluid(() -> SharedGlue.readItemStack(bucket, ItemStack.f_41583_), LiquidType.POTABLE_WATER);
    }

    /** A drink of a fluid: one portion of its container. */
    static final class DrinkableFluid extends org.oblevik.mcmods.lib.api.IDrinkableFluid.Sip {
        static final DrinkableFluid WATER = new DrinkableFluid(CLEAN_WATER_PORTION, LiquidType.POTABLE_WATER);
        private final LiquidType _liquid;

        DrinkableFluid(final java.util.function.Supplier<ItemStack> portion, final LiquidType liquid) {
            super(portion, false);
            _liquid = liquid;
        }

        @Override
        public LiquidType getDrinkValues() { return _liquid; }
    }

    private LibConfig() { }
}
