/*
 * Declares how a thrown entity yields the item stack that matches it.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public interface IMultiTypeEntity {
	
    ItemStack getItemFrom(Entity entity);
    
}
