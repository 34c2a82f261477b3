/*
 * Base generator for giant beanstalks built on the huge-tree generator; it holds bark, main
 * leaves, an optional layer-leaf override and a light block. Static factories pick block states by
 * whether the stalk is lootable, helpers hang vines, and the placement check scans a box around
 * the trunk for replaceable blocks. Leaf layers are filled as discs. When a layer is grown with
 * deferred vines, its positions are kept in genLeaves, and addVineCurtainAroundLastLayer must
 * follow to hang vines on them and empty the list.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockVine;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenHugeTrees;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

abstract class WorldGenBeanstalk extends WorldGenHugeTrees {

  WorldGenBeanstalk(boolean notify, int baseHeight, int extraRandomHeight, 
                    IBlockState treeBark, 
                    IBlockState treeLeaves, 
                    IBlockState treeLights) {
    super(notify, baseHeight, extraRandomHeight, treeBark, treeLeaves);
    this._treeLights = treeLights;
  }
    
  abstract boolean isLootable();

  final IBlockState getBarkWood() { return this.field_76520_b; }
  final IBlockState getMainLeaves() { return this.field_76521_c; }
  /**
   * Falls back to the main leaves while _layerLeaves is null, which it is until a subclass assigns
   * it.
   */
  protected final IBlockState getLayerLeaves() {
    return (_layerLeaves==null) ? getMainLeaves() : _layerLeaves;
  }
  final IBlockState getBarkLight() { return this._treeLights; }
  
  // adjusts trunk radius; + means make trunk larger
  protected int trunkRadiiAdjustment(BlockPos pos, int height, int maxheight) { return 0; }           

  final static IBlockState defaultBarkWood() { return PinklyItems.beanstalk_log.func_176223_P(); }
  
  /**
   * Lootable stalks get beanstalk leaves in the protector variant. Others get vanilla jungle
   * leaves, where the last property always ends up true because lootable is false in that branch.
   */
  final static IBlockState defaultLeaves(boolean lootable) {
    final IBlockState mainLeaf;
    if (lootable) {
      mainLeaf = PinklyItems.beanstalk_leaf_block.func_176223_P().func_177226_a(BeanstalkLeafBlock.field_176239_P, 
                                                                                BeanstalkLeafBlock._PROTECTOR);
    } else {
      mainLeaf = MinecraftGlue.Blocks_leaves.func_176223_P()
          .func_177226_a(BlockOldLeaf.field_176239_P, BlockPlanks.EnumType.JUNGLE)
          .func_177226_a(BlockLeaves.field_176236_b, false)
          .func_177226_a(BlockLeaves.field_176237_a, !lootable);
    }
    return mainLeaf;
  }
  
  /**
   * Non-lootable stalks get weakened beanstalk leaves; lootable ones get enchanted leaves.
   */
  final static IBlockState alternateLeaves(boolean lootable) {
    final IBlockState altLeaf;
    if (!lootable) {
      altLeaf = PinklyItems.beanstalk_leaf_block.func_176223_P()
                      .func_177226_a(BeanstalkLeafBlock.field_176239_P,
                                     BeanstalkLeafBlock._WEAKENED);
    } else {
      altLeaf = PinklyItems.beanstalk_leaf_block.func_176223_P()
                      .func_177226_a(BeanstalkLeafBlock.field_176239_P,
                                     BeanstalkLeafBlock._ENCHANTED);
    }
    return altLeaf;
  }
  
  /**
   * Non-lootable stalks use the plain web block as the trap; lootable ones use the beanstalk trap
   * leaf.
   */
  final static IBlockState trappingLeaves(boolean lootable) {
    final IBlockState altLeaf;
    if (!lootable) {
      altLeaf = MinecraftGlue.Blocks_web.func_176223_P();
    } else {
      altLeaf = PinklyItems.beanstalk_leaf_block.func_176223_P()
                      .func_177226_a(BeanstalkLeafBlock.field_176239_P,
                                     BeanstalkLeafBlock._TRAP);
    }
    return altLeaf;
  }
    
  final static IBlockState defaultBarkLights() { return PinklyItems.beanstalk_glowstone.func_176223_P(); }

  final void addVineMaybe(World world, Random rand, BlockPos rc, PropertyBool direction) {
      // Places a vine with one chance in four, and only on an empty spot, so existing blocks are
      // never overwritten.
      if (rand.nextInt(4) == 0 && world.func_175623_d(rc)) {
        this.func_175903_a(world, rc, MinecraftGlue.Blocks_vine.func_176223_P().func_177226_a(direction, true));
      }
  }

  // always add (if spot is empty)
  final void addVine(World world, Random rand, BlockPos rc, PropertyBool direction) {
    if (world.func_175623_d(rc)) {
      this.func_175903_a(world, rc, MinecraftGlue.Blocks_vine.func_176223_P().func_177226_a(direction, true));
    }
  }
    
  /**
   * For each stored leaf and each facing in EnumFacing.field_176754_o, the neighbour one step out
   * gets a vine with even odds. This happens when the neighbour is air, or when it already holds a
   * vine and the facing equals dominant. A null dominant limits vines to air spots. The vine
   * property is picked from func_176734_d of the facing.
   */
  final void addVines(World world, Random rand, @Nullable final EnumFacing dominant, final List<BlockPos> leaves) {
    final IBlockState vineState = MinecraftGlue.Blocks_vine.func_176223_P();
    for (BlockPos leaf_pos: leaves) {
      for (EnumFacing facing: EnumFacing.field_176754_o) {
        BlockPos t = leaf_pos.func_177967_a(facing, 1);
        IBlockState next = world.func_180495_p(t);
        if (next.func_177230_c().isAir(next, world, t) || 
            (facing==dominant && next.func_177230_c()==MinecraftGlue.Blocks_vine)) {
          if (rand.nextBoolean()) {
            IBlockState updated = vineState.func_177226_a(BlockVine.func_176267_a(facing.func_176734_d()), true);
            this.func_175903_a(world, t, updated);
          }
        }
      }
    }
  }
  
  /**
   * Looser than airOrLeavesStrict: it also accepts vines and any baby beanstalk block.
   */
  final boolean airOrLeaves(World world, BlockPos rc) {  
    IBlockState state = world.func_180495_p(rc);
    Block block = state.func_177230_c();

    return block.isAir(state, world, rc) || 
        block.isLeaves(state, world, rc) || 
        (block == MinecraftGlue.Blocks_vine) ||
        (block instanceof WorldGenBabyBeanstalk);
  }
 
  /**
   * Used for leaf layers, so leaves only fill air or replace leaves, never vines or saplings.
   */
  final boolean airOrLeavesStrict(World world, BlockPos rc) {  
    IBlockState state = world.func_180495_p(rc);
    Block block = state.func_177230_c();
    return block.isAir(state, world, rc) || block.isLeaves(state, world, rc);
  }
    
  final static IBlockState woolOf(EnumDyeColor color) {
    return MinecraftGlue.Blocks_wool.func_176223_P().func_177226_a(BlockColored.field_176581_a, color);
  }

  /**
   * Crude approximation
   *
   * @param rand ignored
   */
  @Override protected boolean func_175929_a(World world, Random rand, BlockPos rc, int height) {
    boolean clear = false;
    // Height is raised by one and the loop runs dy from 0 to that value inclusive, so a height of
    // 10 checks 12 layers.
    height += 1;
    // Rejects a base below y 1, or a top that would pass the world height.
    if (rc.func_177956_o() < 1 || rc.func_177956_o() + height > MinecraftGlue.WORLD_HEIGHT()) return false;
    clear = true;
    PinklyBlock.BlockXyz  xyz = new PinklyBlock.BlockXyz(world, rc);
    for (int dy = 0; dy <= height; ++dy) {
      // The base layer is a 5x5 square with half-width 2. Higher layers are 7x7 unless
      // trunkRadiiAdjustment shifts the half-width away from 3.
      int halfwidth = (dy==0? 2 : (3+this.trunkRadiiAdjustment(rc, dy, height)));
      for (int dx = -halfwidth; dx <= halfwidth && clear; ++dx) {
        for (int dz = -halfwidth; dz <= halfwidth && clear; ++dz) {
          BlockPos spot = rc.func_177982_a(dx, dy, dz);
          if (!BeanstalkUtils.isStalkGenReplaceable(xyz.set(spot))) {
                clear = false;
            }
        }
      }
      // Stops at the first blocked layer instead of scanning the rest.
      if (!clear) {
        return clear;
      }
    }
    return clear;
  }
    
  protected void growLeavesLayer(World world, BlockPos topCenter, int radius, 
                                 IBlockState leaveState, boolean deferVines) {
    // Clearing here means genLeaves only ever holds the latest deferred layer.
    if (deferVines) {
      this.genLeaves.clear();
    }
    int radiusSquared = radius * radius;
    for (int x = -radius; x <= radius; ++x) {
        for (int z = -radius; z <= radius; ++z) {
            // Disc test: a radius of 2 covers 13 positions, counted column by column as 5 + 3 + 3
            // + 1 + 1.
            if (x * x + z * z <= radiusSquared) {
                BlockPos blockpos = topCenter.func_177982_a(x, 0, z);
                if (this.airOrLeavesStrict(world, blockpos)) {
                    this.func_175903_a(world, blockpos, leaveState);
                    if (deferVines) {
                      this.genLeaves.add(blockpos);
                    }
                }
            }
        }
    }
  }

  /**
   * Overrides the parent's layer routine so it uses getLayerLeaves and never defers vines.
   */
  @Override
  protected final void func_175928_b(World world, BlockPos topCenter, int radius) {
    growLeavesLayer(world, topCenter, radius, this.getLayerLeaves(), false);
  }

  /**
   * Only has work after a growLeavesLayer call with deferVines true. It empties the list
   * afterwards so the same layer is not vined twice.
   */
  final void addVineCurtainAroundLastLayer(World world, Random rand) {
    if (!this.genLeaves.isEmpty()) {
      this.addVines(world, rand, null, this.genLeaves);
      this.genLeaves.clear();
    }
  }
  
  /**
   * Shared by growLeavesLayer and addVineCurtainAroundLastLayer. If a second deferred layer is
   * grown before the curtain call, the first layer's positions are lost.
   */
  protected ArrayList<BlockPos> genLeaves = new ArrayList<BlockPos>(200);
  protected final IBlockState _treeLights;
  protected IBlockState _layerLeaves;
}
