package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraftforge.common.IPlantable;

/**
 * A seed or plant that may be planted straight onto bio-waste blocks.
 */
public interface IBioWastePlantable extends IPlantable {
}
