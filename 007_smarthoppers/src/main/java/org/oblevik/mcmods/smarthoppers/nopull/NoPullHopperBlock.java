package org.oblevik.mcmods.smarthoppers.nopull;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Mimics a vanilla 'hopper' without the suction function, which is a
 * rudimentary one-way conveyor system. Items are never pulled from
 * inventories.
 */
public final class NoPullHopperBlock extends ContraptionBlock {

    public NoPullHopperBlock() {
    	super(GUIID.NOPULL_HOPPER);
    	this.autoregister();
    }

    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
    	// Must stay the exact class func_149915_a creates, because NoPullHopperGuiHandler only
    	// accepts NoPullHopperTileEntity by exact class.
    	return (Class<T>) NoPullHopperTileEntity.class;
    }

    @Override
    protected void installGuiHandler() {
    	NoPullHopperGuiHandler.autoregister();
    }

	@Override
	public TileEntity func_149915_a(World w, int m) {
		return new NoPullHopperTileEntity();
	}
}
