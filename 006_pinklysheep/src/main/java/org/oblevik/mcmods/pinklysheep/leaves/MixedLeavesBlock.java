/*
 * Base for leaf-like blocks. The main constructor sets two numeric properties (0.175F and 1), the
 * leaf sound, the decorations tab and an axe harvest level, then registers the block unless delay
 * is set. Breaking takes one of two paths. With shears, where field_72995_K is false, the harvest
 * override records a stat and skips the inherited harvest, and onSheared supplies the block's own
 * stack. Otherwise the inherited harvest runs and the getDrops gate decides whether normal drops
 * appear.
 */
package org.oblevik.mcmods.pinklysheep.leaves;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * Base class for shearable, non-opaque leaf-like blocks.
 * <p>
 * Broken blocks drop their normal loot only some of the time; shears
 * harvest the block itself.
 */
public class MixedLeavesBlock extends PinklyBlock implements IShearable {

    /**
     * With delay true nothing registers the block here, so the caller must do it. With delay
     * false, registration is the last step, after every setting above.
     */
    protected MixedLeavesBlock(final String oid, final Material material, final MapColor mapcolor,
                               final boolean hidden, final boolean delay) {
        super(oid, material, mapcolor, hidden);
        this.func_149711_c(0.175F);
        this.func_149713_g(1);
        this.func_149672_a(MinecraftGlue.Block_soundType_Leaves);
        this.func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        this.setHarvestLevel(AXE, WOOD_LEVEL);
        if (!delay) {
            autoregister();
        }
    }

    protected MixedLeavesBlock(final String oid, final Material material,
                               final boolean hidden, final boolean delay) {
        this(oid, material, null, hidden, delay);
    }

    /**
     * CUTOUT draws fully transparent texture pixels as holes; the annotation limits this method to
     * the client.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149662_c(final IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(final IBlockState state) {
        return false;
    }

    /**
     * Every item, world and position is accepted here; the check on the tool that affects drops is
     * in the harvest override below.
     */
    @Override
    public boolean isShearable(final ItemStack item, final IBlockAccess world, final BlockPos pos) {
        return true;
    }

    /**
     * Always a single stack, built by func_180643_i from the state now at pos; the item and
     * fortune arguments do not change it.
     */
    @Override
    public List<ItemStack> onSheared(final ItemStack item, final IBlockAccess world, final BlockPos pos,
                                     final int fortune) {
        return Collections.singletonList(func_180643_i(world.func_180495_p(pos)));
    }

    /**
     * Only a non-empty stack of the shears item, with field_72995_K false, takes the first branch,
     * which records this block's stat and does not call super. An empty hand or any other item
     * goes to super.
     */
    @Override
    public void func_180657_a(final World world, final EntityPlayer player, final BlockPos pos,
                              final IBlockState state, @Nullable final TileEntity te,
                              final ItemStack stack) {
        if (!world.field_72995_K && !MinecraftGlue.ItemStacks_isEmpty(stack)
                && stack.func_77973_b()== MinecraftGlue.Items_shears) {
            player.func_71029_a(StatList.func_188055_a(this));
        }
        else {
            super.func_180657_a(world, player, pos, state, te, stack);
        }
    }

    /**
     * nextInt(5) gives 0 to 4 with equal chance, so super adds drops for 1 to 4, about four breaks
     * in five; nothing already in drops is removed.
     */
    @Override
    public void getDrops(final NonNullList<ItemStack> drops, final IBlockAccess world, final BlockPos pos,
                         final IBlockState state, final int fortune) {
        // One in five breaks drops nothing
        if (0!=randrand(world).nextInt(5))
        super.getDrops(drops, world, pos, state, fortune);
    }

    @Override
    public boolean func_149659_a(final Explosion explosion) {
        return false;
    }

}
