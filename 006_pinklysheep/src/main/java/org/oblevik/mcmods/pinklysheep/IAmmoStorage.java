package org.oblevik.mcmods.pinklysheep;

/**
 * Blocks that hold ammo/ordnance waiting use.
 */
public
// marker interface
interface IAmmoStorage extends IWeaponry
{
}
