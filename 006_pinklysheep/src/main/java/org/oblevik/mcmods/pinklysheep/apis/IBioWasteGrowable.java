package org.oblevik.mcmods.pinklysheep.apis;

/**
 * A plant that bio-waste underneath helps to grow: the waste's ticks also tick the plant.
 */
public interface IBioWasteGrowable {
}
