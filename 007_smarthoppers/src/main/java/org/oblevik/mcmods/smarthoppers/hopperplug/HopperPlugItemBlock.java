/*
 * Slab item that places the hopper plug's single and doubled blocks.
 */
package org.oblevik.mcmods.smarthoppers.hopperplug;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.item.ItemSlab;

/**
 * Item form of the hopper plug slab blocks.
 */
public final class HopperPlugItemBlock extends ItemSlab {

	public HopperPlugItemBlock(Block block, BlockSlab single_block, BlockSlab double_block) {
		super(block,single_block,double_block);
	}
	/**
	 * Takes the slab pair from HopperPlug's static fields, which must already be set.
	 */
	public HopperPlugItemBlock(Block block) {
		this(block,HopperPlug.single_slab,HopperPlug.double_slab);
	}
}
