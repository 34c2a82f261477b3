/*
 * Storage block that delegates each ICraftedStorage query to a CraftedStorageSupport helper made
 * for the given capacity; it is always built not hidden.
 */
package org.oblevik.mcmods.superblocks.common;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.impl.CraftedStorageSupport;

public class HcbPlainStorageBlock extends HcbPlainBlock implements ICraftedStorage {

    /**
     * Constructs a new store block.
     * @param capacity count of total items/blocks that may be stored herein
     */
    public HcbPlainStorageBlock(HcbProfile profile, int capacity, Material material, Block likeBlock) {
        super(profile,material,likeBlock,false);
        // Assigned only after the superclass constructor, which has already registered the block,
        // so storage queries made during registration find this field null.
        _storeTip=CraftedStorageSupport.forBlock(capacity);
    }

    @Override
    public ICraftedStorage.Type storedType() { return _storeTip.storedType(); }

    @Override
    public int quantityStored(ItemStack storage, PlayerEntity asking) { return _storeTip.quantityStored(storage,asking); }


    @Override
    public int quantityStored(BlockState storage, PlayerEntity asking) { return _storeTip.quantityStored(storage,asking); }

    
    protected final ICraftedStorage _storeTip;
}
