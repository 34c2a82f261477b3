package org.oblevik.mcmods.pinklysheep.slingshot;

/**
 * Is a very simple state change observer for the pouch backing inventory. Currently the 
 * only observable we provide it on is change events of the inventory.
 */
public interface IAmmoPouchObserver {
    
    /**
     * Called after the pouch has been saved back to its item.
     */
    void onPouchChanged(IAmmoPouchInventory inv);
    
}
