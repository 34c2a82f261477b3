/*
 * The beanstalk sapling block: a right-click with beanstalk grow marks it fed in its tile, and
 * both random ticks and bone meal lead into grow(). grow() first checks that the 5x5 trunk area is
 * free, then picks the full generator if the sapling is fed and the failed one if not. The sapling
 * is cleared before generation, and put back if generation fails.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.TreeGrow;

/**
 * The beanstalk sapling a lost bean plants. Fed with beanstalk grow, it shoots up into a whole
 * beanstalk (with its loot) once there is room for the 5x5 trunk; unfed, it may only manage a
 * failed, lootless stalk.
 */
public final class BabyBeanstalk extends WorldGenBabyBeanstalk implements IGrowable {

    private static final String _OID = "beanstalk_sapling";

    /**
     * Ticks randomly so that func_180650_b gets its chance to grow the stalk, and registers the
     * fed-state tile under the same id as the block.
     */
    public BabyBeanstalk() {
        super(_OID);
        func_149675_a(true);
        PinklyBlock.autoregisterBlockTile(BabyBeanstalkTileEntity.class, _OID);
    }

    @Override
    public String oid() {
        return _OID;
    }

    /**
     * All states share meta 0; the fed flag lives in the tile entity, not in the block state.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new BabyBeanstalkTileEntity();
    }

    /** Beanstalk grow in hand feeds the sapling. */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        // Returns false for an empty hand, for any item but beanstalk grow, or for a sapling that
        // is already fed, so the click goes on to other handlers. Otherwise it returns true on
        // both sides, even when setFed fails.
        final ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b() || held.func_77973_b() != PinklyItems.beanstalkgrow || isFed(world, pos, state)) {
            return false;
        }
        if (MinecraftGlue.isaServerWorld(world) && setFed(world, pos, state)) {
            MinecraftGlue.Effects.playFertilizedSuccessfully(world, pos);
            if (MinecraftGlue.getPlayerInSurvival(player)) {
                MinecraftGlue.ItemStacks_decrBy(held, 1);
            }
        }
        return true;
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        if (MinecraftGlue.isaServerWorld(world) && rand.nextInt(7) == 0) {
            grow(world, rand, pos, state);
        }
    }

    /** Grows the stalk where the trunk fits: a whole beanstalk if fed, else a failed one. */
    boolean grow(World world, Random rand, BlockPos pos, IBlockState state) {
        // A null area means the trunk does not fit, so nothing changes and the sapling stays.
        final TreeGrow.NxMArea trunk = BeanstalkUtils.get5x5BeanstalkTrunkArea(world, pos, state);
        if (trunk == null) {
            return false;
        }
        final boolean surface = world.field_73011_w.func_76569_d();
        final WorldGenBeanstalk generator = isFed(world, pos, state) ? new BeanstalkGenerator(surface) : new FailedBeanstalkGenerator(surface);
        // The sapling is removed before generation so the generator can build on its own position.
        // On failure it is restored with flag 4.
        world.func_175698_g(pos);
        if (!generator.func_180709_b(world, rand, pos)) {
            world.func_180501_a(pos, state, 4);
            return false;
        }
        return true;
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean client) {
        return isFed(world, pos, state);
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        // Even when accepted, bone meal succeeds with only a 25% chance per use.
        return rand.nextFloat() < 0.25F;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        grow(world, rand, pos, state);
    }
}
