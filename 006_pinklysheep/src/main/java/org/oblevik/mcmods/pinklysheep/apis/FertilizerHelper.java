package org.oblevik.mcmods.pinklysheep.apis;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.crops.KilledPlantBlock;
import org.oblevik.mcmods.pinklysheep.fluids.BlessedEarthBlock;

/**
 * Applies an {@link IFertilizer} item to the block it is used on: poisonous fertilizers kill
 * poisonable plants, bio-waste that takes the item is moved on towards its prime, prep-only
 * blocks are turned into grass, growables are grown (by the
 * {@link ISuperFertilizer} itself when it is one), and grass sprouts plants picked by the
 * fertilizer's {@link IFertilizerResultSelector}. Area fertilizers also reach the blocks
 * around the used one. One item is used up unless the player is in creative mode.
 */
public final class FertilizerHelper {
    /** How far around the used block an area application reaches. */
    private static final int AREA_RADIUS = 1;

    private FertilizerHelper() {
    }

    /**
     * Picks plain grass as the prepared block and tall grass as the basic plant; the bonus plant
     * is a flower fitting the biome.
     */
    public static class BasicGrassFertilizerSelector implements IFertilizerResultSelector {
        @Override
        public IBlockState getFertilizerBonusPlantBlock(World world, Random rand, BlockPos pos, IBlockState origPlantState) {
            return BiomeFlowerPicker.getFertilizerBonusPlantBlock(world, rand, pos, origPlantState);
        }

        @Override
        public IBlockState getFertilizerPrepBlock(World world, Random rand, BlockPos pos) {
            return MinecraftGlue.Blocks_grass.func_176223_P();
        }

        @Override
        public IBlockState getFertilizerBasicPlantBlock(World world, Random rand, BlockPos pos) {
            return MinecraftGlue.Blocks_tallgrass.func_176223_P();
        }
    }

    /** Picks one of the flowers that the biome grows: a dandelion or a poppy. */
    public static final class BiomeFlowerPicker {
        private BiomeFlowerPicker() {
        }

        public static IBlockState getFertilizerBonusPlantBlock(World world, Random rand, BlockPos pos, @Nullable IBlockState origPlantState) {
            return (rand.nextInt(3) == 0 ? MinecraftGlue.Blocks_red_flower : MinecraftGlue.Blocks_yellow_flower).func_176223_P();
        }
    }

    /** Picks the mod's own pinkly fungus as the bonus plant where it can stand, else a biome flower. */
    public static final class PinklyFlowerPicker {
        private PinklyFlowerPicker() {
        }

        public static IBlockState getFertilizerBonusPlantBlock(World world, Random rand, BlockPos pos, @Nullable IBlockState origPlantState) {
            return rand.nextInt(4) == 0 || !PinklyItems.pinkly_fungi.func_176196_c(world, pos) ? BiomeFlowerPicker.getFertilizerBonusPlantBlock(world, rand, pos, origPlantState)
                    : PinklyItems.pinkly_fungi.func_176223_P();
        }
    }

    private static final IFertilizerResultSelector BASIC = new BasicGrassFertilizerSelector();

    /** Plants and grass that a poisonous fertilizer kills. */
    public static boolean isPoisonable(IBlockState state) {
        final Block block = state.func_177230_c();
        return block == MinecraftGlue.Blocks_grass || block instanceof BlockTallGrass || block instanceof BlockDoublePlant
                || block instanceof BlockSapling || block instanceof BlockCrops || block instanceof BlockStem
                || block instanceof BlockLeaves || (block instanceof BlockBush && !(block instanceof KilledPlantBlock));
    }

    /** Blessed earth that is old enough to feed what grows on it. */
    public static boolean isUsableBlessedEarth(IBlockState state) {
        if (!(state.func_177230_c() instanceof BlessedEarthBlock))
            return false;
        final BioWasteStage stage = ((BlessedEarthBlock) state.func_177230_c()).getAgeStage(state);
        return stage != BioWasteStage.PREMATURE && stage != BioWasteStage.UNUSABLE;
    }

    /** What a poisoned plant or grass turns into. */
    private static IBlockState killed(IBlockState state) {
        final Block block = state.func_177230_c();
        if (block == MinecraftGlue.Blocks_grass)
            return MinecraftGlue.Blocks_dirt.func_176223_P();
        if (block instanceof BlockLeaves)
            return MinecraftGlue.Blocks_air.func_176223_P();
        if (block instanceof BlockSapling)
            return KilledPlantBlock.ofType(KilledPlantBlock.Type.SAPLING);
        if (block instanceof BlockCrops || block instanceof BlockStem)
            return KilledPlantBlock.ofType(KilledPlantBlock.Type.CROP);
        if (block instanceof BlockDoublePlant)
            return KilledPlantBlock.ofType(KilledPlantBlock.Type.TALLFLOWER);
        return KilledPlantBlock.ofType(KilledPlantBlock.Type.GRASS);
    }

    /**
     * Uses the fertilizer stack on the block at pos; true when anything changed (the item is then
     * used up unless the player is in creative mode).
     */
    public static boolean applyFertilizer(ItemStack stack, World world, BlockPos pos, EntityPlayer player, EnumHand hand) {
        if (!(stack.func_77973_b() instanceof IFertilizer))
            return false;
        final IFertilizer fertilizer = (IFertilizer) stack.func_77973_b();
        final IBlockState state = world.func_180495_p(pos);
        if (!takes(fertilizer, state))
            return false;
        if (world.field_72995_K)
            return true;
        boolean applied = applyAt(fertilizer, stack, world, pos, state);
        if (fertilizer.isAreaApplication(state))
            for (BlockPos at : BlockPos.func_177980_a(pos.func_177982_a(-AREA_RADIUS, 0, -AREA_RADIUS), pos.func_177982_a(AREA_RADIUS, 0, AREA_RADIUS)))
                if (!at.equals(pos)) {
                    final IBlockState around = world.func_180495_p(at);
                    if (takes(fertilizer, around))
                        applied |= applyAt(fertilizer, stack, world, at.func_185334_h(), around);
                }
        if (applied && !player.field_71075_bZ.field_75098_d)
            stack.func_190918_g(1);
        return applied;
    }

    /** A fertilizer takes to any growable plant, as bone meal does, and to the blocks it names. */
    private static boolean takes(IFertilizer fertilizer, IBlockState state) {
        return state.func_177230_c() instanceof IGrowable || fertilizer.isFertilizable(state);
    }

    private static boolean applyAt(IFertilizer fertilizer, ItemStack stack, World world, BlockPos pos, IBlockState state) {
        final Random rand = world.field_73012_v;
        final Block block = state.func_177230_c();
        final IFertilizerResultSelector selector = fertilizer instanceof ISuperFertilizer
                ? ((ISuperFertilizer) fertilizer).getResultSelector(world, pos, state) : BASIC;
        if (fertilizer.isPoisonous() && isPoisonable(state))
            return world.func_175656_a(pos, killed(state));
        if (block instanceof IBioWaste)
            return ((IBioWaste) block).alterStage(world, pos, state, BioWasteStage.PRIME, stack);
        if (fertilizer.isPrepOnly(state)) {
            final IBlockState prepared = selector.getFertilizerPrepBlock(world, rand, pos);
            return prepared != null && prepared != state && world.func_175656_a(pos, prepared);
        }
        if (block instanceof IGrowable && !(block == MinecraftGlue.Blocks_grass)) {
            final IGrowable plant = (IGrowable) block;
            if (!plant.func_176473_a(world, pos, state, false))
                return false;
            if (fertilizer instanceof ISuperFertilizer)
                ((ISuperFertilizer) fertilizer).grow(plant, world, pos, state, stack);
            else if (plant.func_180670_a(world, rand, pos, state))
                plant.func_176474_b(world, rand, pos, state);
            return true;
        }
        if (block == MinecraftGlue.Blocks_grass) {
            final BlockPos above = pos.func_177984_a();
            if (!world.func_175623_d(above))
                return false;
            IBlockState plant = fertilizer.isEnriched() ? selector.getFertilizerBonusPlantBlock(world, rand, above, state) : null;
            if (!world.func_175623_d(above))
                return true; // the selector grew something itself, such as a tree
            if (plant == null)
                plant = selector.getFertilizerBasicPlantBlock(world, rand, above);
            return plant != null && world.func_175656_a(above, plant);
        }
        return false;
    }
}
