/*
 * Defines the push hopper block. Its constructor passes the push-hopper GUI ID to the base class
 * and calls autoregister. It installs the matching GUI handler and creates a new
 * PushHopperTileEntity for each block.
 */
package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public final class PushHopperBlock extends ContraptionBlock {

    public PushHopperBlock() {
    	super(GUIID.PUSH_HOPPER);
    	this.autoregister();
    }

    @Override
    protected void installGuiHandler() {
    	PushHopperGuiHandler.autoregister();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
    	return (Class<T>)PushHopperTileEntity.class;
    }

	@Override
	public TileEntity func_149915_a(World w, int m) {
		return new PushHopperTileEntity();
	}
}
