/*
 * Shared base for baby beanstalk bush blocks. The constructor names the block "pnk_" plus the
 * subclass's id and sets leaf sounds and the decorations tab. Every instance reports a tile
 * entity, a fixed sapling box and the lost-bean plant type. The static helpers read and set the
 * fed flag kept in the BabyBeanstalkTileEntity at a position.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import net.minecraft.block.BlockBush;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;

public abstract class WorldGenBabyBeanstalk extends BlockBush
                                            implements Oidable, IBeanstalkBlock {

  @Override public String oid(ItemStack in) { return oid(); }

  WorldGenBabyBeanstalk(final String oid) {
        func_149663_c("pnk_" + oid);
        func_149672_a(MinecraftGlue.Block_soundType_Leaves);
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
    }
    
    @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess level, BlockPos pos) {
        return _SAPLING_AABB;
    }

  @Override public EnumPlantType getPlantType(IBlockAccess aworld, BlockPos pos) {
    return LostBean._LOST_BEAN_PLANT_TYPE;
  }
  
  @Override public boolean hasTileEntity(IBlockState state) { return true; }
  
  /**
   * Returns false when the tile entity at pos is missing or is not a BabyBeanstalkTileEntity, so
   * such a block counts as unfed.
   */
  final static boolean isFed(World world, BlockPos pos, IBlockState state) {
    TileEntity te = world.func_175625_s(pos);
    return (te instanceof BabyBeanstalkTileEntity) && ((BabyBeanstalkTileEntity)te).isFed();
  }

  /**
   * Returns true only when a BabyBeanstalkTileEntity was found and marked fed; otherwise nothing
   * changes and the result is false.
   */
  final static boolean setFed(World world, BlockPos pos, IBlockState state) {
    boolean fed = false;
    TileEntity te = world.func_175625_s(pos);
    if (te instanceof BabyBeanstalkTileEntity) {
      ((BabyBeanstalkTileEntity)te).setFed(true);
      fed = true;
    }
    return fed;
  }

  /**
   * The box spans 0.1 to 0.9 on both horizontal axes and 0 to 0.8 vertically, giving a shape 0.8
   * wide and 0.8 tall centred in the block.
   */
  static final AxisAlignedBB _SAPLING_AABB = new AxisAlignedBB(0.1, 0.0, 0.1, 0.9, 0.8, 0.9);

}
