package org.oblevik.mcmods.pinklysheep;

/**
 * Marker interface for blocks that can be placed in "air".
 */
public
// marker interface
interface IAirPlaceable
{
}
