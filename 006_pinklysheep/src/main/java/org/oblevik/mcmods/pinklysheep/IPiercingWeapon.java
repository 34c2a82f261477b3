package org.oblevik.mcmods.pinklysheep;

/**
 * Melee weapons with armor piercing power.
 *
 * @see IWeaponry
 */
public
// marker interface
interface IPiercingWeapon
{
}
