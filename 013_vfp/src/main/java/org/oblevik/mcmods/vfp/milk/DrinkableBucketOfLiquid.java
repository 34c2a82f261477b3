/*
 * Defines a liquid food drunk from a bucket. Its constructor sets the vanilla bucket as the
 * container item, getNewEmptyContainer returns a fresh bucket, and the stack size is NONE.
 * newBucket constructs the item and auto-registers it.
 */
package org.oblevik.mcmods.vfp.milk;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpLiquidFood;
import org.oblevik.mcmods.vfp.common.VfpProfile;

/**
 * Drinkable bucket of liquid food. Not stackable; leaves an empty bucket behind.
 */
public final class DrinkableBucketOfLiquid extends VfpLiquidFood {

    public DrinkableBucketOfLiquid(final VfpProfile oid, final LikeFood like) {
        super(oid, like);
        func_77642_a(MinecraftGlue.Items_bucket);
    }
    
    @Override
    protected final ItemStack getNewEmptyContainer() {
        return new ItemStack(MinecraftGlue.Items_bucket);
    }
    
    @Override
    protected VfpCapacity getItemMaxStackSize() {
        // NONE caps the stack size, so each filled bucket stands alone.
        return VfpCapacity.NONE;
    }

    static final DrinkableBucketOfLiquid newBucket(final VfpProfile oid, final LikeFood like) {
        return new DrinkableBucketOfLiquid(oid, like).autoregister(DrinkableBucketOfLiquid.class);
    }
}
