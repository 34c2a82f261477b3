package org.oblevik.mcmods.pinklysheep.apis;

/**
 * A <tt>marker</tt> interface for things that can take taint enchantments.
 */
public interface ITaintEnchantable {

}
