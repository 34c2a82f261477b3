package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.block.state.IBlockState;

/**
 * A fertilizer can be used to promote growth of various plants.
 * 
 * @see ISuperFertilizer
 */
public interface IFertilizer {

    /**
     * Returns true if this fertilizer is applicable to provided growing
     * plant.
     */
    boolean isFertilizable(IBlockState growing);
    
    /**
     * @return TRUE if use on the given plant only prepares it instead
     * of growing it.
     */
    boolean isPrepOnly(IBlockState growing);

    /**
     * @return TRUE if this fertilizer is poisonous.
     */
    boolean isPoisonous();

    /**
     * @return TRUE if this fertilizer applies to an area around the
     * given plant.
     */
    boolean isAreaApplication(IBlockState growing);

    /**
     * @return TRUE for an enriched fertilizer; FALSE by default.
     */
    default boolean isEnriched() {
        // Plain fertilizers are not enriched unless they override this. ISuperFertilizer overrides
        // it to return TRUE.
        return false;
    }

}
