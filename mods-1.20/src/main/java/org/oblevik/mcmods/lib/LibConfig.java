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
     * The fluid handler of a stack that a plugin's mapper knows as holding fluid.
     */
    public static Optional<IFluidHandlerItem> findFluidHandler(final ItemStack stack) {
        for (final Function<ItemStack, IFluidHandlerItem> mapper : ITEM2FLUID_MAPPERS) {
            final IFluidHandlerItem handler = mapper.apply(stack);
            if (handler != null) return Optional.of(handler);
        }
        return Optional.empty();
    }

    private LibConfig() { }
}
