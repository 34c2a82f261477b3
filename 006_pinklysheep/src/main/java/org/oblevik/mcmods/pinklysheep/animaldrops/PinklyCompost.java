/*
 * Defines a compost fertilizer that grows the block it is applied to and also grows every
 * IsGrowable plant that PinklyBlock.getAllSurrounding finds around that position. A single static
 * selector decides the bonus plant: normally a pinkly flower from FertilizerHelper, none on dirty
 * dirt, and on infrequent rolls a melon stem or wild potato instead. Two stateless predicates
 * classify block states as growable plants or as tuber soil. A static helper rolls a weighted dye
 * color.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockStem;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.FertilizerHelper;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizerResultSelector;
import org.oblevik.mcmods.pinklysheep.apis.ISuperFertilizer;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Compost that also grows all growable plants around the fertilized block.
 * <p>
 * The fertilizer selector picks pinkly flowers as bonus plants, except on
 * dirty dirt; infrequently a melon stem or wild potato is chosen instead.
 */
public final class PinklyCompost extends Compost implements ISuperFertilizer
{
    /**
     * One shared instance is returned for every position by getResultSelector; it declares no
     * fields, so all variation comes from the Random passed in.
     */
    private static IFertilizerResultSelector PinklyPicker = new FertilizerHelper.BasicGrassFertilizerSelector() {
        @Override
        public IBlockState getFertilizerBonusPlantBlock(World world, Random rand, BlockPos pos, IBlockState state) {
            final IBlockState substrate = world.func_180495_p(pos.func_177977_b());
            IBlockState choice;
            // On dirty dirt no flower is picked, which leaves choice null, so only the wild potato
            // branch below can still supply a plant.
            if (substrate.func_177230_c()==PinklyItems.dirty_dirt_block) {
                choice = null;
            } else {
                choice = FertilizerHelper.PinklyFlowerPicker.getFertilizerBonusPlantBlock(world, rand, pos, state);
            }
            // About one roll in INFREQUENT.value allows a substitution, and a coin flip picks the
            // kind. Melon only replaces an existing flower pick, and potato only fills an empty
            // one. For example, a melon flip on dirty dirt still returns null.
            if (rand.nextInt(PinklyConfig.SpawnFrequency.INFREQUENT.value)==0) {
                final boolean melon_preferred = rand.nextBoolean();
                if (melon_preferred && choice!=null) {
                    choice = PinklyItems.melon_stem.func_176223_P();
                }
                else if (!melon_preferred && choice==null) {
                    choice = PinklyItems.wildpotato_cropblock.func_176223_P();
                }
            }
            return choice;
        }
    };

    /**
     * grow() casts every block matched here to IGrowable, so any block class added to this test
     * must implement that interface.
     */
    public static final class IsGrowable implements Predicate<IBlockState>
    {
        public static final IsGrowable check = new IsGrowable();

        @Override
        public boolean apply(IBlockState instate) {
            boolean match = false;
            // A null state never matches.
            if (instate!=null) {
                final Block block = instate.func_177230_c();
                match = (block instanceof BlockCrops) || (block instanceof BlockStem)
                        || (block instanceof BlockDoublePlant) || (block instanceof BlockGrass) || (block instanceof BlockCocoa);
            }
            return match;
        }
    }
    /**
     * Matches dirty dirt, or vanilla dirt whose variant is coarse dirt; other dirt variants do not
     * match.
     */
    public static final class IsTuberGrowableSoil implements Predicate<IBlockState>
    {
        public static final IsTuberGrowableSoil check = new IsTuberGrowableSoil();

        @Override
        public boolean apply(IBlockState instate) {
            boolean match = false;
            if (instate!=null) {
                final Block block = instate.func_177230_c();
                match = (block ==PinklyItems.dirty_dirt_block) || (block ==MinecraftGlue.Blocks_dirt && instate.func_177229_b(BlockDirt.field_176386_a)==BlockDirt.DirtType.COARSE_DIRT);
            }
            return match;
        }
    }

    public PinklyCompost() {
        super("pinkly_poop", false);
    }

    @Override
    public boolean isFertilizable(final IBlockState blockstate) {
        // Widens the parent's fertilizable set to dirty dirt, which the selector then treats as
        // the no-flower case.
        return super.isFertilizable(blockstate) || blockstate.func_177230_c()==PinklyItems.dirty_dirt_block;
    }
    @Override
    public IFertilizerResultSelector getResultSelector(World world, BlockPos pos, IBlockState state) {
        return PinklyPicker;
    }
    @Override
    public void grow(IGrowable growable, World world, BlockPos pos, IBlockState state, ItemStack stack) {
        // Neighbours are collected before the central block grows, so a change caused by that
        // growth does not alter which neighbours get processed.
        final List<PinklyBlock.BlockXyz> targets = PinklyBlock.getAllSurrounding(world, pos, IsGrowable.check, -1);
        growable.func_176474_b(world, world.field_73012_v, pos, state);
        for (PinklyBlock.BlockXyz target : targets) {
            final IGrowable targetGrowable = (IGrowable)target.state.func_177230_c();
            // Each neighbour is grown only if its own check passes on the state captured when the
            // list was built.
            if (targetGrowable.func_176473_a(world, target.pos, target.state, world.field_72995_K)) {
                targetGrowable.func_176474_b(world, world.field_73012_v, target.pos, target.state);
            }
        }
    }
    @Override
    protected void checkApplyAdvancements(World world, EntityPlayer player, BlockPos pos, ItemStack with) {
        // Only real players earn the advancement; other players applying compost trigger nothing.
        if (MinecraftGlue.isRealPlayer(player)) {
            InternalAdvancement.PINKLY_COMPOST_APPLIED.trigger(player);
        }
    }

    /**
     * Maps one roll in 0..99 onto cumulative bands: yellow 10%, light blue 5%, lime 10%, red 12%,
     * orange 3%, purple 10%, magenta 10%, pink 40%. For example, a roll of 37 fails every test up
     * to i<37 and lands on orange.
     */
    public static EnumDyeColor getRandomPinklyAwesomenessColor(Random random) {
        final int i = random.nextInt(100);
        return (i<10 ? EnumDyeColor.YELLOW
                : (i<15 ? EnumDyeColor.LIGHT_BLUE
                : (i<25 ? EnumDyeColor.LIME
                : (i<37 ? EnumDyeColor.RED
                : (i<40 ? EnumDyeColor.ORANGE
                : (i<50 ? EnumDyeColor.PURPLE
                : (i<60 ? EnumDyeColor.MAGENTA
                /* >=60*/: EnumDyeColor.PINK)))))));
    }
}
