package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Larva-slimed animal waste; it cannot be used directly on blocks.
 */
public class SquirmyPoop extends AnimalWaste {

  /**
   * Subclasses supply their own id; the two flags stay fixed.
   */
  public SquirmyPoop(final String oid) {
    super(oid, true, false);
  }

  public SquirmyPoop() {
    this("larva_slimed_poop");
  }

  @Override
  public boolean isUsable(World world, BlockPos pos) {
    // Never usable directly on any block.
    return false;
  }

}
