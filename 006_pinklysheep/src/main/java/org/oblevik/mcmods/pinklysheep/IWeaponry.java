package org.oblevik.mcmods.pinklysheep;

/**
 * Marker interface for weapons.
 *
 * Indicates the item can be used
 * as a weapon.
 */
public
// marker interface
interface IWeaponry
{
}
