/*
 * Base for glass-style slabs. It sets the glass sound and reports func_149717_k as 0 and
 * func_149662_c as false. It picks a render layer per style and culls faces between identical
 * glass slab states. Every neighbor keeps drawing its faces against these slabs.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.styledblocks.MinecraftGlue;

public abstract class StyledGlassSlabBlock extends StyledSlabBlock {

	protected StyledGlassSlabBlock(final String oid,final Material material,final SlabStyles styles) {
		super(oid,material,styles);
		func_149672_a(MinecraftGlue.Block_soundType_Glass);
		func_149713_g(0);
	}

	@Override
	public int func_149717_k(final IBlockState state) { 
		return 0;
	}

	@Override
	public boolean func_149662_c(final IBlockState state) {
		return false;
	}

	@Override
	public boolean canRenderInLayer(final IBlockState state, final BlockRenderLayer layer) {
		// Style index 0 draws in CUTOUT and every other style in TRANSLUCENT, so one block can mix
		// both layers.
		return getStyleIndexFromState(state)==0 ? (layer==BlockRenderLayer.CUTOUT) : (layer==BlockRenderLayer.TRANSLUCENT);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k() {
		 return BlockRenderLayer.TRANSLUCENT;
	}

	@SideOnly(Side.CLIENT)
	@Override
	boolean block_shouldSideBeRendered(final IBlockState state,final IBlockAccess world,final BlockPos pos,final EnumFacing side) {
		final Block otherblock = state.func_177230_c();
		final IBlockState otherstate = world.func_180495_p(pos.func_177972_a(side));
		if (otherstate!=state) return true;
		if (otherblock==this) return false;
		return super.block_shouldSideBeRendered(state,world,pos,side);
	}

	@Override
	public boolean doesSideBlockRendering(final IBlockState state,final IBlockAccess world,final BlockPos pos,final EnumFacing face) {
		// Returning false keeps adjacent blocks from hiding their faces behind a glass slab.
		return false;
	}

	@Override
	protected void initMaterialProperties() {
		// The same base tool level is set for axe, pickaxe and shovel, so any of the three
		// harvests it.
		func_149711_c(1.20F).func_149752_b(2.0f);
		final int minlevel = MinecraftGlue.BASE_TOOL_LEVEL();
		this.setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(),minlevel);
		this.setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(),minlevel);
		this.setHarvestLevel(MinecraftGlue.SHOVEL_TOOLNAME(),minlevel);
	}
}
