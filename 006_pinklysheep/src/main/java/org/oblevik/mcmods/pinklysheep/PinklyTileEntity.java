/*
 * Base tile entity whose refresh decision depends on the block replacing it. Oidable blocks keep
 * the tile entity, and any other block falls back to the parent rule.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class PinklyTileEntity extends MinecraftGlue.TileEntityBase {

   protected PinklyTileEntity() {
      super();
   }

   @Override
   public boolean shouldRefresh(final World world_access, final BlockPos block_pos, final IBlockState old_state, final IBlockState new_state) {
      boolean should = false;
      final Block newblock = new_state.func_177230_c();
      // Returning false when the new block is Oidable keeps this tile entity across that state
      // change.
      if (! (newblock instanceof Oidable)) {
         should = super.shouldRefresh(world_access, block_pos, old_state, new_state);
      }
      return should;
   }
   
}
