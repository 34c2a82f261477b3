package org.oblevik.mcmods.pinklysheep;

/**
 * Specialized marker interface
 *
 * Any native ore material block.
 */
public
// marker interface
interface INaturalOre
{
}
