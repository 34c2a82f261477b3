package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/**
 * Tiered filter container definition for Forge.
 *
 * <p>Lays out both the player's inventory/hotbar and the Filter Block's own
 * inventory/control card. The Filter Block itself allows: control card in
 * index 0, flow-through items in index 1-4 and filtered items in idx 5-8.
 */
public class LFilterContainer extends FilterContainer {

    //
    //INSTANCE...
    //

    public LFilterContainer(InventoryPlayer basePlayerInventory, LFilterTileEntity enclosedContraptionInventory /* extends IInventory*/, EntityPlayer owningPlayer) {
        super(basePlayerInventory,enclosedContraptionInventory,owningPlayer);
    }
    
    /**
     * With the card at x 8, slots 1-8 of the nine-slot tiered inventory run from x 26 to 152.
     */
    @Override
    protected int startingXPos() { return 8; }  //column left edge
    
    /**
     * Fixed bounds 1 and 5, unlike FilterContainer's size-based bound. The card slot at 0 is never
     * a target.
     */
    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack_clone) {
        return func_75135_a(slot_stack_clone,1,5,false);  //skip the 'card slot' here
    }

}
