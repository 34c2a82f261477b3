package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 *  Base class for all system screens' server side container
 */
public abstract class ContraptionContainer extends Container {

    /**
     * Order matters here. Contraption slots are added first, so they take container indices 0 to
     * size-1, and func_82846_b and both transfer helpers rely on that split. The open notification
     * is paired with the close notification in func_75134_a.
     */
    protected ContraptionContainer(InventoryPlayer playerInventory,IInventory contraptionInventory,EntityPlayer player){
        _contraptionInventory = contraptionInventory;
        contraptionInventory.func_174889_b(player); //let contraption inventory know that player is now interacting with us
        _ccworld = player.func_130014_f_();
        addContraptionSlots(contraptionInventory);
        addPlayerSlots(playerInventory,contraptionInventory);
    }
    
    /**
     * This adds the 27 main slots (player indices 9–35) on an 18-pixel grid, then the 9 hotbar
     * slots (0–8) in one row. For example, r=1,c=2 is player slot 20 at xPlayer+36, yPlayer+18.
     */
    protected final void addPlayerSlots(InventoryPlayer playerInventory,IInventory contraptionInventory,int xHotbar,int yHotbar,int xPlayer,int yPlayer){
        int slot_index = 0;
        Slot slot = null;
        for(int r=0;r<3;++r){
            for(int c=0;c<9;++c){
                slot_index = 9 + (r*9) + c;
                slot = new Slot(playerInventory,slot_index,xPlayer+(c*18),yPlayer+(r*18));
                func_75146_a(slot);
            }   
        }
        slot_index = 0; //hotbar slots are player inventory 0-8
        for(int c=0;c<9;++c){
            slot = new Slot(playerInventory,slot_index,xHotbar+(c*18),yHotbar);
            func_75146_a(slot);
            ++slot_index;
        }
    }
    
    protected final void addPlayerSlots(InventoryPlayer playerInventory,IInventory contraptionInventory,int yHotbar,int yPlayer){
        addPlayerSlots(playerInventory,contraptionInventory,8,yHotbar,8,yPlayer); //slot x start position is always 8 for both
    }
    
    /**
     * Add in the player's inventory and hotbar slots to the container.
     * @param playerInventory Player inventory with slots
     * @param contraptionInventory The contraption's inventory
     */
    protected abstract void addPlayerSlots(InventoryPlayer playerInventory,IInventory contraptionInventory);

    /**
     * Will add slots required for contraption inventory control/view if any
     */
    protected abstract void addContraptionSlots(IInventory contraptionInventory);

    protected boolean transferFromPlayerToSelf(EntityPlayer player,int slot_number,ItemStack slot_stack){
        // The target range is contraption slots 0 up to the contraption inventory's size.
        return func_75135_a(slot_stack,0,_contraptionInventory.func_70302_i_(),false);
    }
    
    protected boolean transferToPlayerFromSelf(EntityPlayer player,int slot_number,ItemStack slot_stack){
        // The target range is every slot after the contraption's, meaning the player rows and
        // hotbar.
        return func_75135_a(slot_stack,_contraptionInventory.func_70302_i_(),field_75151_b.size(),true);
    }

    @Override public boolean func_75145_c(EntityPlayer player){
        return _contraptionInventory.func_70300_a(player);
    }
    
    /**
     * Shift-click transfer of the stack in the given slot between the
     * contraption's slots and the player's slots.
     */
    @Override public ItemStack func_82846_b(EntityPlayer player,int slot_number){
        // The result is a copy taken before the move. An empty stack comes back for an empty slot
        // or a failed transfer.
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        Slot slot = (Slot)field_75151_b.get(slot_number);
        if(slot!=null && slot.func_75216_d()){
            ItemStack slot_itemstack = slot.func_75211_c();
            itemstack_out = slot_itemstack.func_77946_l();
            boolean transfer_failed = true;

            // An index below the contraption size means the stack came from a contraption slot.
            if(slot_number < _contraptionInventory.func_70302_i_()){
                transfer_failed = !transferToPlayerFromSelf(player,slot_number,slot_itemstack);
            }else{
                transfer_failed = !transferFromPlayerToSelf(player,slot_number,slot_itemstack);                
            }
            if(transfer_failed) return MinecraftGlue.ItemStacks_NULLSTACK();
            // A fully moved stack leaves the slot set to the empty stack. A partial move only
            // signals a change.
            if(MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)){
                slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
            }else{
                slot.func_75218_e();
            }
        }
        return itemstack_out;
    }
    
    @Override public void func_75134_a(EntityPlayer player){
        super.func_75134_a(player);
        _contraptionInventory.func_174886_c(player); //let contraption inventory know that player is no longer interacting with us
    }
    
    /**
     * This prints the slot index and x,y position to standard output.
     */
    public static final void slot_printf(String prefix,Slot slot){
        String s = String.format("[%2d] x=%d,y=%d",slot.field_75222_d,slot.field_75223_e,slot.field_75221_f);
        System.out.println(prefix+s);
    }
    
    // contract
    
    protected final IInventory _contraptionInventory;
    protected World _ccworld;
}
