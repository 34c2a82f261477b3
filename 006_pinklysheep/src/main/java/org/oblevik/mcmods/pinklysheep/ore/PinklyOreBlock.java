package org.oblevik.mcmods.pinklysheep.ore;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;

import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * An ore of the mod: mined with a pickaxe, it drops its item (more with fortune, up to a most)
 * and some experience.
 */
public abstract class PinklyOreBlock extends PinklyBlock {

    private final ItemStack _drop;
    private final int _maxDrops;
    private final int _xp;

    protected PinklyOreBlock(String oid, Material material, ItemStack drop, int xp) {
        this(oid, material, drop, 0, xp);
    }

    protected PinklyOreBlock(String oid, Material material, ItemStack drop, int maxDrops, int xp) {
        super(oid, material, false);
        _drop = drop;
        _maxDrops = maxDrops;
        _xp = xp;
        func_149711_c(3.0F);
        func_149752_b(5.0F);
        setHarvestLevel(PICKAXE, WOOD_LEVEL);
    }

    /**
     * A count raised by fortune as vanilla ores are (each fortune level may multiply it), never
     * above max when max is positive.
     */
    public static int addDropBonus(int count, int fortune, Random rand, int max) {
        if (fortune > 0) {
            count *= 1 + Math.max(0, rand.nextInt(fortune + 2) - 1);
        }
        return (max > 0) ? Math.min(count, max) : count;
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        final ItemStack drop = _drop.func_77946_l();
        drop.func_190920_e(addDropBonus(drop.func_190916_E(), fortune, randrand(world), _maxDrops));
        drops.add(drop);
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return _xp > 0 ? MathHelper.func_76136_a(randrand(world), 1, _xp) : 0;
    }
}
