/*
 * An item that reports how much it stores by passing each IPortableStorage call to a
 * PortableStorageSupport.ForItem helper, which the constructor creates. The constructor also
 * registers the item.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PinklyItemPile extends PinklyItem implements IPortableStorage {

    public PinklyItemPile(String oid, int size) {
        super(oid);
        _uiTip = new PortableStorageSupport.ForItem(size);
        autoregister();
    }
    
    public PinklyItemPile(String oid) {
        super(oid);
        _uiTip = new PortableStorageSupport.ForItem();
        autoregister();
    }

    @Override
    public String storedTypeName() {
        return _uiTip.storedTypeName();
    }

    @Override
    public int quantityStored(ItemStack stack, EntityPlayer player) {
        return _uiTip.quantityStored(stack, player);
    }

    @Override
    public int quantityStored(IBlockState block, EntityPlayer player) {
        return _uiTip.quantityStored(block, player);
    }
    
    /**
     * The storage helper that all three IPortableStorage methods delegate to; it is built with or
     * without a size, depending on the constructor used.
     */
    private final IPortableStorage _uiTip;
}
