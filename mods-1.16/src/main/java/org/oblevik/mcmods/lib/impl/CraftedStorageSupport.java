package org.oblevik.mcmods.lib.impl;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.api.ICraftedStorage;

/**
 * Ready-made storage answers.
 */
public final class CraftedStorageSupport {
    /** Stores an unknown amount. */
    public static final ICraftedStorage UNKNOWN = forBlock(-1);

    /**
     * A block that stores the given number; a stack of them stores that many times its size.
     */
    public static ICraftedStorage forBlock(int capacity) {
        return new ICraftedStorage() {
            @Override
            public int quantityStored(ItemStack storage, PlayerEntity asking) {
                return capacity < 0 ? capacity : capacity * Math.max(1, ItemStacks.getSize(storage));
            }

            @Override
            public int quantityStored(BlockState storage, PlayerEntity asking) {
                return capacity;
            }

            @Override
            public Type storedType() {
                return Type.GENERAL;
            }
        };
    }

    private CraftedStorageSupport() {
    }
}
