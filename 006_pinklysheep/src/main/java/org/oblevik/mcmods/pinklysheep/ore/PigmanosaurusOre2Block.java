/*
 * Hosted in soul sand by the base generator, this ore sounds like gravel, takes soul sand's
 * collision box and cuts the horizontal speed of any entity touching it.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Soul-sand variant of the poo ore; slows entities like soul sand does.
 */
public final class PigmanosaurusOre2Block extends PigmanosaurusOreBlock {
	
	public PigmanosaurusOre2Block(Item poo) {
		// Up to 8 drops and 4 experience, per the base's four-argument constructor.
		super("pigmanosaurus_poo_soulsand_ore",poo,8,4);
		this.func_149672_a(MinecraftGlue.Block_soundType_Gravel);
	}

	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		return MinecraftGlue.SOUL_SAND_AABB();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
		double oldx = entityIn.field_70159_w;
		// Each call multiplies X and Z velocity by 0.4, so 0.5 becomes 0.2; vertical motion is
		// left alone.
		entityIn.field_70159_w = oldx*0.40;
		oldx = entityIn.field_70179_y;
		entityIn.field_70179_y = oldx*0.40;
	}

}
