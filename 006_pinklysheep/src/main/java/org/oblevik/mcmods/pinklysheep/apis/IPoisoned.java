package org.oblevik.mcmods.pinklysheep.apis;

/**
 * A <tt>marker</tt> interface for poisoned things.
 */
public interface IPoisoned {

}
