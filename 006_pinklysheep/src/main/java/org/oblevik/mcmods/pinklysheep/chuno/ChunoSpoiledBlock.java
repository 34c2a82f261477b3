/*
 * The block that a chuno drying block turns into when it spoils. It breaks with a shovel and
 * sustains no plants. It drops no chuno, and drops blight grubs only from age 2. Its ambient
 * particles also start at age 2. When the average aging rate is above 2, touching water directly
 * slows its aging by half that rate.
 */
package org.oblevik.mcmods.pinklysheep.chuno;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.animaldrops.DriedGreenWasteBlock;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;

public class ChunoSpoiledBlock extends DriedGreenWasteBlock {
	
	public ChunoSpoiledBlock()
	{
		super("spoiled_chuno_block");
		func_149711_c(0.2F);
		func_149647_a(MinecraftGlue.CreativeTabs_materials);
		setHarvestLevel(SHOVEL,WOOD_LEVEL);
	}
	
//produce

	@Override
	protected int getAgingAcceleration(int avgAgeRate, World world, BlockPos blockpos, IBlockState state)
	{
		// Rate 5 next to water gives -(5>>1) = -2. A rate of 2 or less, or no direct water
		// contact, gives 0.
		return avgAgeRate>2 ? (isTouchedByWaterDirectly(world,blockpos,true) ? -(avgAgeRate>>1) : 0) : 0;
	}
	
	@Override
	public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable)
	{
		return false;
	}

	@Override
	public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune)
	{
		//does not drop Chuno if you mine the spoiled block
	}
	
	@Override
	public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune)
	{
		int age=getAge(state);
		// Ages 0 and 1 add nothing; from age 2 the shared PinklyPoopBlock grub drop applies.
		if (age>1)
			PinklyPoopBlock.addBlightGrubs(drops,world,state,fortune);
	}

	@Override
	protected EnumParticleTypes displayAmbientParticle(World world, BlockPos pos, IBlockState state)
	{
		// Null means no ambient particle below age 2.
		return getAge(state)<2 ? null : EnumParticleTypes.TOWN_AURA;
	}

}
