package org.oblevik.mcmods.superblocks.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage;

/**
 * Base interface for portable storage items like bags and such. Provides brief information about
 * the storage totals of a held container.
 */
@Optional.InterfaceList({
        // Forge strips this interface when the smarthoppers mod is absent, so nothing here may
        // depend on ICraftedStorage being present.
        @Optional.Interface(iface = "org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage",
                            modid = "smarthoppers")
      })
public interface PortableStorage extends ICraftedStorage {

    // These are the values storedTypeName() is documented to return.
    static final String _ITEM_STORED_TYPE = "ITEM";
    static final String _BLOK_STORED_TYPE = "BLOCK";
    
    /**
     * Returns the type of item/block being stored by the crafted storage item.
     * 
     * @return  Type name (ie <bT>ITEM</bT>, <bT>BLOCK</bT>); an empty string if storage type
     *           is undefined
     * @see #_ITEM_STORED_TYPE
     * @see #_BLOK_STORED_TYPE
     */
    public String storedTypeName();

    /**
     * Gets and returns a count of total items/layers stored.
     * 
     * @param heldItem  Instance of a portable storage item
     * @param player    Calling player
     * 
     * @return Number of stored items/layers; a negative value if a problem
     */
    public int quantityStored(ItemStack heldItem, EntityPlayer player);

    /**
     * Gets and returns a count of total items/layers stored.
     * 
     * @param heldItem  Block state of a portable storage block
     * @param player    Calling player
     * 
     * @return Number of stored items/layers; a negative value if a problem
     */
    public int quantityStored(IBlockState heldItem, EntityPlayer player);

    /// Constant instance representing some undefined/nil storage item of unknown capacity
    ///
    PortableStorage UNKNOWN = new PortableStorage() {
        // An empty name marks the storage type as undefined.
        @Override
        public String storedTypeName() { return ""; }
        // -1 follows the "negative on problem" contract, so callers can tell it apart from an
        // empty container (0).
        @Override
        public int quantityStored(ItemStack item, EntityPlayer player) { return -1; }
        @Override
        public int quantityStored(IBlockState item, EntityPlayer player) { return -1; }
    };
}
