/*
 * Block for the tier-one pipe hopper, tied to the T1PIPE GUI id: it creates a
 * T1PipeHopperTileEntity for each placement, names that class for registration and installs
 * T1PipeHopperGuiHandler.
 */
package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class T1PipeHopperBlock extends ContraptionBlock {


    public T1PipeHopperBlock() {
        super(GUIID.T1PIPE);
        // Registration from the constructor calls getRegisteredTileEntityClass and
        // installGuiHandler, so both overrides run before construction finishes.
        autoregister();
    }

    // BlockContainer
    public TileEntity func_149915_a(World __ignored, int _ignored) {
        return new T1PipeHopperTileEntity();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        return (Class<T>) T1PipeHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
        T1PipeHopperGuiHandler.autoregister();
    }


} /* end-class T1PipeHopperBlock */
