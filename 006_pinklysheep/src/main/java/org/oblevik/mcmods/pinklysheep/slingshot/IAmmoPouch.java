package org.oblevik.mcmods.pinklysheep.slingshot;

/**
 * Is the base ammo pouch item definition.
 */
public interface IAmmoPouch {

    /**
     * Kinds of pouch an item can declare.
     */
    enum Selector { REGULAR, BOTTOMLESS, QUIVER };
    
    String getGuiID();
    
    IAmmoPouchInventory.SlotFilter getSlotFilter();
    
    int getPouchSize();
    
    Selector getPouchType();

}
