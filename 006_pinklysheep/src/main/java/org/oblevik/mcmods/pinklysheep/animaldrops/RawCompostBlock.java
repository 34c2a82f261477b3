/*
 * Models a raw compost block whose integer age, from 0 to 15 and stored as metadata, drives
 * everything else it does. The protected overrides gate and apply age changes. Rain can knock old
 * compost back one step, and vermimeal can jump it forward to 8 or 13. Age sets the stage reported
 * by getAgeStage, decides which of worms, larvae and seeds it drops, and decides whether it ticks
 * a bio-waste plant above it. Decay leads to the rotting compost block's default state.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;
import org.oblevik.mcmods.pinklysheep.apis.IBioWasteGrowable;
import org.oblevik.mcmods.pinklysheep.apis.IDecayable;
import org.oblevik.mcmods.pinklysheep.crops.GreenLitterRegistry;

/**
 * Raw compost that cures with age. Depending on its age it drops
 * worms, larvae and surviving seeds, and it can sustain some plants.
 * Once old it decays into rotting compost.
 */
public final class RawCompostBlock extends PinklyPoopBlock implements IDecayable {

  /**
   * Age is the block's only property and maps one-to-one onto metadata, so its 0 to 15 range uses
   * all sixteen meta values.
   */
  public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, RawCompostBlock._AGE_MATURITY);

  public RawCompostBlock() {
    super("raw_compost_block", new ItemStack(PinklyItems.manure, 8, 0), RawCompostBlock._SQUIRMY_PRODUCING_AGE, true);
    func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0));
    // The thresholds ascend 3, 8, 13, the same boundaries getAgeStage uses between MATURE, PRIME
    // and AGED.
    _ageThresholds = new int[] { RawCompostBlock._USABLE_AGE_MATURITY, RawCompostBlock._LARVA_PRODUCING_AGE_MATURITY, RawCompostBlock._OLD_AGE, };
    func_149711_c(0.3F);
    setHarvestLevel(SHOVEL, WOOD_LEVEL);
    autoregister();
  }

  @Override
  public IBlockState func_176203_a(int meta) {
    return func_176223_P().func_177226_a(AGE, meta);
  }

  @Override
  public int func_176201_c(IBlockState state) {
    return state.func_177229_b(AGE);
  }

  @Override
  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, new IProperty[] { AGE });
  }

  @Override
  public int getMaturityAge() {
    return RawCompostBlock._AGE_MATURITY;
  }

  @Override
  public int getAge(IBlockState state) {
    // States of any other block read as age 0, so callers such as getAgeStage can pass any state
    // without first checking the block.
    return state.func_177230_c() == this ? state.func_177229_b(AGE).intValue() : 0;
  }

  @Override
  protected IBlockState getAge(IBlockState state, int newAge) {
    // Capped at 15, the top AGE value, so callers may pass an age past the end without the
    // property rejecting it.
    if (newAge > 15) newAge = 15;
    return state.func_177226_a(AGE, newAge);
  }

  @Override
  public BioWasteStage getAgeStage(IBlockState state) {
    int age = getAge(state);
    // Ranges are 0-2 PREMATURE, 3-7 MATURE, 8-12 PRIME and 13-15 AGED; for example, age 8 is
    // PRIME.
    return age < 3 ? BioWasteStage.PREMATURE : (age < 8 ? BioWasteStage.MATURE : (age < 13 ? BioWasteStage.PRIME : BioWasteStage.AGED));
  }

  // IDecayable
  @Override
  public IBlockState getDecayedInitialState() {
    return PinklyItems.rotting_compost_block.func_176223_P();
  }

  @Override
  protected boolean isAgingInhibited(World world, BlockPos blockpos, IBlockState instate) {
    PinklyConfig.MaturationFrequency r = PinklyConfig.getInstance().rateRawCompostCures();
    // Curing is skipped when the rate is off, on all but one in r.value random draws, or when
    // liquid lies within range 2. Short-circuiting means the draw and the liquid scan run only
    // while curing is enabled; a value of 4 lets roughly a quarter of calls proceed.
    return r.isOff() || world.field_73012_v.nextInt(r.value) != 0 || isExposedTo(world, blockpos, PinklyBlock.IsLiquid.check, 2, true);
  }

  // rain occasionally knocks the age of old compost back by one
  @Override
  public void func_176224_k(World world, BlockPos blockpos) {
    // Only the server changes the age.
    if (world.field_72995_K) return;
    IBlockState state = world.func_180495_p(blockpos);
    if (state.func_177230_c() != this) return;
    int age = getAge(state);
    // Only ages 11 to 15 (maturity minus 4) are affected, each with a one-in-eight chance. Age 13
    // drops to 12, moving the compost from AGED back to PRIME, and the update flag is chosen for
    // the new age.
    if (age >= getMaturityAge()-4) {
      if (world.field_73012_v.nextInt(8) == 0) {
        age -= 1;
        world.func_180501_a(blockpos, getAge(state, age), ageChangedUpdateFlag(age));
      }
    }
  }

  @Override
  public void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
    int age = getAge(state);
    final PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForManureWorms();
    // Worms need age 2 to 12 and a hit on the worm rate. The environment bonus raises fortune only
    // for the worms, while larvae, added only up to age 8, get -1. So age 5 yields both, age 10
    // worms only, and age 13 nothing.
    if (!r.isOff() && age >= _SQUIRMY_PRODUCING_AGE && age < 13 && r.hit(randrand(world))) {
      fortune += ManureBlock.environmentDropBonus(world, pos);
      addWorms(drops, world, state, fortune);
      if (age <= _LARVA_PRODUCING_AGE_MATURITY) addLarvae(drops, world, state, -1);
    }
  } private static final int _SQUIRMY_PRODUCING_AGE = 2;

  @Override
  public void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune) {
    int age = getAge(state);
    // AGED compost never yields seeds; younger compost rolls the seed-survival rate with fortune,
    // and only the first stack of the returned array is kept.
    if (age < 13) {
      final Random rand = randrand(world);
      final PinklyConfig.DropFrequency r = PinklyConfig.getInstance().rateForGreenSeedSurvival();
      if (r.hit(rand, fortune)) {
        drops.add(GreenLitterRegistry.randomSeedDrop(0, false, rand)[0]);
      }
    }
  }

  @Override
  public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
    // Plants are sustained only from the top face. Tall grass and mushrooms always qualify; any
    // other plantable goes through isPossibleToSurviveOnBioWaste.
    return direction == EnumFacing.UP && (plantable instanceof BlockTallGrass || plantable instanceof BlockMushroom || isPossibleToSurviveOnBioWaste(world, pos, plantable, null));
  }

  @Override
  protected void doPooplyEffectsUpdate(World world, BlockPos blockpos, IBlockState state, boolean inhibited, Random rand) {
    int age = getAge(state);
    // From age 8 on, an IBioWasteGrowable block directly above is ticked with the same random; the
    // inhibited flag plays no part here.
    if (age >= 8) {
      IBlockState above = world.func_180495_p(blockpos.func_177984_a());
      if (above.func_177230_c() instanceof IBioWasteGrowable) world.func_189507_a(blockpos.func_177984_a(), above, rand);
    }
  }

  @Override
  public boolean canAlterStage(ItemStack with, IBlockState state) {
    int age = getAge(state);
    // Uses the same test as alterStage, vermimeal below age 13.
    return age < 13 && with.func_77973_b()==PinklyItems.vermimeal;
  }

  @Override
  public boolean alterStage(World world, BlockPos blockpos, IBlockState state, BioWasteStage to, ItemStack with) {
    boolean updated = false;
    int age = getAge(state);
    if (age < 13 && with.func_77973_b()==PinklyItems.vermimeal) {
      // The requested stage is ignored: ages below 8 jump to 8 (PRIME), and 8 to 12 jump to 13
      // (AGED). Age 5 becomes 8; age 10 becomes 13.
      final int age_to = age<8 ? 8 : 13;
      // Flag 3 both notifies neighbours and sends the change to clients.
      world.func_180501_a(blockpos, state.func_177226_a(AGE, age_to), 3);
      updated = true;
    }
    return updated;
  }

  /**
   * Maximum age raw compost can attain.
   */
  private static final int _AGE_MATURITY = 15;

  /**
   * Age from which the compost counts as mature.
   */
  private static final int _USABLE_AGE_MATURITY = 3;

  /**
   * Last age at which larvae drop along with worms; also the
   * age from which the compost counts as prime.
   */
  private static final int _LARVA_PRODUCING_AGE_MATURITY = 8;

  /**
   * Age from which the compost counts as aged: it no longer drops
   * worms or seeds and can no longer be advanced with vermimeal.
   */
  private static final int _OLD_AGE = 13;

}
