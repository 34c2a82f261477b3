package org.oblevik.mcmods.lib.api;

import net.minecraft.item.ItemStack;

/**
 * A mod item: it knows its object id and item id prefix, and burns as its IBurnable says.
 */
public interface IModItem extends Oidable {
    /** Prefix of the mod's item ids. */
    String itemid_prefix();

    /** The burn time of a burnable item; -1 (not a fuel) otherwise. */
    default int getBurnTime(ItemStack stack) {
        return this instanceof IBurnable ? ((IBurnable) this).burnTime(stack) : -1;
    }
}
