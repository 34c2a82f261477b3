// Stand-in for Minecraft's BlockStem: a melon or pumpkin stem that ages 0..7 and then grows its fruit beside it.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockStem extends BlockBush implements IGrowable {
    /** AGE */
    public static final PropertyInteger field_176484_a = PropertyInteger.func_177719_a("age", 0, 7);
    /** FACING: up until the stem has fruit, then towards it */
    public static final PropertyDirection field_176483_b = PropertyDirection.func_177712_a("facing", f -> f != EnumFacing.DOWN);
    /** crop */
    private final Block field_149877_a;

    protected BlockStem(Block crop) {
        this.field_149877_a = crop;
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176484_a, 0).func_177226_a(field_176483_b, EnumFacing.UP));
    }

    @Override
    protected boolean func_185514_i(IBlockState state) {
        return state.func_177230_c() == Blocks.field_150458_ak;
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        // A fixed one-in-five chance with no light check, unlike Minecraft, whose odds depend on
        // light and the farmland.
        if (world.func_180495_p(pos).func_177230_c() != this || rand.nextInt(5) != 0)
            return;
        int age = state.func_177229_b(field_176484_a);
        if (age < 7) {
            world.func_180501_a(pos, state.func_177226_a(field_176484_a, age + 1), 2);
            return;
        }
        for (EnumFacing side : EnumFacing.Plane.HORIZONTAL)
            if (world.func_180495_p(pos.func_177972_a(side)).func_177230_c() == field_149877_a)
                return;
        BlockPos at = pos.func_177972_a(EnumFacing.Plane.HORIZONTAL.func_179518_a(rand));
        // Only needs air at the spot, while Minecraft also checks the soil under it.
        if (world.func_175623_d(at)) {
            world.func_175656_a(at, field_149877_a.func_176223_P());
            // Minecraft works out the facing in getActualState rather than storing it, and the
            // metadata here keeps only the age.
            world.func_175656_a(pos, state.func_177226_a(field_176483_b, EnumFacing.func_176737_a(at.func_177958_n() - pos.func_177958_n(), 0, at.func_177952_p() - pos.func_177952_p())));
        }
    }

    /** growStem */
    public void func_176482_g(World world, BlockPos pos, IBlockState state) {
        // Always adds 2, where Minecraft adds a random 2 to 5.
        world.func_180501_a(pos, state.func_177226_a(field_176484_a, Math.min(7, state.func_177229_b(field_176484_a) + 2)), 2);
    }

    /** getSeedItem */
    protected Item func_176481_j() {
        // One fixed item for both crops, unlike Minecraft's pumpkin or melon seeds.
        return Items.field_190931_a;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Items.field_190931_a;
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return state.func_177229_b(field_176484_a) < 7;
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        func_176482_g(world, pos, state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176484_a, meta & 7);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176484_a);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176484_a, field_176483_b);
    }
}
