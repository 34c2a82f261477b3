package org.oblevik.mcmods.styledblocks;

import net.minecraft.item.ItemStack;

/**
 * Original id (OID) support.
 * 
 */
public interface Oidable {

    /**
     * Get the mapped *original* id assigned to the primary stack related to this object.
     * 
     * @return non-null, non-empty id
     */
    String oid();
    
    /**
     * Get the id assigned to a specific itemstack representing possible variant of this object.
     * 
     * @return non-null, non-empty id
     */
    @SuppressWarnings("deprecation")
    String oid(ItemStack itemstack);
}
