/*
 * A glass slab whose func_176552_j override returns false, where StyledDoubleSlabBlock returns
 * true; everything else comes from StyledGlassSlabBlock.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.Material;

public final class SingleGlassSlabBlock extends StyledGlassSlabBlock {
	
	public SingleGlassSlabBlock(final String oid,final Material likeMaterial,final SlabStyles styles) {
		super(oid,likeMaterial,styles);
	}

	@Override
	public boolean func_176552_j() {
		return false;
	}
}
