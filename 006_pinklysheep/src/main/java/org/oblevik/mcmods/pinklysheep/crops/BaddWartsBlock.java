/*
 * A four-stage bush crop: placement and survival require soil that accepts it, and random ticks or
 * bone meal raise its age one step at a time up to 3. The drop count depends on ripeness. Age is
 * the block state's only property and maps directly to meta 0 to 3.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.BlockBush;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Badwarts: a wart that grows only on soil that takes it (darkened soul sand), slowly, and
 * gives more warts once ripe.
 */
public class BaddWartsBlock extends BlockBush implements IGrowable, Oidable {

    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 3);
    private static final String _OID = "badwarts_crop";

    /**
     * Random ticks are enabled so func_180650_b can age the crop. A null creative tab keeps the
     * crop block out of the creative menus; the badwart item is what players handle.
     */
    public BaddWartsBlock() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(AGE, 0));
        func_149663_c("pnk_" + _OID);
        func_149675_a(true);
        func_149647_a(null);
        func_149672_a(MinecraftGlue.Block_soundType_Plant);
        PinklyBlock.autoregisterBlock(this, _OID, true);
    }

    @Override
    public String oid() {
        return _OID;
    }

    @Override
    public String oid(ItemStack stack) {
        return _OID;
    }

    @Override
    public boolean func_180671_f(World world, BlockPos pos, IBlockState state) {
        // Survival defers to the soil block's own canSustainPlant check for this plant, rather
        // than to the bush rule below.
        final BlockPos below = pos.func_177977_b();
        final IBlockState soil = world.func_180495_p(below);
        return soil.func_177230_c().canSustainPlant(soil, world, below, EnumFacing.UP, this);
    }

    @Override
    protected boolean func_185514_i(IBlockState soil) {
        // Only darkened soul sand counts as soil in the inherited bush checks.
        return soil.func_177230_c() == PinklyItems.darkened_soulsand_block;
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // The inherited bush tick runs first. After it, each tick has a 1 in 12 chance to advance
        // one stage, until age 3.
        super.func_180650_b(world, pos, state, rand);
        if (state.func_177229_b(AGE) < 3 && rand.nextInt(12) == 0) {
            world.func_180501_a(pos, state.func_177226_a(AGE, state.func_177229_b(AGE) + 1), 2);
        }
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // A ripe crop drops 2 + nextInt(3 + fortune) warts: 2 to 4 with no fortune, 2 to 6 with
        // fortune 2. Unripe crops return just the one wart that planted them.
        final int n = (state.func_177229_b(AGE) >= 3) ? 2 + PinklyBlock.randrand(world).nextInt(3 + fortune) : 1;
        drops.add(new ItemStack(PinklyItems.badwarts, n));
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean client) {
        // Bone meal is offered only before the crop is ripe.
        return state.func_177229_b(AGE) < 3;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        // Every accepted bone meal use succeeds, unlike the random ticks.
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        // Advances exactly one stage, capped at 3.
        world.func_180501_a(pos, state.func_177226_a(AGE, Math.min(3, state.func_177229_b(AGE) + 1)), 2);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking with 3 maps all sixteen metas onto the four ages.
        return func_176223_P().func_177226_a(AGE, meta & 3);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(AGE);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, AGE);
    }
}
