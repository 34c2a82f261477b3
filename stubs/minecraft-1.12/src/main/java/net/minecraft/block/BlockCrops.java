// Stand-in for Minecraft's BlockCrops: a farmland crop that ages 0..7, growing on random ticks and with bone meal.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class BlockCrops extends BlockBush implements IGrowable {
    /** AGE */
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    protected BlockCrops() {
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(func_185524_e(), 0));
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return state.func_177230_c() == Blocks.field_150458_ak;
    }

    /** getAgeProperty */
    protected PropertyInteger func_185524_e() {
        return field_176488_a;
    }

    /** getMaxAge */
    public int func_185526_g() {
        return 7;
    }

    /** getAge */
    protected int func_185527_x(IBlockState state) {
        return state.func_177229_b(func_185524_e());
    }

    /** withAge */
    public IBlockState func_185528_e(int age) {
        return func_176223_P().func_177226_a(func_185524_e(), age);
    }

    /** isMaxAge */
    public boolean func_185525_y(IBlockState state) {
        return func_185527_x(state) >= func_185526_g();
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        // Growth here is a flat one-in-five chance per random tick. Minecraft's crops also need
        // light level 9 or more, roll against a growth chance taken from the nearby farmland and
        // crops, and fire Forge's crop-grow events.
        if (world.func_180495_p(pos).func_177230_c() == this && !func_185525_y(state) && rand.nextInt(5) == 0)
            world.func_180501_a(pos, func_185528_e(func_185527_x(state) + 1), 2);
    }

    /** getSeed */
    protected Item func_149866_i() {
        return Items.field_151014_N;
    }

    /** getCrop */
    protected Item func_149865_P() {
        return Items.field_151015_O;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return func_185525_y(state) ? func_149865_P() : func_149866_i();
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return !func_185525_y(state);
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        func_176487_g(world, pos, state);
    }

    /** grow: a bonemeal's worth of ages, up to the last */
    public void func_176487_g(World world, BlockPos pos, IBlockState state) {
        world.func_180501_a(pos, func_185528_e(Math.min(func_185526_g(), func_185527_x(state) + func_185529_b(world))), 2);
    }

    /** getBonemealAgeIncrease */
    protected int func_185529_b(World world) {
        return MathHelper.func_76136_a(world.field_73012_v, 2, 5);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_185528_e(meta);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return func_185527_x(state);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176488_a);
    }
}
