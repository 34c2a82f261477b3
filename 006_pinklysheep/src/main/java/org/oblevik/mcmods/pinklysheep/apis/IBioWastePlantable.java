package org.oblevik.mcmods.pinklysheep.apis;

/**
 * A seed or plant that may be planted straight onto bio-waste blocks.
 */
public interface IBioWastePlantable {
}
