package org.oblevik.mcmods.styledblocks.runtime;

import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Icon proxy item for creativeTab/JEI/etc mod-specific purposes.
 */
public final class ModIconItem extends ModItem {
	
    /**
     * Registers itself under "mod_icon" when constructed.
     */
    public ModIconItem() {
        super("mod_icon", true, newproperties());
    }
}
