/*
 * Builds a generic block of packed items that reuses HcbItemCompositeBlock's drop and shatter
 * rules and adds fuel and stored-quantity reporting. Burn time scales the hcblink() value by
 * DEFAULT_ITEM_COUNT. The three ICraftedStorage methods forward to a tip object that starts as
 * CraftedStorageSupport.UNKNOWN until setPortableStorageTip replaces it.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.lib.api.ICraftedStorage;
import org.oblevik.mcmods.lib.impl.CraftedStorageSupport;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Generic block of packed items or item blocks...
 */
public class HcbPackedItemBlock extends HcbItemCompositeBlock implements IBurnable,ICraftedStorage {

    public HcbPackedItemBlock(HcbProfile profile, Block likeBlock, @Nonnull Block.Properties bp, Supplier<ItemStack> constituent, boolean shatters) {
        super(profile,likeBlock,bp,constituent,shatters);
    }
    
    public HcbPackedItemBlock(HcbProfile profile, @Nonnull Block.Properties bp, Supplier<ItemStack> constituent, boolean shatters) {
        // Passes a null like-block, which the parent replaces with Blocks.field_150407_cf.
        this(profile,(Block)null,bp,constituent,shatters);
    }
    
    public String gid(Object unused) {
        // Every packed item block shares the id "block/pack".
        return "block/pack";
    }
    
    public int burnTime(ItemStack stack) {
        int time = hcblink().burnTime(stack);
        // A non-positive time returns -1; otherwise a single-item time of 200 becomes
        // 200*DEFAULT_ITEM_COUNT, which is 1800 with a nine-slot grid.
        return time>0 ? DEFAULT_ITEM_COUNT*time : -1;
    }
    
    public boolean func_220067_a(BlockState state, IBlockReader rworld, BlockPos pos, EntityType<?> type) {
        return false;
    }
    
    /* ==== ICraftedStorage ==== */
    
    @Override
    public int quantityStored(ItemStack stack, PlayerEntity player) {
        return _constituentTip.quantityStored(stack,player);
    }
    
    @Override
    public int quantityStored(BlockState block, PlayerEntity player) {
        return _constituentTip.quantityStored(block,player);
    }
    
    @Override
    public ICraftedStorage.Type storedType() {
        return _constituentTip.storedType();
    }
    
    /**
     * Until this is called, all three storage queries answer from CraftedStorageSupport.UNKNOWN.
     */
    final void setPortableStorageTip(ICraftedStorage tip) {
        this._constituentTip=tip;
    }
    
    private ICraftedStorage _constituentTip=CraftedStorageSupport.UNKNOWN;

}
