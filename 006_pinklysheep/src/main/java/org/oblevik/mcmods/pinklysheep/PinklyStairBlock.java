/*
 * Builds a stair block from another block's state, gives it a pnk_ name and registers it under its
 * oid while constructing. Axes harvest wood or stalkwood stairs, and pickaxes harvest all others.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;

public class PinklyStairBlock extends BlockStairs implements Oidable {

   public PinklyStairBlock(final String oid, IBlockState likeBlock) {
      super(likeBlock);
      _oid = oid;
      func_149663_c("pnk_"+oid);
      field_149783_u = true;
      // isWood reads the material set by the super constructor, so this line must come after
      // super(likeBlock).
      setHarvestLevel(isWood()? MinecraftGlue.AXE_TOOLNAME() : MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.BASE_TOOL_LEVEL());
      PinklyBlock.autoregisterBlock(this, oid, false);
   }

   protected final boolean isWood() {
      return field_149764_J == MinecraftGlue.Material_wood || field_149764_J == PinklyMaterials.stalkwood;
   }
 
   public PinklyStairBlock(String oid, Block likeBlock) {
      // Uses the block's func_176223_P state as the model.
      this(oid, likeBlock.func_176223_P());
   }
   
   protected final String _oid;

   @Override
   public final String oid() { return _oid; }
   
   @Override
   public String oid(final ItemStack instack) { return oid(); }
   

}
