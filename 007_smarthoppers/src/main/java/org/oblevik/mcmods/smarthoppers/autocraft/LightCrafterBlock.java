/*
 * Defines the light crafter block. It is built with the LIGHT_CRAFTER GUI id and calls
 * autoregister in its constructor. It creates a LightCrafterTileEntity for each placement, reports
 * that class as the registered tile entity class, and installs LightCrafterGuiHandler when the
 * base class asks for a GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Block for the light crafter contraption.
 */
public final class LightCrafterBlock extends ContraptionBlock
{
    public LightCrafterBlock() { 
        super(GUIID.LIGHT_CRAFTER); 
        autoregister(); 
    }

    /**
     * The meta value is ignored; each call returns a new LightCrafterTileEntity.
     */
    public TileEntity func_149915_a(World world, int meta) { 
        return new LightCrafterTileEntity(); 
    }

    @Override 
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)LightCrafterTileEntity.class;
    }

    @Override
    protected void installGuiHandler() { 
        LightCrafterGuiHandler.autoregister();
    }
}
