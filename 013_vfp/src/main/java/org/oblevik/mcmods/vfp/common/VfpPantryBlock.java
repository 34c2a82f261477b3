package org.oblevik.mcmods.vfp.common;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block that stores a number of portions of one thing (its constituent): breaking it gives
 * back the portions it holds, as many as its profile's capacity (times its compression).
 */
public class VfpPantryBlock extends VfpPlainBlock {

    protected final ItemStack _constituent;
    private final int _multiplier;

    /**
     * @param likeMaterial material, or null for the like block's
     * @param tab creative tab, or null for the block tab
     */
    public VfpPantryBlock(VfpProfile oid, Material likeMaterial, Block likeBlock, ItemStack constituent, CreativeTabs tab) {
        super(oid, likeMaterial, likeBlock, tab);
        _constituent = constituent;
        _multiplier = 1;
    }

    public VfpPantryBlock(VfpProfile oid, Block likeBlock, Item constituent) {
        this(oid, null, likeBlock, new ItemStack(constituent), null);
    }

    /**
     * A more compressed form of another pantry block: same constituent, holding as many more
     * levels as the increment (capped at the levels the profile allows).
     */
    public VfpPantryBlock(VfpProfile oid, VfpPantryBlock from, int compressionIncrement, boolean denser) {
        super(oid, from.func_149688_o(from.func_176223_P()), from, null);
        _constituent = from._constituent;
        _multiplier = oid.compressedCapacity() != null ? VfpCapacity.pinCompressionMultiplier(oid, from._multiplier, compressionIncrement) : from._multiplier;
        if (denser)
            func_149711_c(from.field_149782_v * 2f);
    }

    /** A dense block is twice as hard to break. */
    protected boolean isEffectivelyDense(IBlockState state) {
        return _oid.isDense();
    }

    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        final float hardness = super.func_176195_g(state, world, pos);
        return isEffectivelyDense(state) ? hardness * 2f : hardness;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return _constituent.func_77973_b();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return _constituent.func_77960_j();
    }

    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return _multiplier * _oid.capacity().count();
    }
}
