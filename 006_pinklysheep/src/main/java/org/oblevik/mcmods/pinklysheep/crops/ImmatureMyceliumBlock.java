/*
 * Tracks how far a decomposing biowaste block has aged, as an age from 0 to 9 kept in its block
 * state and stored one-to-one as metadata. It overrides the age hooks of PinklyPoopBlock: ages
 * below 8 report UNUSABLE and ages 8 and 9 report PRIME, and growth is gated by a configured
 * random rate. Ages 5 and up drop what dirt drops instead of the parent's drop. Vermimeal applied
 * before age 7 jumps the age to the next threshold.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;

/**
 * Decomposing biowaste slowly turning into mycelium.
 */
public final class ImmatureMyceliumBlock extends PinklyPoopBlock {

  /**
   * Upper bound of AGE and the clamp used when a new age is set, so the property range and the
   * clamp always agree.
   */
  private static final int _AGE_MATURITY = 9; //always keep this updated with meta max...
  private static final int _AGE_YOUNG = 2;
  /**
   * From this age on the block no longer drops its own parent drop but what dirt drops.
   */
  private static final int _AGE_NO_RETURN = 5;
  private static final int _AGE_OLD = 8;
  
  public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age",0,_AGE_MATURITY);
  
  public ImmatureMyceliumBlock() {
    super("immature_mycelium_block", null, 5, true);
    // New blocks start at age 0.
    this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(AGE, 0));
    this.func_149711_c(0.3F);
    this.func_149672_a(MinecraftGlue.Block_soundType_Grass);
    setHarvestLevel(SHOVEL,WOOD_LEVEL);
    autoregister();
  }
  
  @Override
  public IBlockState func_176203_a(int meta) {
    // The metadata value is used directly as the age.
    return this.func_176223_P().func_177226_a(AGE, meta);
  }

  @Override
  public int func_176201_c(IBlockState state) {
    return (Integer)state.func_177229_b(AGE);
  }

  @Override
  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, AGE);
  }

  @Override
  public int getMaturityAge() {
    return _AGE_MATURITY;
  }
  
  @Override
  public int getAge(IBlockState state) {
    // States of any other block read as age 0, so callers may pass whatever state they hold.
    return (state.func_177230_c()==this) ? (Integer)state.func_177229_b(AGE) : 0;
  }
  
  @Override
  protected IBlockState getAge(IBlockState state, int newAge) {
    // Out-of-range ages are clamped rather than rejected: 12 becomes 9, and -3 becomes 0.
    if (newAge < 0) newAge = 0;
    else if (newAge > _AGE_MATURITY) newAge = _AGE_MATURITY;
    return state.func_177226_a(AGE, newAge);
  }

  @Override
  public BioWasteStage getAgeStage(IBlockState state) {
    final int age = getAge(state);
    // Ages 0 to 7 are UNUSABLE; only 8 and 9 are PRIME.
    return (age < _AGE_OLD) ? BioWasteStage.UNUSABLE : BioWasteStage.PRIME;
  }
  
  @Override
  protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState instate) {
    PinklyConfig.MaturationFrequency rate = PinklyConfig.getInstance().rateMyceliumGrows();
    // A rate that is off always inhibits aging; otherwise aging goes ahead only when the roll is
    // 0, so a value of 4 lets one call in four proceed on average.
    return (rate.isOff() ? true : (world.field_73012_v.nextInt(rate.value) != 0));
  }
  
  @Override
  public Item func_180660_a(IBlockState state, Random rand, int fortune) {
    int age = getAge(state);
    // Below age 5 the parent's drop is used; from 5 on, dirt's drop rule is asked with the first
    // aged poop state.
    return (age < _AGE_NO_RETURN) ? super.func_180660_a(state, rand, fortune) : 
      MinecraftGlue.Blocks_dirt.func_180660_a(PinklyItems.aged_poop_blocks[0], rand, fortune);
  }
  
  @Override
  @SideOnly(Side.CLIENT)
  public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
    int age = getAge(state);
    // Particles start at age 7, one step before the block turns PRIME.
    if (age >= 7) MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, EnumParticleTypes.TOWN_AURA);
   }

  @Override
  public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
    // Plants are held only on the top face, and only if the biowaste survival check passes.
    return ((direction == EnumFacing.UP) && isPossibleToSurviveOnBioWaste(world, pos, plantable, null));
  }

  @Override
  public boolean canAlterStage(ItemStack with, IBlockState state) {
    int age = getAge(state);
    // Same guard as alterStage: vermimeal only, and only below age 7.
    return ((age < _AGE_OLD-1) && (with.func_77973_b() == PinklyItems.vermimeal));
  }

  @Override
  public boolean alterStage(World world, BlockPos blockpos, IBlockState state, BioWasteStage to, ItemStack with) {
    boolean updated = false;
    int age = getAge(state);
    if ((age < _AGE_OLD-1) && (with.func_77973_b() == PinklyItems.vermimeal)) {
      // Ages 0-1 go to 2, ages 2-4 go to 5, and ages 5-6 go to 7. Vermimeal never moves the block
      // into PRIME.
      final int age_to = (age < _AGE_YOUNG) ? _AGE_YOUNG : ((age < _AGE_NO_RETURN) ? _AGE_NO_RETURN : (_AGE_OLD-1));
      // Flag 3 both updates neighbours and sends the change to clients.
      world.func_180501_a(blockpos, state.func_177226_a(AGE, age_to), 3);
      updated = true;    
    }
    return updated;
  }
  
}
