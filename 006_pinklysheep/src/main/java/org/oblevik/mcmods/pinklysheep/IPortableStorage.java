package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage;

/**
 * Special inventory used for carrying around items or blocks.
 *
 * Providing the storage details lets other things query how much is stored.
 */
@Optional.InterfaceList({
        // The ICraftedStorage interface is stripped when SmartHoppers is not loaded, so the
        // storage queries work with or without it.
        @Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage",modid="smarthoppers")
})
public
interface IPortableStorage extends ICraftedStorage
{
    static final String _ITEM_STORED_TYPE = "ITEM";
    static final String _BLOK_STORED_TYPE = "BLOCK";

    String storedTypeName();

    // Quantity held of the given item, as seen by the player p.
    int quantityStored(final ItemStack stack, final EntityPlayer p);

    // Block-state counterpart of the item query.
    int quantityStored(final IBlockState blok, final EntityPlayer p);
}
