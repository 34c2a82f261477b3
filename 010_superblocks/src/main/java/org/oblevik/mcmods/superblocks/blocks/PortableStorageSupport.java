/*
 * Holds ICraftedStorage helpers; ForPack reports item amounts for a pack block as the pack's
 * stored quantity times a per-block factor, fixed at construction.
 */
package org.oblevik.mcmods.superblocks.blocks;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.superblocks.items.Pack;

public final class PortableStorageSupport {

    /**
     * Special storage container with simple math implementations (specific to pack block!)
     *
     */
    public static class ForPack implements ICraftedStorage {
        public ForPack(Pack.Type pack, int perBlock, boolean compatMode) {
            // Computed once: if pack.quantityStored(null,compatMode) gives 9 and perBlock is 4,
            // _amount is 36.
            _amount = pack.quantityStored((ItemStack)null,compatMode)*perBlock;
        }

        @Override
        public int quantityStored(ItemStack stack, PlayerEntity holder) { return _amount*ItemStacks.getSize(stack); }

        @Override
        public int quantityStored(BlockState state, PlayerEntity holder) { return _amount; }

        @Override
        public Type storedType() { return Type.ITEM; }

        private final int _amount;
    }

    private PortableStorageSupport() { }
}
