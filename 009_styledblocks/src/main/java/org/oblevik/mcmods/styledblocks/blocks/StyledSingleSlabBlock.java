/*
 * A single, non-double styled slab. It calls func_149713_g(0) and reports func_149717_k as 0, then
 * applies the shared sound setup. Its func_176552_j override returns false, as in
 * SingleGlassSlabBlock.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public final class StyledSingleSlabBlock extends StyledSlabBlock {

	public StyledSingleSlabBlock(final String oid,final Material likeMaterial,final SlabStyles styles) {
		super(oid,likeMaterial,styles);
		func_149713_g(0);
		setSoundType();
	}

	@Override
	public boolean func_176552_j() {
		return false;
	}

	@Override
	public int func_149717_k(final IBlockState state) {
		return 0;
	}
}
