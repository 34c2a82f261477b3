package org.oblevik.mcmods.lib.impl;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Base of a mod tile entity.
 */
public class TileEntityBase extends TileEntity {
    public TileEntityBase(TileEntityType<?> type) {
        super(type);
    }

    /** True in a server world. */
    public final boolean isServerWorld() {
        return SharedGlue.isaServerWorld(func_145831_w());
    }
}
