package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;

/**
 * "Inventory and hotbar slots filter" GUI container definition for Forge.
 *
 * <p>Lays out both the player's inventory/hotbar and the Filter Block's own
 * inventory/control card. The Filter Block itself allows: control card at
 * index 0, filter items in the remaining slots.
 */
public class FilterContainer extends ContraptionContainer {

    //
    //INSTANCE...
    //

    public FilterContainer(InventoryPlayer basePlayerInventory, IInventory enclosedContraptionInventory, EntityPlayer owningPlayer) {
        super(basePlayerInventory,enclosedContraptionInventory,owningPlayer);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer basePlayerInventory, IInventory enclosedInventory) {
        addPlayerSlots(basePlayerInventory,enclosedInventory,109,51);  //standard layout
    }

    protected int startingXPos() { return 44; }  //column left edge

    /**
     * The card slot 0 sits at startingXPos(), and the other slots follow in one row at y 20, 18
     * apart. With 5 slots from x 44 they land at 62, 80, 98 and 116. LFilterContainer's x 8 with 9
     * slots gives 26 to 152.
     */
    @Override
    protected void addContraptionSlots(IInventory enclosedInventory) {
        int slot_index = 0;
        addCardSlot(slot_index,enclosedInventory);
        final int N = enclosedInventory.func_70302_i_();
        final int _xpos = startingXPos();
        // The loop starts at 1 so the card index is not added twice. The count comes from the
        // inventory size, so larger inventories need no override.
        for (int c = 1, y = 1; c < N; c++, y++) {
            Slot slot = new Slot(enclosedInventory,y,_xpos + c*18,20);
            func_75146_a(slot);
        }
    }

    protected void addCardSlot(int slot_index, IInventory enclosedInventory) {
        Slot slot = new ContraptionControlSlot(enclosedInventory,slot_index,startingXPos(),20, ISmartHoppersRegistrar.Category.FILTERS,false);
        func_75146_a(slot);
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int slot_number, ItemStack slot_stack) {
        // The upper bound follows the inventory size, and the lower bound 1 keeps shift-clicked
        // stacks out of the card slot.
        return func_75135_a(slot_stack,1,_contraptionInventory.func_70302_i_(),false);  //skip the 'card slot' here
    }
}
