/*
 * The double form of a styled slab; its func_176552_j override returns true.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.Material;

public final class StyledDoubleSlabBlock extends StyledSlabBlock {
	
	public StyledDoubleSlabBlock(final String oid,final Material likeMaterial,final SlabStyles styles) {
		super(oid,likeMaterial,styles);
		setSoundType();
	}

	@Override
	public boolean func_176552_j() {
		return true;
	}
}
