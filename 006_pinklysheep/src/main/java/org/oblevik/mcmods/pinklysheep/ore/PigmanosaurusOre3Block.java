/*
 * Overworld poo ore that gives 8 experience, needs a shovel of the IRON_LEVEL tier and adds clay
 * to its normal drops.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class PigmanosaurusOre3Block extends PigmanosaurusOreBlock
{
	public PigmanosaurusOre3Block(Item poo) {
		// 7 is the drop limit and 8 the experience, per the base constructor.
		super("pigmanosaurus_poo_overworld_ore",poo,7,8);
		this.setHarvestLevel(SHOVEL,IRON_LEVEL);
	}

    @Override
    public void getDrops(NonNullList<ItemStack> ret, IBlockAccess world, BlockPos pos, IBlockState state, int forFortune) {
        // The base drops come first; two clay balls are then appended on every harvest, whatever
        // the fortune level.
        super.getDrops(ret, world, pos, state, forFortune);
        // ...always drops some clay as well
        ret.add(new ItemStack(MinecraftGlue.Items_clay_ball, 2));
    }
}
