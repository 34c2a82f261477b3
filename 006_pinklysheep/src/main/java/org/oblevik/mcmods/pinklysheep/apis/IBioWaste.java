package org.oblevik.mcmods.pinklysheep.apis;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block of animal or plant waste that ages through {@link BioWasteStage stages}, may feed the
 * plants above it and may be hurried or held back by the items used on it.
 */
public interface IBioWaste {
    /** The age stored in the state, or 0 for a state of another block. */
    int getAge(IBlockState state);

    BioWasteStage getAgeStage(IBlockState state);

    /** The age at which the waste is fully matured. */
    int getMaturityAge();

    boolean isFertile(IBlockState state);

    /** Whether using the given item on the waste in this state would change its stage. */
    boolean canAlterStage(ItemStack with, IBlockState state);

    /** Moves the waste to the given stage, caused by the given item; true when the block changed. */
    boolean alterStage(World world, BlockPos pos, IBlockState state, BioWasteStage to, ItemStack with);

    /** Whether the waste harms the given thing (a block, plant or entity) on or above it. */
    boolean isHarmfulFor(Object o);

    /** The chance that a plant growing on the waste grows this tick, given the plant's own chance. */
    float getGrowthChanceFor(World world, BlockPos pos, IBlockState state, float defaultChance);

    /** Adds the worms, larvae or grubs living in the waste to its drops. */
    void addSquirmyDrops(List<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune);

    /** Adds the seeds that sprout in the waste to its drops. */
    void addViableSeedDrops(List<ItemStack> drops, World world, IBlockState state, int fortune);
}
