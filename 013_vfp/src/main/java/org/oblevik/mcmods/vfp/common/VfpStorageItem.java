package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * A VFP item that stands for a number of other things (its profile's capacity), e.g. an ingot
 * of crystals; it reports that quantity as crafted storage.
 */
public class VfpStorageItem extends VfpPlainItem implements VfpCraftedStorage {

    public VfpStorageItem(VfpProfile oid, CreativeTabs tab) {
        super(oid, tab);
    }

    public VfpStorageItem(VfpProfile oid) {
        super(oid);
    }

    @Override
    public String storedTypeName() { return _ITEM_STORED_TYPE; }

    /** The capacity of each item in the stack; a null stack counts as one item. */
    @Override
    public int quantityStored(ItemStack container, EntityPlayer player) {
        return _oid.capacity().count() * (container == null ? 1 : MinecraftGlue.ItemStacks_getSize(container));
    }

    /** Placed blocks are never these items. */
    @Override
    public int quantityStored(IBlockState grid, EntityPlayer player) { return -1; }
}
