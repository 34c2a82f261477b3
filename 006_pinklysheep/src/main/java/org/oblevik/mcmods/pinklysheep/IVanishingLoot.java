package org.oblevik.mcmods.pinklysheep;

/**
 * Marker for loot that can vanish away.
 */
public
// tag/marker interface
interface IVanishingLoot
{
}
