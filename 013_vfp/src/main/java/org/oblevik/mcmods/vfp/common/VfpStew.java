package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A stew or chowder: eaten from a bowl, which is given back; stacks as the soups setting
 * allows (one by default, as vanilla stews).
 */
public class VfpStew extends VfpLiquidFood {

    public VfpStew(VfpOid oid, LikeFood like) {
        super(oid, like);
    }

    @Override
    protected ItemStack getNewEmptyContainer() {
        return new ItemStack(MinecraftGlue.Items_bowl);
    }

    @Override
    protected VfpCapacity getItemMaxStackSize() {
        return VfpConfig.getInstance().maxSoupsStackCapacity(VfpCapacity.NONE);
    }

    /** Builds and registers a stew. */
    public static Item newStew(VfpOid oid, LikeFood like) {
        return new VfpStew(oid, like).autoregister(VfpStew.class);
    }
}
