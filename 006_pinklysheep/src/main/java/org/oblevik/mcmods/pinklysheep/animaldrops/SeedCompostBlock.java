/*
 * Compost variant that hands its base the wheat block's default state and offers wheat seeds as
 * its viable-seed sample. It is always fungus-friendly: fungal growth needs only crop-spawn light
 * and runs at the FREQUENT rate.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;

/**
 * Compost variant that yields wheat seeds and readily grows fungi.
 */
public class SeedCompostBlock extends CompostBlock {

  public SeedCompostBlock() {
    super("seed_compost_block", MinecraftGlue.Blocks_wheat.func_176223_P(), true);
  }

  @Override
  protected ItemStack getViableSeedSample(int age, IBlockState state, Random rand) {
    // Ages 2 to 6 give 2 to 4 seeds; other ages give exactly 2, since nextInt(1) is always 0.
    final int n = (age >= 2 && age <= 6) ? 3 : 1;
    return new ItemStack(MinecraftGlue.Items_wheat_seeds, 2+rand.nextInt(n));
  }

  // force FUNGI friendly
  @Override
  protected boolean isLightValidForFungiGrowth(int light, World world, IBlockState state) {
    // Only the light level decides; the world and the state are ignored.
    return light >= MinecraftGlue.MIN_CROPS_SPAWN_LIGHT();
  }

  @Override
  protected PinklyConfig.DropFrequency getRateForFungiGrowth() {
    return PinklyConfig.DropFrequency.FREQUENT;
  }

}
