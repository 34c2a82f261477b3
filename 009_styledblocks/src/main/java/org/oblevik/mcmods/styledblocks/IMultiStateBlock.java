package org.oblevik.mcmods.styledblocks;

import net.minecraft.block.properties.IProperty;

/**
 * Interface for deep IProperty discovery in blocks with many states; useful
 * for stashing helper properties needed for our own purposes like model
 * state mapping (rendering).
 *
 */
public interface IMultiStateBlock extends Oidable {

    /**
     * ModBlock returns null by default, so callers must treat null as no extra properties.
     */
    IProperty<?>[] getNonRenderingProperties();

}
