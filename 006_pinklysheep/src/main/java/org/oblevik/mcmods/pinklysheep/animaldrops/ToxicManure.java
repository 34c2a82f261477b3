/*
 * Poisonous manure item whose fertilizer rules widen the inherited ones. Poisonable blocks,
 * cactus, mycelium and farmland are accepted outright, and anything else falls back to the parent
 * test. Area use is ruled out for cactus and bio-waste blocks, while plain soil blocks count as
 * prep-only. Applying it to a player plays a poison-splash effect.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;

/**
 * Poisonous manure that works on poisonable blocks as well as
 * cactus, mycelium and farmland.
 *@see org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper FertilizerHelper
 */
public class ToxicManure extends PinklyPoop implements IFertilizer {

  protected ToxicManure(final String oid, final String lifespan_config, final boolean delay) {
    super(oid, false, lifespan_config, delay);
  }

  public ToxicManure() {
    // Uses the "manure" lifespan setting.
    this("toxic_manure", "manure", false);
  }

  @Override
  public boolean isPoisonous() {
    return true;
  }

  // IFertilizer
  @Override
  public boolean isFertilizable(IBlockState blockstate) {
    if (FertilizerHelper.isPoisonable(blockstate)) return true;
    Block block = blockstate.func_177230_c();
    if (block==MinecraftGlue.Blocks_cactus || block==MinecraftGlue.Blocks_mycelium || block==MinecraftGlue.Blocks_farmland) return true;
    // Blocks not matched above still get the parent's verdict.
    return super.isFertilizable(blockstate);
  }

  @Override
  public boolean isAreaApplication(IBlockState blockstate) {
    final Block block = blockstate.func_177230_c();
    // Cactus and bio-waste blocks get single-target treatment; every other block counts as an area
    // application.
    return (block!=MinecraftGlue.Blocks_cactus && !(block instanceof IBioWaste));
  }

  @Override
  public boolean isPrepOnly(IBlockState blockstate) {
    Block block = blockstate.func_177230_c();
    return (block==MinecraftGlue.Blocks_dirt || block==MinecraftGlue.Blocks_grass 
      || block==MinecraftGlue.Blocks_grass_path || block==MinecraftGlue.Blocks_mycelium || block==MinecraftGlue.Blocks_farmland);
  } 

  @Override
  protected void reflectAppliedToPlayer(World world, BlockPos pos) {
    MinecraftGlue.Effects.playPoisonSplashed(world, pos);
  }

}
