/*
 * Creates the single and double hopper plug slabs. It registers both with HopperPlugItemBlock as
 * their item class, under one base id plus a "_doubled" suffix, and then registers the tile
 * entity.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.BlockSlab;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Registers the hopper plug slab blocks (single and doubled) and the
 * hopper plug tile entity.
 */
public class HopperPlug {

	public static BlockSlab single_slab;
	public static BlockSlab double_slab;

	/**
	 * Both slab fields are assigned before either registerBlock call, because
	 * HopperPlugItemBlock's one-argument constructor reads them.
	 */
	public static void registerItems(final SmartHoppersConfig config) {
		single_slab= new HopperPlugSlabBlock();
		double_slab= new HopperPlugFullBlock();
		GameRegistry.registerBlock(single_slab,HopperPlugItemBlock.class,SmartItemOid.HopperPlugSlab.fmlid());
		GameRegistry.registerBlock(double_slab,HopperPlugItemBlock.class,SmartItemOid.HopperPlugSlab.fmlid()+"_doubled");
		GameRegistry.registerTileEntity(HopperPlugTileEntity.class,GUIID.HOPPER_PLUG.entityid());
	}
}
