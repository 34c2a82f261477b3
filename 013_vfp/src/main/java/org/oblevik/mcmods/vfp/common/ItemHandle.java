/*
 * Holds a stack that may be null and can be set or replaced later, letting a block refer to an
 * item before it exists. The field is volatile, so a stack set by one thread is visible to readers
 * on others. Each setter returns the previous stack. copy gives a separate handle with its own
 * stack copy.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;

/**
 * Convenient way to add lazy Item variables to a block.
 * 
 */
public class ItemHandle extends Item {

    private volatile ItemStack _impl = null;
    
    /**
     * Returns a new handle holding a copy of the underlying stack, if any.
     */
    public final ItemHandle copy() {
        final ItemHandle other = new ItemHandle();
        // A handle with no stack yields a copy that also has none.
        if (_impl!=null) other._impl = _impl.func_77946_l();
        return other;
    }
    
    public ItemHandle() {}
    
    public ItemHandle(ItemStack underneath) {
        this._impl = underneath;
    }
    
    public ItemHandle(Item underneath) {
        // A null item or block leaves the handle empty.
        if (underneath!=null) this._impl = new ItemStack(underneath);
    }
    
    public ItemHandle(Block underneath) {
        if (underneath!=null) this._impl = new ItemStack(underneath);
    }    
    
    public final ItemStack item() { return this._impl; }
    
    public final ItemStack itemOrFail() { 
        // Throws an IllegalStateException while no stack has been set.
        Validate.validState(_impl!=null);
        return this._impl;
    }
    
    public final ItemStack item(ItemStack underneath) { 
        ItemStack old = this._impl; 
        // Returning the old stack lets a caller put it back afterwards.
        this._impl = underneath; 
        return old;
    }
    
    public final ItemStack item(Item underneath) { 
        return item(underneath==null? null : new ItemStack(underneath));
    }
    
    public final ItemStack item(Block underneath) { 
        return item(underneath==null? null : new ItemStack(underneath));
    }
    
}
