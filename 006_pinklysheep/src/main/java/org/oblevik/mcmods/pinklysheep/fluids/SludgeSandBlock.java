/*
 * Defines a sludge variant for sand that never grows plants, is never fertile, drops no grubs and
 * ignores fertilizer. At full age 15 it stops aging and, through growFungi, turns a sand-like
 * block under a column shorter than three into new sludge sand at age 0. Any neighbor change on
 * the server drops a fully aged block to 14, which lets aging and spreading resume. Collisions
 * slow entities instead of poisoning them, and sprinting can carry an entity across.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.BioWasteStage;

/**
 * Sand corrupted by sludge. It sustains no plants and spreads into sand-like blocks below it.
 * @see SludgeBlock
 */
public class SludgeSandBlock extends SludgeBlock {

    public SludgeSandBlock() {
        // Endstate 0 is passed to the parent in place of the usual 6, and the sound is switched to
        // sand.
        super("sludge_sand_block", 0);
        this.func_149672_a(MinecraftGlue.Block_soundType_Sand);
    }

    public int getLightValue(final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        // Every state gives off light level 6.
        return 6;
    }

    @Override
    public int func_180651_a(final IBlockState state) {
        // isFertile is always false here, so this always yields 0.
        return this.isFertile(state) ? 3 : 0;
    }

    /**
     * The fully matured state is the maximum age.
     * @see growFungi()
     */
    @Override
    protected IBlockState getMaturedState() {
        return this.func_176223_P().func_177226_a(AGE, SludgeBlock._AGE_MAX);
    }

    /**
     * When fully matured this sand is locked in that stage until a neighbor changes.
     */
    @Override
    protected boolean isAgingInhibited(final World world, final BlockPos pos, final IBlockState state) {
        final int age = this.getAge(state);
        // Age 15 stays put until func_189540_a drops it back to 14; younger states follow the
        // parent's rules.
        return age==SludgeBlock._AGE_MAX ? true : super.isAgingInhibited(world, pos, state);
    }

    @Override
    public boolean canSustainPlant(final IBlockState state, final IBlockAccess world, final BlockPos pos, final EnumFacing direction, final IPlantable plantable) {
        return false;
    }

    @Override
    public boolean isFertile(final IBlockState state) {
        return false;
    }
    
    /**
     * Slows the digging of players and the movement of everything else.
     */
    @Override
    protected Potion choiceOfHarming(final EntityLivingBase entity, final Random rand, final IBlockState state) {
        // Players get slower digging; all other living entities get slower movement.
        return entity instanceof EntityPlayer ? MinecraftGlue.Potion_digSlowdown : MinecraftGlue.Potion_moveSlowdown;
    }

    /**
     * Sprinting entities usually get through, and always when the sand is snowy.
     */
    @Override
    protected boolean shouldSink(final World world, final IBlockState state, final Entity entity) {
        boolean should = !PinklyDamageSource.isVillageProtector(entity);
        if (should) { //obviously not if a village protector like iron golem!
            if (entity.func_70051_ag()) {
                // Non-sprinting entities always sink. Sprinting ones sink three times in ten, and
                // never when the sand is snowy.
                should = (!((Boolean)state.func_177229_b(SNOWY)) && world.field_73012_v.nextInt(10)<3);
            }
        }
        return should;
    }

    @Override
    public boolean canAlterStage(final ItemStack with, final IBlockState state) {
        return false;
    }

    @Override
    public boolean alterStage(final World world, final BlockPos blockpos, final IBlockState state, final BioWasteStage to, final ItemStack with) {
        return false;
    }

    @Override
    protected EnumParticleTypes warningParticle() {
        return EnumParticleTypes.CLOUD;
    }

    /**
     * Sludge sand drops no squirmies.
     */
    @Override
    public void addSquirmyDrops(final List<ItemStack> drops, final World world, final BlockPos pos, final IBlockState state, final int fortune) { /*nothing*/ }

    /**
     * A fully matured column shorter than three blocks converts the sand-like block beneath it.
     */
    @Override
    protected void growFungi(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        if (this.getAge(state)==SludgeBlock._AGE_MAX) {
            int column_height = 1;
            int d, u;
            final Block sludge_sand = state.func_177230_c();
            final BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();

            // Counts contiguous sludge sand below; d ends as the number of such blocks found, and
            // counting stops once the column reaches 3.
            for (d=0; world.func_180495_p(probe.func_181079_c(pos.func_177958_n(), pos.func_177956_o()-(d+1), pos.func_177952_p())).func_177230_c() == sludge_sand; ++d) {
                if (column_height++>=3) { break; }
            }
            // Counts upward the same way, adding to the same height so the column limit covers
            // both directions.
            for (u=0; world.func_180495_p(probe.func_181079_c(pos.func_177958_n(), pos.func_177956_o()+(u+1), pos.func_177952_p())).func_177230_c() == sludge_sand; ++u) {
                if (column_height++>=3) { break; }
            }
            // For example, a lone block gives height 1 and targets the block just below it; with
            // two stacked blocks, calling on the upper one gives d=1 and targets two below; three
            // or more stacked blocks block spreading.
            if (column_height<3) {
                BlockPos targetpos = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-(d+1), pos.func_177952_p());
                IBlockState target = world.func_180495_p(targetpos);
                // The target's actual state is used, so the classifier sees what is really there.
                target = target.func_177230_c().func_176221_a(target, world, targetpos);
                if (PinklySheep.runtime.getBlockClassifier().isSandLikeBlock(world, targetpos, target)) {
                    // The converted block starts at age 0.
                    world.func_175656_a(targetpos, this.func_176223_P());
                }
            }
        }
    }

    /**
     * Any neighbor change moves fully matured sand back by one age.
     */
    @Override
    public void func_189540_a(final IBlockState state, final World world, final BlockPos blockpos, final net.minecraft.block.Block neighbor, final BlockPos neighborpos) {
        // Runs only on the server, and only for a state at full age that belongs to this block.
        if (!world.field_72995_K) {
            if (this.getAge(state)==SludgeBlock._AGE_MAX && state.func_177230_c()==this) {
                // Going from 15 to 14 lifts the full-age block on aging, so the block can mature
                // again and spread later.
                world.func_180501_a(blockpos, this.getAge(state, _AGE_MAX-1), this.ageChangedUpdateFlag(_AGE_MAX-1));
            }
        }
    }

    private static final int _MAX_SPREAD_DEPTH = 3;
}
