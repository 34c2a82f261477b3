package org.oblevik.mcmods.smarthoppers.recycler;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Recycle sign. An unlimited item that represents any item equal to itself; stacks
 * only to a single item.
 */
public final class RecycleSignItem extends PlainItem implements IUnlimited {
    
    public RecycleSignItem () {
        super(SmartItemOid.RecycleSign);
        func_77642_a(this).func_77625_d(1);
        autoregister();
    }
    
    /**
     * Always 1 whatever stack is passed, so a sign never stacks.
     */
    @Override
    public int getItemStackLimit(ItemStack stack) { return 1; }
    
    @Override
    public boolean represents(ItemStack unlimited, ItemStack sourceCopy, IContraption host) {  
        // The host contraption is not consulted; the match depends only on the two stacks.
        return ItemStack.func_179545_c(unlimited, sourceCopy);
    }
}
