/*
 * Defines a liquid food drunk from a jar, returning a fresh VfpObj.Empty_Jar_obj stack as its
 * empty container. The maximum stack size comes from the configured drinks capacity, with the
 * superclass value passed in as the default. newJar constructs the item and auto-registers it.
 */
package org.oblevik.mcmods.vfp.milk;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpLiquidFood;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpProfile;

/**
 * Drinkable jar of liquid food. Leaves an empty jar behind; stack size follows the
 * configured drinks capacity.
 */
public final class DrinkableJarOfLiquid extends VfpLiquidFood {

    public DrinkableJarOfLiquid(final VfpProfile oid, final LikeFood like) {
        super(oid, like);
    }

    @Override
    protected final ItemStack getNewEmptyContainer() {
        // Reads the shared empty-jar object at call time, so it must be built before a jar is
        // emptied.
        return new ItemStack(VfpObj.Empty_Jar_obj);
    }

    @Override
    protected VfpCapacity getItemMaxStackSize() {
        return VfpConfig.getInstance().maxDrinksStackCapacity(super.getItemMaxStackSize());
    }

    static final DrinkableJarOfLiquid newJar(final VfpProfile oid, final LikeFood like) {
        return new DrinkableJarOfLiquid(oid, like).autoregister(DrinkableJarOfLiquid.class);
    }
}
