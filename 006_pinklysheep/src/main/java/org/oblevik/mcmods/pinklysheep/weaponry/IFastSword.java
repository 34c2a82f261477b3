/*
 * Marker interface with no members, tagging swords that implement it.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

public interface IFastSword {
}
