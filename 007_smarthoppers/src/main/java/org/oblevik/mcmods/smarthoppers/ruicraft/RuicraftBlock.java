/*
 * Ties the RUICRAFTER block to its parts: the constructor passes that GUIID to ContraptionBlock
 * and calls autoregister, each tile entity request returns a new RuicraftTileEntity, and
 * installGuiHandler registers RuicraftGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.ruicraft;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class RuicraftBlock extends ContraptionBlock {

    public RuicraftBlock() {
        super(GUIID.RUICRAFTER);
        autoregister();
    }

    /**
     * The world and meta arguments are not read.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return new RuicraftTileEntity();
    }
    
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)RuicraftTileEntity.class;
    }
    
    protected void installGuiHandler() {
        RuicraftGuiHandler.autoregister();
    }
        
}
