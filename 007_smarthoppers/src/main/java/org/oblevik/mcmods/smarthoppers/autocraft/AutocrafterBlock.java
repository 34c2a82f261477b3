/*
 * Defines the autocrafter block. It is built with the CRAFTER GUI id and calls autoregister in its
 * constructor. It creates an AutocrafterTileEntity for each placement, reports that class when
 * asked for the registered tile entity class, and installs AutocrafterGuiHandler when the base
 * class asks for a GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Block for the autocrafter contraption.
 */
public final class AutocrafterBlock extends ContraptionBlock
{
    public AutocrafterBlock() { 
        super(GUIID.CRAFTER); 
        autoregister(); 
    }

    /**
     * The meta value is ignored, so every placement gets a fresh AutocrafterTileEntity.
     */
    public TileEntity func_149915_a(World world, int meta) { 
        return new AutocrafterTileEntity(); 
    }

    @Override 
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>)AutocrafterTileEntity.class;
    }

    @Override
    protected void installGuiHandler() { 
        AutocrafterGuiHandler.autoregister();
    }
}
