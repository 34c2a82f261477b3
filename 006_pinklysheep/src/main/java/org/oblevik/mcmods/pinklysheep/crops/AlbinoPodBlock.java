/*
 * A directional crop block whose state packs a horizontal facing and an age from 0 to 2. A pod
 * stays only while the block behind it, opposite its facing, is beanstalk bark. Any neighbour
 * change rechecks this and drops the pod if the bark is gone. Random ticks age the pod, and only a
 * pod at age 2 drops lost beans.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * An albino bean pod hanging from the side of beanstalk bark. It ripens over three stages and
 * then gives lost beans; it falls when its bark goes.
 */
public class AlbinoPodBlock extends PinklyBlock {

    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyInteger AGE = PropertyInteger.func_177719_a("age", 0, 2);

    /**
     * New pods face north at age 0. Random ticks drive the aging. A null creative tab keeps the
     * pod out of the creative menus.
     */
    public AlbinoPodBlock() {
        super("albino_pod", MinecraftGlue.Material_plants, true);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(AGE, 0));
        func_149675_a(true);
        func_149711_c(0.2F);
        func_149672_a(MinecraftGlue.Block_soundType_Wood);
        func_149647_a(null);
    }

    /** Whether a pod may hang from the block at the position: beanstalk bark. */
    public static boolean canPodStay(World world, BlockPos bark, ItemStack beans) {
        // The beans argument is not consulted; only the block at the given position decides.
        final Block block = world.func_180495_p(bark).func_177230_c();
        return block == PinklyItems.beanstalk_log;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // A horizontal clicked face is kept as the facing; clicking up or down falls back to
        // NORTH.
        final EnumFacing toward = facing.func_176740_k().func_176722_c() ? facing : EnumFacing.NORTH;
        return func_176223_P().func_177226_a(FACING, toward);
    }

    private boolean isAttached(World world, BlockPos pos, IBlockState state) {
        // The bark is the neighbour opposite the facing, so a pod facing north hangs from the
        // block to its south.
        return canPodStay(world, pos.func_177972_a(state.func_177229_b(FACING).func_176734_d()), ItemStack.field_190927_a);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos from) {
        // Drops the pod with fortune 0 and then clears it. Since an unripe pod drops nothing, a
        // detached unripe pod simply vanishes.
        if (!isAttached(world, pos, state)) {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Each random tick has a 1 in 5 chance to advance one stage, up to 2. Flag 2 sends the
        // change to clients.
        if (state.func_177229_b(AGE) < 2 && rand.nextInt(5) == 0) {
            world.func_180501_a(pos, state.func_177226_a(AGE, state.func_177229_b(AGE) + 1), 2);
        }
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // A ripe pod gives one lost bean, plus a second one on a 1 in 4 roll.
        if (state.func_177229_b(AGE) >= 2) {
            drops.add(new ItemStack(PinklyItems.jacks_lost_beans, 1 + (PinklyBlock.randrand(world).nextInt(4) == 0 ? 1 : 0)));
        }
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low two bits hold the horizontal index and bits 2 to 3 hold the age. Meta 11 decodes
        // to index 11&3 = 3 and age (11>>2)&3 = 2. Metas 12 to 15 would decode to age 3, so the
        // age is capped at 2.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)).func_177226_a(AGE, Math.min(2, (meta >> 2) & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // The inverse of func_176203_a: index 3 at age 2 encodes as 3 | (2<<2) = 11.
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(AGE) << 2);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, AGE);
    }
}
