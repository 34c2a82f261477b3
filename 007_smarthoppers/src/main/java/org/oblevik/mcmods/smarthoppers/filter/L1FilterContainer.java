package org.oblevik.mcmods.smarthoppers.filter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionContainer;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionControlSlot;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;

/**
 * "Tier I Contraption" container definition for Forge.
 *
 * <p>Lays out both the player's inventory/hotbar and the Filter Block's own
 * inventory/control card. The Filter Block itself allows: control card in
 * index 0, flow-through items in index 1-4 and filtered items in idx 5-13.
 */
public final class L1FilterContainer extends ContraptionContainer {

    private static final int CARD_XPOS = 44;            //depends on slot xformat size == 18
    private static final int CARD_YPOS = 17;            //filter slot Y used also to roughly center card slot, ok
    private static final int HOTBAR_YPOS = 124;         //player's executive bar Y offset
    private static final int PLAYER_YPOS = 66;          //player's main inventory Y offset - 3 rows of 9
    private static final int FLOWSLOTS_XPOS = 8;        //depends on slot xformat size == 18
    private static final int FLOWSLOTS_YPOS = 35;

    //
    //INSTANCE...
    //

    public L1FilterContainer(InventoryPlayer basePlayerInventory, L1FilterTileEntity enclosedContraptionInventory /* extends IInventory*/, EntityPlayer owningPlayer) {
        super(basePlayerInventory,enclosedContraptionInventory,owningPlayer);
    }

    @Override
    protected void addPlayerSlots(InventoryPlayer basePlayerInventory, IInventory enclosedInventory) {
        addPlayerSlots(basePlayerInventory,enclosedInventory,HOTBAR_YPOS,PLAYER_YPOS);  //standard layout
    }

    /**
     * The super test runs first, so the IControlCard cast only happens on a non-empty stack the
     * base slot already accepted. The limit of 9 matches the nine filtered slots at index 5-13.
     */
    private void addCardSlot(int slot_index, IInventory enclosedInventory) {
        final Slot slot = new ContraptionControlSlot(enclosedInventory,slot_index,CARD_XPOS,CARD_YPOS,GUIID.T1FILTER.cardtype(),true) {
            @Override
            public boolean func_75214_a/*isItemValid*/(ItemStack stack) {
                boolean yup = super.func_75214_a(stack);
                if (yup && !MinecraftGlue.ItemStacks_isEmpty(stack)) {
                    final int count = ((IControlCard)stack.func_77973_b()).getCardSize(stack);
                    yup = (count <= 9);   //cards with more than 9 entries don't fit
                }
                return yup;
            }
        };
        func_75146_a(slot);
    }
    
    @Override
    protected void addContraptionSlots(IInventory enclosedInventory) {
        // The card sits at x 44, and slots 1-4 sit at x 62, 80, 98 and 116 on y 17. Then
        // slot_index becomes 5 and N becomes size minus 5, so with 14 slots, indices 5-13 fill y
        // 35 from x 8 to 152.
        int slot_index = 0;
        addCardSlot(slot_index,enclosedInventory);
        // This first-row count of 4 must match the flow-through count passed in
        // L1FilterTileEntity.
        int N = 4;
        for (int c = 1, y = 1; c <= N; c++, y++) {
            Slot slot = new Slot(enclosedInventory,y,CARD_XPOS+c*18,CARD_YPOS);
            func_75146_a(slot);
        }
        N = enclosedInventory.func_70302_i_() - (slot_index+=N+1);  //remaining slots follow the card and first row
        for (int c = 0, y = slot_index; c < N; c++, y++) {
            Slot slot = new Slot(enclosedInventory,y,FLOWSLOTS_XPOS+c*18,FLOWSLOTS_YPOS);
            func_75146_a(slot);
        }
    }

    @Override
    protected boolean transferFromPlayerToSelf(EntityPlayer player, int unused, ItemStack slot_stack_clone) {
        // The bounds are fixed, not taken from the inventory size. They start past the card slot
        // at 0 and stop at 5, ahead of the nine lower slots.
        return func_75135_a(slot_stack_clone,1,5,false);  //skip the 'card slot' here
    }

}
