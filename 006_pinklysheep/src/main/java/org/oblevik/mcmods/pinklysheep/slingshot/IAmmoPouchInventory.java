package org.oblevik.mcmods.pinklysheep.slingshot;

import com.google.common.base.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorldNameable;

/**
 * Base inventory interface for ammo pouches.
 */
public interface IAmmoPouchInventory extends IInventory, IWorldNameable {

    /**
     * Decides which stacks a pouch slot accepts.
     */
    abstract class SlotFilter implements Predicate<ItemStack>
    {}
    
    /**
     * Sets up an observer for change notifications for this pouch.
     * @param listener observer interested in change notifications
     */
    void setChangeObserver(IAmmoPouchObserver listener);
    
	ItemStack getBackingItem();
	
	/**
	 * The opener is passed so implementations may consider who opened the pouch.
	 */
	boolean isBackingItem(@Nullable ItemStack other, EntityPlayer opener);
	
	/**
	 * Writes the current contents back into the backing pouch stack.
	 */
	void saveToBackingItem();
	
}
