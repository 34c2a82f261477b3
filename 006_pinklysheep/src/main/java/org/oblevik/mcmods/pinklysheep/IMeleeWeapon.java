package org.oblevik.mcmods.pinklysheep;

/**
 * Weapons held in hand or otherwise used up-close.
 */
public
// marker interface
interface IMeleeWeapon extends IWeaponry
{
}
