package org.oblevik.mcmods.pinklysheep.apis;

import java.util.Collection;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.ItemStack;

/**
 * An item that carries its own (endemic) enchantments: any other enchantment put on it is
 * stripped again.
 */
public interface IEndemicallyEnchanted {
    /** The enchantments the stack keeps. */
    Collection<Enchantment> getEndemicEnchants(ItemStack stack);

    /** Whether the stack may be flagged unbreakable. */
    boolean allowUnbreaking();
}
