package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;

/**
 * A contraption slot which optionally limits/filters the accepted inputs to
 * specific categories of smart hopper control cards while also allowing for
 * source specific notification of contents change.
 */
public class ContraptionControlSlot extends Slot {

    /**
     * A size of zero or less falls back to the inventory's own stack limit in func_75219_a.
     */
    public ContraptionControlSlot(Container c,IInventory iv,int slotIndex,int xPosition,int yPosition,int size){
        super(iv,slotIndex,xPosition,yPosition);
        _slot_maxsize = size;
        _container = c;
    }

    public ContraptionControlSlot(IInventory iv,int slotIndex,int xPosition,int yPosition,int size){
        this((Container)null,iv,slotIndex,xPosition,yPosition,size);
    }

    /**
     * Build a new instance with a stack limit of one that only accepts control
     * cards of the given category.
     * 
     * @param cat Preferred card category.
     * @param exclusively Whether non-card items are rejected (true) or
     *      accepted (false)
     * 
     */
    public ContraptionControlSlot(Container c,IInventory iv,int slotIndex,int xPosition,int yPosition,ISmartHoppersRegistrar.Category cat,boolean exclusively){
        // Category slots hold at most one item.
        this(c,iv,slotIndex,xPosition,yPosition,1);
        _card_preferred = cat;
        _card_onlyFlag = exclusively;
    }

    public ContraptionControlSlot(IInventory iv,int slotIndex,int xPosition,int yPosition,ISmartHoppersRegistrar.Category cat,boolean exclusively){
        this((Container)null,iv,slotIndex,xPosition,yPosition,cat,exclusively);
    }
    
    public ContraptionControlSlot(Container c,IInventory iv,int slotIndex,int xPosition,int yPosition){
        this(c,iv,slotIndex,xPosition,yPosition,-1);
    }

    public ContraptionControlSlot(IInventory iv,int slotIndex,int xPosition,int yPosition){
        this((Container)null,iv,slotIndex,xPosition,yPosition,-1);
    }

    public ContraptionControlSlot(Container c,IInventory iv,int slotIndex,int xPosition,int yPosition,ISmartHoppersRegistrar.Category cat){
        // Without the exclusive flag, non-card items are accepted and the limit comes from the
        // inventory.
        this(c,iv,slotIndex,xPosition,yPosition);
        _card_preferred = cat;
    }

    public ContraptionControlSlot(IInventory iv,int slotIndex,int xPosition,int yPosition,ISmartHoppersRegistrar.Category cat){
        this((Container)null,iv,slotIndex,xPosition,yPosition,cat);
    }

    @Override public int func_75219_a(){              //use this slot's own limit instead of the inventory's when set
        return (_slot_maxsize > 0 ? _slot_maxsize : super.func_75219_a());
    }

    @Override public boolean func_75214_a(ItemStack stack){
        // Slot plugs are always rejected. The cast requires the inventory to implement
        // IContraptionInventory. After that check, an empty stack or a slot with no category
        // accepts.
        boolean yup = !((IContraptionInventory)field_75224_c).isSlotPlug(stack);

        if(yup && !MinecraftGlue.ItemStacks_isEmpty(stack) && _card_preferred!=null){
            boolean is_card = stack.func_77973_b() instanceof IControlCard;
            if(!is_card){
                // A non-card item passes unless the slot is exclusive.
                yup = !_card_onlyFlag;
            }else{
                // A card passes only when its category equals the preferred one.
                yup = ((IControlCard)stack.func_77973_b()).getCardCategory(stack)==_card_preferred;
            }
        }
        return yup;
    }
    
    // keeps the container in sync with its parts --> guards against forgetting to 
    // call checkWorkableStateChanged, especially when stack items look the same!
    // note this is less noisy than having the container check for this in
    // its detectAndSend loop.
    
    @Override public void func_75218_e(){
        super.func_75218_e();
        // With no container, or one that isn't an IVisibleStateContraption, only the base change
        // handling runs.
        if(_container instanceof IVisibleStateContraption){
            ((IVisibleStateContraption)_container).checkWorkableStateChanged();
        }
    }
    
    // contract

    private final int _slot_maxsize;
    private ISmartHoppersRegistrar.Category _card_preferred;
    private boolean _card_onlyFlag;
    private Container _container;
}
