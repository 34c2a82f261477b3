/*
 * Poo ore set up with its id and drop item, using the default experience of 4.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.item.Item;

public final class PigmanosaurusOre1Block extends PigmanosaurusOreBlock {
	
	public PigmanosaurusOre1Block(Item poo) {
		super("pigmanosaurus_poo_ore",poo);
	}

}
