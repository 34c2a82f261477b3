package org.oblevik.mcmods.smarthoppers.splitter;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Contraption block that splits a defined stack of input items into configured
 * allotments, one per output row.
 */
public final class AllotterBlock extends ContraptionBlock {

	public AllotterBlock() {
		super(GUIID.ALLOTTER);
		autoregister();
	}

	/**
	 * Every placed block gets its own fresh AllotterTileEntity, whatever the meta value.
	 */
	public @Override TileEntity func_149915_a(final World world, final int meta) {
		return new AllotterTileEntity();
	}

	protected @Override <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
		return (Class<T>)AllotterTileEntity.class;
	}

	/**
	 * Registers the handler that builds the allotter container and GUI for GUIID.ALLOTTER.
	 */
	protected @Override void installGuiHandler() {
		AllotterGuiHandler.autoregister();
	}

}
