package org.oblevik.mcmods.smarthoppers.conduits;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Specialized block instance for <tt>FurnaceFeederTileEntity</tt> contraptions.
 * See <tt>ContraptionBlock</tt> for complete logic.
 * 
 * @see FurnaceFeederTileEntity
 */
public final class FurnaceFeederBlock extends ContraptionBlock
{
	
	public FurnaceFeederBlock() {
		super(GUIID.FURNACE_FEEDER);
		// Registers itself on construction, so each instance must be created only once.
		autoregister();
	}
	
	/** Explicit TE instantiation */
	@Override 
	public TileEntity func_149915_a(World world, int meta) {
		return new FurnaceFeederTileEntity();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
		// Must name the same class that func_149915_a creates, or the tile entity registration
		// would not match.
		return (Class<T>)FurnaceFeederTileEntity.class;
	}
	
	/** 
	 * Installs the gui handler for furnace feeder contraptions.
	 */
	@Override
	protected void installGuiHandler() {
		FurnaceFeederGuiHandler.autoregister();
	}


}
