/*
 * Super-fertilizer item that pushes growth toward large results. On each use, grow picks a path:
 * non-supercharged stacks fall back to plain growth one time in eight, saplings are forced to
 * their last stage, may be ringed into a 2x2 patch, and are grown with a rigged Random, and
 * mushrooms become huge. getResultSelector supplies a fresh TreePicker that plants at most one
 * tree among bonus plants. growBigCactusOrSugarcane extends columns up to a cap that depends on
 * the supercharged flag, which needs meta 1 plus instructions.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizerResultSelector;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;

/**
 * Super fertilizer that favours growing trees (big trees where
 * possible), huge mushrooms and tall cacti or sugarcane.
 * <p>
 * A <b>supercharged</b> variant (meta 1 with instructions) fills
 * a 2x2 sapling area before growing and allows taller cacti and cane.
 * </p>
 */
public final class TreeGrow extends Compost implements ISuperFertilizer, IMultiTextured {

  /**
   * Meta 1 alone is not enough, because isSupercharged also requires instructions on the stack, so
   * the new stack goes through getInstrNonNull before it is returned.
   */
  public static ItemStack supercharged(int amount) {
    ItemStack compound = new ItemStack(PinklyItems.treegrow, amount, _SUPERCHARGED);
    getInstrNonNull(compound, 1);
    return compound;
  }

  /**
   * Random whose nextInt(10) always returns the fixed result and whose nextBoolean is always true;
   * every other nextInt bound goes to the wrapped Random.
   */
  private static class RiggedRandomForBigTree extends Random {

    RiggedRandomForBigTree(Random impl, int value) {
      _realrand = impl; _result = value;
    }

    RiggedRandomForBigTree(Random impl) {
      this(impl, 0);
    }

    @Override
    public int nextInt(int n) {
      if (n==10) return _result;
      return _realrand.nextInt(n);
    }

    @Override
    public boolean nextBoolean() {
      return true;
    }

    private final int _result;
    private final Random _realrand;

  }

  private static class TreePicker extends FertilizerHelper.BasicGrassFertilizerSelector {

    TreePicker() { }

    @Override
    public IBlockState getFertilizerBonusPlantBlock(World world, Random rand, BlockPos pos, IBlockState state) {
      // Each attempt has a one-in-HIGH.value chance, and saplingsGrown stops further attempts once
      // a generator succeeds. The biome picks its generator with nextInt(10) pinned to 1, while
      // generation itself uses the real Random.
      if (saplingsGrown==0 && rand.nextInt(PinklyConfig.SpawnFrequency.HIGH.value) == 0) {
        WorldGenerator treegen = world.func_180494_b(pos).func_150567_a(new RiggedRandomForBigTree(rand, 1));
        if (treegen.func_180709_b(world, rand, pos)) {
          saplingsGrown += 1;
          // Null means no bonus plant is placed at this spot, since a tree was generated there.
          return null;
        }
      }
      return FertilizerHelper.BiomeFlowerPicker.getFertilizerBonusPlantBlock(world, rand, pos, state);
    }

    /**
     * The count is per instance, and getResultSelector builds a new picker per call.
     */
    private int saplingsGrown = 0;

  }

  public TreeGrow() {
    super(TreeGrow._OID, false);
    func_77627_a(true);
    // Meta picks the variant (0 regular, 1 supercharged), so the item has subtypes and no
    // durability.
    func_77656_e(0);
  }

  // ISuperFertilizer
  @Override
  public IFertilizerResultSelector getResultSelector(World world, BlockPos pos, @Nullable IBlockState state) {
    return new TreePicker();
  }

  public static final boolean isSupercharged(ItemStack stack) {
    return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.treegrow && stack.func_77960_j()==_SUPERCHARGED && MinecraftGlue.Instructions.get(stack)!=null;
  }

  @Override
  public void grow(IGrowable growable, World world, BlockPos pos, IBlockState state, ItemStack stack) {
    boolean supercharged = isSupercharged(stack);
    // Supercharged stacks never take the plain path.
    boolean normal = (supercharged ? false : (world.field_73012_v.nextInt(8)==0)); // occasionally grow like plain fertilizer
    if (normal) {
      growable.func_176474_b(world, world.field_73012_v, pos, state);
    } else if (growable instanceof BlockSapling) {
      growLikelyTree(growable, world, pos, state, supercharged);
    } else if (growable instanceof BlockMushroom) {
      ((BlockMushroom)growable).func_176485_d(world, pos, state, world.field_73012_v);
    } else if (MinecraftGlue.isLikelySapling(world, state)) {
      // Blocks that are not a BlockSapling but still look like saplings get the tree path.
      growLikelyTree(growable, world, pos, state, supercharged);
    } else {
      growable.func_176474_b(world, world.field_73012_v, pos, state);
    }
  }

  private void growLikelyTree(IGrowable growable, World world, BlockPos pos, IBlockState state, boolean supercharged) {
    // Only the first integer property named "stage" is raised; states without one grow from their
    // current stage.
    final Collection<IProperty<?>> properties = state.func_177227_a();
    for(IProperty p : properties) {
      if (!"stage".equals(p.func_177701_a())) continue;
      if (!(p instanceof PropertyInteger)) continue;
      int max_stage = Integer.MIN_VALUE;
      for(int stage : (Collection<Integer>)(((PropertyInteger)p).func_177700_c())) {
        if (stage > max_stage) max_stage = stage;
      }
      // After setting the last stage, the state is re-read so that the 2x2 fill and the final grow
      // use what the world holds.
      world.func_180501_a(pos, state.func_177226_a(p, max_stage), 3);
      state = world.func_180495_p(pos);
      break;
    }
    if (supercharged) {
      // The default predicate matches the sapling's own block. Cells holding this exact state are
      // skipped, and the rest (air or same-block saplings) receive the maxed state; no area means
      // no fill.
      List<PinklyBlock.BlockXyz> area = get2x2AirOrSaplingsArea(world, pos, state, null);
      if (area!=null) for(PinklyBlock.BlockXyz xyz : area) {
        if (xyz.state != state) {
          world.func_180501_a(xyz.pos, state, 3);
        }
      }
    }
    // Growth runs with nextInt(10) pinned to 0 and nextBoolean true.
    growable.func_176474_b(world, new RiggedRandomForBigTree(world.field_73012_v), pos, state);
  }

  public static final class IsThisBlock implements Predicate<PinklyBlock.BlockXyz> {

    public IsThisBlock(Block block) {
      Validate.notNull(block, "A non-null block is required");
      _checkblock = block;
    }

    @Override
    public boolean apply(PinklyBlock.BlockXyz xyz) {
      // Entries without a state never match.
      return xyz.state!=null && xyz.state.func_177230_c()==_checkblock;
    }

    private final Block _checkblock;

  }

  public static final class NxMArea extends ArrayList<PinklyBlock.BlockXyz> {

    /**
     * Offset of the chosen window's corner from the hit position, 0 or -1 on each axis; clear
     * resets it along with the list.
     */
    public int x;
    public int z;

    @Override
    public void clear() {
      super.clear();
      x = z = 0;
    }

  }

  @Nullable
  public static final NxMArea get2x2AirOrSaplingsArea(World world, BlockPos hit, IBlockState state, @Nullable Predicate<PinklyBlock.BlockXyz> is_sapling) {
    NxMArea snapshot = new NxMArea();
    int x = 0; int z = 0;
    if (is_sapling==null) is_sapling = new IsThisBlock(state.func_177230_c());
    // Tries the four 2x2 windows containing hit, by corner offset (0,0), (0,-1), (-1,0), (-1,-1),
    // and the first all-air-or-sapling window wins. Offset (-1,0) checks x,z offsets (-1,0),
    // (0,0), (-1,1) and (0,1).
    search:
    for(x=0; x >= -1;x--) for(z=0; z >= -1;z--) {
      if (isSurroundedByAirOrSaplings(world, hit, is_sapling, x, z, snapshot)) {
        assert snapshot.size()==4;
        snapshot.x = x; snapshot.z = z;
        break search;
      }
      // A failed window leaves its checked cells in the list, so it is emptied before the next
      // try; after four failures it is empty and null is returned.
      snapshot.clear();
    }
    return snapshot.isEmpty() ? null : snapshot;
  }

  public static final boolean isAirOrSapling(World world, BlockPos at, Predicate<PinklyBlock.BlockXyz> is_sapling, @Nullable List<PinklyBlock.BlockXyz> snapshot) {
    PinklyBlock.BlockXyz xyz = new PinklyBlock.BlockXyz(world, at);
    // The cell is recorded before it is tested, so a failing cell also lands in the snapshot.
    if (snapshot !=null) snapshot.add(xyz);
    return is_sapling.apply(xyz) || xyz.state.func_177230_c().isAir(xyz.state, world, at);
  }

  private static boolean isSurroundedByAirOrSaplings(World world, BlockPos hit, Predicate<PinklyBlock.BlockXyz> is_sapling, int x, int z, List<PinklyBlock.BlockXyz> snapshot) {
    // The checks short-circuit, so four entries exist only when every cell passed.
    return (isAirOrSapling(world, hit.func_177982_a(x, 0, z), is_sapling, snapshot)
        && isAirOrSapling(world, hit.func_177982_a(x+1, 0, z), is_sapling, snapshot)
        && isAirOrSapling(world, hit.func_177982_a(x, 0, z+1), is_sapling, snapshot)
        && isAirOrSapling(world, hit.func_177982_a(x+1, 0, z+1), is_sapling, snapshot));
  }

  public static final void growBigCactusOrSugarcane(World world, BlockPos posTop, IBlockState stateTop, ItemStack stack) {
    int max_height = (isSupercharged(stack) ? _MAX_HEIGHT_CACTI_CANE : _HIGH_HEIGHT_CACTI_CANE);
    int n = 1;
    BlockPos seek = posTop;
    IBlockState state;
    // Counts the column by walking down while the block matches, starting at 1 for the top, and
    // stops at the cap; a 2-tall column gives n = 2.
    do {
      seek = seek.func_177977_b();
      state = world.func_180495_p(seek);
    } while (state.func_177230_c()==stateTop.func_177230_c() && ++n<max_height);
    if (n >= max_height) return;
    // With cap 9, n=2 gives min(5,7)=5, and since 7<8 nextInt(2) is added, so 5 or 6 blocks; n=6
    // gives 3 with no extra, reaching 9.
    int nToGrow = Math.min(n<3 ? 5 : 3, max_height-n);              // grow a bit more for smaller cacti
    if ((n+nToGrow)<(max_height-1)) nToGrow += world.field_73012_v.nextInt(max_height-n-nToGrow); // and allow for random slightly overgrown variety
    seek = posTop; n = 0;
    // Places upward, stopping at the first non-air block or when the Forge pre-growth hook
    // refuses; the post hook fires after each placement.
    do {
      seek = seek.func_177984_a();
      IBlockState seekState = world.func_180495_p(seek);
      if (!seekState.func_177230_c().isAir(seekState, world, seek)) return;
      if (!ForgeHooks.onCropsGrowPre(world, seek, seekState, true)) return;
      world.func_175656_a(seek, stateTop);
      ForgeHooks.onCropsGrowPost(world, seek, seekState, world.func_180495_p(seek));
      ++n;
    } while (n < nToGrow);
  }

  private static final int _DATAFORMAT_VERSION = 1;
  private static final String _OID = "treegrow";
  private static final int _REGULAR = 0;
  private static final int _SUPERCHARGED = 1;
  /**
   * The height caps count the existing column.
   */
  private static final int _HIGH_HEIGHT_CACTI_CANE = 9;
  private static final int _MAX_HEIGHT_CACTI_CANE = 15;

  @Override
  public final int[] getInventoryRenderingMetas() {
    // Index-aligned with getInventoryRenderingNames: meta 0 uses the base model and meta 1 the
    // _supercharged one.
    return new int[] { _REGULAR, _SUPERCHARGED };
  }

  @Override
  public final String[] getInventoryRenderingNames() {
    final String resource = "pinklysheep:treegrow";
    return new String[] { resource, resource+"_supercharged" };
  }

  @SuppressWarnings({ "rawtypes" })
  @SideOnly(Side.CLIENT)
  @Override
  public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
    super.func_77624_a(stack, world, tooltip, flags);
    // Supercharged stacks get a gold line after the inherited tooltip lines.
    if (isSupercharged(stack)) {
      String displayString = TextFormatting.GOLD + MinecraftGlue.Strings.translate("tooltip.supercharged") + TextFormatting.RESET;
      tooltip.add(displayString);
    }
  }

  @Override
  public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
    // The second entry is a fully supercharged stack, instructions included.
    if (func_194125_a(tab)) {
      subItems.add(new ItemStack(this, 1, _REGULAR));
      subItems.add(supercharged(1));
    }
  }

}
