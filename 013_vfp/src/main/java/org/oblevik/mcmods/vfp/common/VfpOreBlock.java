package org.oblevik.mcmods.vfp.common;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A VFP mineral ore: mined with a stone pickaxe or better, it drops its stack of crystals
 * (more with fortune) and some experience.
 */
public class VfpOreBlock extends VfpPlainBlock {

    private final ItemStack _drop;
    private final int _xp;

    /**
     * @param drop what one ore block drops
     * @param xpOrLevel most experience mining it gives
     */
    public VfpOreBlock(VfpOid oid, Block likeBlock, ItemStack drop, Integer xpOrLevel) {
        super(oid, null, likeBlock, MinecraftGlue.CreativeTabs_block);
        _drop = drop;
        _xp = xpOrLevel != null ? xpOrLevel : 0;
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
    }

    @Override
    public VfpOreBlock autoregister() {
        super.autoregister();
        return this;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return _drop.func_77973_b();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return _drop.func_77960_j();
    }

    /** The drop's size, plus up to the fortune level more. */
    @Override
    public int func_149679_a(int fortune, Random random) {
        return _drop.func_190916_E() + (fortune > 0 ? random.nextInt(fortune + 1) : 0);
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        final Random rand = world instanceof World ? ((World) world).field_73012_v : new Random();
        return _xp > 0 ? 1 + rand.nextInt(_xp) : 0;
    }
}
