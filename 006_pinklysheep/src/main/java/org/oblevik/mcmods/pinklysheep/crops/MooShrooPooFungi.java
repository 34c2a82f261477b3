package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IBioWasteGrowable;
import org.oblevik.mcmods.pinklysheep.apis.IBioWastePlantable;

/**
 * Fungi that stand on mycelium and biowaste ground.
 * <br>
 * There are two types:
 * <ul>
 * <li>the 'regular' version is viable on albino mycelium, mycelium, compost and fecund dirt</li>
 * <li>the 'pinkly' version is additionally viable on immature mycelium</li>
 * </ul>
 * <br>
 * Unlike Vanilla mushrooms these never spread on their own nor grow into huge mushrooms.
 */
public final class MooShrooPooFungi extends BlockMushroom
 implements Oidable, IBioWasteGrowable, IBioWastePlantable {

  protected final String _oid;
  
  /**
   * Both variants share this class and differ only by oid. Ground rules tell them apart by
   * identity with PinklyItems.pinkly_fungi.
   */
  public static final MooShrooPooFungi regular() { 
    return new MooShrooPooFungi("moo_shroo_poo_fungi"); 
  }
  
  public static final MooShrooPooFungi pinkly() { 
    return new MooShrooPooFungi("pinkly_fungi"); 
  }
  
  private MooShrooPooFungi(String oid) {
    this._oid=oid;
    func_149663_c("pnk_"+oid);
    func_149672_a(MinecraftGlue.Block_soundType_Grass);
    PinklyBlock.autoregisterBlock(this, oid, false);
  }
  
  @Override
  public final String oid() { return _oid; }
  
  /**
   * These three overrides always return false. That keeps the fungi from spreading or growing
   * large, unlike the vanilla parent.
   */
  @Override
  public boolean func_176485_d(World world, BlockPos pos, IBlockState state, Random rand) {
    return false;
  }
  
  @Override
  public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean client) {
    return false;
  }
  
  @Override
  public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
    return false;
  }
  
  @Override
  public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    // Random ticks do nothing, so the fungi never spread to nearby blocks.
  }
  
  @Override
  @SuppressWarnings("deprecation")
  public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
    return EnumPlantType.Cave;
  }
  
  @Override
  protected boolean func_185514_i(IBlockState state) {
    Block ground=state.func_177230_c();
    return ((ground==PinklyItems.albino_mycelium_block) || (ground==MinecraftGlue.Blocks_mycelium) 
        || (ground==PinklyItems.compost_block)
        || (ground==PinklyItems.fecund_dirt_block)
        || ((this==PinklyItems.pinkly_fungi) && (ground==PinklyItems.immature_mycelium_block))
    );
  }

  @Override
  public boolean func_180671_f(World world, BlockPos pos, IBlockState state) {
    boolean can=false;
    // Out-of-range heights return false without reading the block below.
    if (MinecraftGlue.isGrowableYPos(world, pos)) {
      IBlockState substrate=world.func_180495_p(pos.func_177977_b());
      can=func_185514_i(substrate);
    }
    return can;
  }
  
}
