/*
 * Ties the FATTY_RUICRAFTER block to its parts: the constructor passes that GUIID to
 * ContraptionBlock and calls autoregister, each tile entity request returns a new
 * FattyRuicraftTileEntity, and installGuiHandler registers FattyRuicraftGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class FattyRuicraftBlock extends ContraptionBlock {

    public FattyRuicraftBlock() {
        super(GUIID.FATTY_RUICRAFTER);
        autoregister();
    }

    /**
     * The world and meta arguments are not read.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new FattyRuicraftTileEntity();
    }

    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)FattyRuicraftTileEntity.class;
    }

    protected void installGuiHandler() {
        FattyRuicraftGuiHandler.autoregister();
    }

}
