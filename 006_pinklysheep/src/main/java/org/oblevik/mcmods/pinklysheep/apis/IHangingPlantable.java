package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.IPlantable;

/**
 * A plantable that hangs from (or grows along) the block it is attached to.
 */
public interface IHangingPlantable extends IPlantable {

    /**
     * @return growth axis for this plant.
     */
    EnumFacing.Axis getGrowAxis();
    
}
