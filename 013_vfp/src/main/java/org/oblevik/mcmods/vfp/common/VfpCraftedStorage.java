package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;

import org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage;

/** Self-describing interface for items and blocks that report a 'stored' quantity for a given player.
 * Exposed to SmartHoppers as an {@code ICraftedStorage} when that mod is present.
 */
@Optional.InterfaceList({
    // The ICraftedStorage parent is stripped when smarthoppers is not loaded, leaving only the
    // methods declared here.
    @Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.ICraftedStorage", modid="smarthoppers")
})
public interface VfpCraftedStorage extends ICraftedStorage
{
    // The value storedTypeName should return when the stored thing is a standard item.
    public static final String _ITEM_STORED_TYPE = "ITEM";

    /** name of the stored resource type, or ITEM when the stored thing is a standard item **/
    String storedTypeName();

    /** Get current quantity of stored asset in this item for <var>container</var>. **/
    int quantityStored(ItemStack container, EntityPlayer player);

    /** Get current quantity of stored asset in this block state. **/
    int quantityStored(IBlockState grid, EntityPlayer player);

}
