/*
 * A baby beanstalk sapling block whose constructor registers both the block and its Stunted tile
 * entity under one id, and whose metadata is always 0. Bean drops depend on two config switches.
 * When both are on, the plain item drop becomes air and getDrops may add lost beans in its place,
 * but only under high fortune and on blessed earth.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;

public final class StuntedBabyBeanstalk extends WorldGenBabyBeanstalk {
  
  public StuntedBabyBeanstalk() {
    super(_OID);
    PinklyBlock.autoregisterBlock(this, _OID, false);
    PinklyBlock.autoregisterBlockTile(BabyBeanstalkTileEntity.Stunted.class, _OID);
  }

  @Override public String oid() { return _OID; }
  @Override public int func_176201_c(IBlockState state) { return 0; }

  @Override public TileEntity createTileEntity(World world, IBlockState state) { return new BabyBeanstalkTileEntity.Stunted(); }

  private boolean droppingBeansAllowed() {
    return PinklyConfig.getInstance().includeBlockDrops() && PinklyConfig.getInstance().includeBeanstalkLore();
  }
  
  /**
   * When bean drops are allowed, the plain item drop is suppressed, which leaves getDrops as the
   * place that adds beans.
   */
  @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) {
    return droppingBeansAllowed() 
             ? MinecraftGlue.Items_air 
             : super.func_180660_a(state, rand, fortune);
  }
  
  @Override public void getDrops(NonNullList<ItemStack> drops, IBlockAccess aworld, BlockPos pos, 
                                 IBlockState state, int fortune) {
    super.getDrops(drops, aworld, pos, state, fortune);
    boolean allowed = droppingBeansAllowed();
    // Beans are added only when all of these hold: the parent added no drops, the world is
    // available, both config switches are on, fortune reaches HIGH_FORTUNE, and the substrate is
    // usable blessed earth.
    if (drops.isEmpty() && aworld != null && allowed && fortune >= MinecraftGlue.HIGH_FORTUNE) {
      IBlockState substrate = aworld.func_180495_p(pos.func_177977_b());
      if (FertilizerHelper.isUsableBlessedEarth(substrate)) {
        // The drop is one bean, or one or two at fortune 9 or more, since nextInt(2) yields 0 or
        // 1. For example, fortune 10 gives 1 plus 0 or 1.
        int count = 1 + (fortune>=9? PinklyBlock.randrand(aworld).nextInt(2) : 0);
        drops.add(new ItemStack(PinklyItems.jacks_lost_beans, count));
      }
    }
  }
  
  private static final String _OID = "beanstalk_stunted_sapling";
}
