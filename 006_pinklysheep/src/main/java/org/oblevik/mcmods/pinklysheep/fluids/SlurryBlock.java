/*
 * Liquid block that slows, poisons or damages living things inside it and, on its own random
 * ticks, rots one neighbouring block at a time. Entity contact is handled by func_180634_a, while
 * func_180650_b runs the parent tick and then updateSlurryTick. That tick collects neighbours
 * through the IsCorruptible.check_slurry predicate, which stores each block's replacement state in
 * its data. applySlurryEffectToBestTarget then writes exactly one of those states. The
 * IsCorruptible presets are public and static, so other corrupting blocks can reuse the same
 * replacement rules with different flags.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyFluidBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;
import org.oblevik.mcmods.pinklysheep.apis.IDecayable;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.beanstalk.IBeanstalkBlock;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Slurry fluid block. Slows down entities moving through it, sickens players
 * and hurts other living entities; it also rots the blocks it touches.
 */
public class SlurryBlock extends PinklyFluidBlock implements ILiquidSlimeBlock,
        IPoisoned {

    /**
     * When true, a PinklyLilyBlock directly above shields living entities from the poison and
     * damage, but not from the slowdown.
     */
    protected final boolean _lilypadBypass;

    /**
     * Sets 6 quanta per block and doubles the inherited tickRate, so this fluid updates half as
     * often as the parent's default.
     */
    protected SlurryBlock(String oid, Fluid fluid, boolean disableable) {
        super(oid, fluid);
        setQuantaPerBlock(6);
        tickRate *= 2;
        _lilypadBypass = disableable;
    }

    /**
     * The public constructor always enables the lilypad bypass; subclasses can pass false to turn
     * it off.
     */
    public SlurryBlock(Fluid fluid) {
        this("slurry_block", fluid, true);
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // The slowdown applies only while the magnitude of field_70181_x is below 0.1. The factor
        // is 0.55 plus 0.2 times that magnitude, so 0.05 gives 0.56 and 0 gives 0.55.
        if (Math.abs(entity.field_70181_x) < 0.1) {
            double slowdown = 0.55+Math.abs(entity.field_70181_x)*0.2;
            entity.field_70159_w *= slowdown;
            entity.field_70179_y *= slowdown;
        }
        if (entity instanceof EntityLivingBase) {
            final boolean player = entity instanceof EntityPlayer;
            final BlockPos above = pos.func_177984_a();
            // This return comes after the slowdown, so an entity under a lily block is still
            // slowed but takes no effect or damage.
            if (_lilypadBypass && world.func_180495_p(above).func_177230_c() instanceof PinklyLilyBlock)
            return;
            if (player) {
                Potion potion = MinecraftGlue.Potion_poison;
                // There is a one-in-eight chance (nextInt(8)==0) of nausea instead of poison;
                // either way the effect is applied with the value 5.
                if (world.field_73012_v.nextInt(8)==0) potion = MinecraftGlue.Potion_nausea;
                addIllPotionEffect((EntityPlayer)entity, potion, 5);
            } else if (!PinklyDamageSource.isVillageProtector(entity) && (entity.field_70173_aa%10)==0) {
                attackEntity(world, entity);
            }
        }
    }

    /**
     * Adds a TOWN_AURA warning particle on top of the parent's client-side display effects.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
        super.func_180655_c(state, world, pos, rand);
        MinecraftGlue.Effects.spawnWarningParticle(world, pos, rand, EnumParticleTypes.TOWN_AURA);
    }

    /**
     * Entries in touching are null where nothing is to change, and non-null entries carry their
     * replacement state in data. The list must hold at least two entries, or get(1) throws. At
     * most one block is changed per call. For example, [A, null, null, D] replaces D, and [A,
     * null] replaces A.
     */
    public static void applySlurryEffectToBestTarget(final World world, final List<PinklyBlock.BlockXyz> touching, final boolean _debugFlag) {
        // Prefer the second candidate, then any later one, then the first.
        PinklyBlock.BlockXyz affected = touching.get(1);
        if (affected!=null) {
            world.func_175656_a(affected.pos, (IBlockState)affected.data);
            return;
        }
        for (int i=2; i<touching.size(); ++i) {
            affected = touching.get(i);
            if (affected!=null) {
                world.func_175656_a(affected.pos, (IBlockState)affected.data);
                return;
            }
        }
        affected = touching.get(0);
        if (affected!=null)
        world.func_175656_a(affected.pos, (IBlockState)affected.data);
    }

    protected void updateSlurryTick(final World world, final BlockPos pos, final IBlockState state, final Random rand) {
        // The configured frequency is sampled on every tick, so the rotting rate stays under
        // configuration control.
        final PinklyConfig.MaturationFrequency frequency = PinklyConfig.getInstance().rateSlurryRotsOthers();
        if (MinecraftGlue.isaServerWorld(world) && frequency.hit(rand)) {
            // A block holding less than half its volume never rots its neighbours.
            if (Math.abs(getFilledPercentage(world, pos))>=0.5f) {
                final List<PinklyBlock.BlockXyz> touching = PinklyBlock.getAllSurroundingDirectly(world, pos,
                        IsCorruptible.check_slurry, false);
                applySlurryEffectToBestTarget(world, touching, _debugFlag);
            }
        }
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        super.func_180650_b(world, pos, state, rand);
        updateSlurryTick(world, pos, state, rand);
    }

    /**
     * Decides whether a touched block can be corrupted; if so, the replacement
     * state is stored in the block's data.
     */
    public static final class IsCorruptible implements Predicate<PinklyBlock.BlockXyz> {

        /**
         * The presets differ only in their flags. check_slurry is liquid and reaches stone.
         * check_rotten changes organic blocks only. check_infested_stone reaches stone without
         * being liquid. check_sludge has none of these flags.
         */
        public static final Predicate<PinklyBlock.BlockXyz> check_sludge = new IsCorruptible(false, false);
        public static final Predicate<PinklyBlock.BlockXyz> check_slurry = new IsCorruptible(true, false, true);
        public static final Predicate<PinklyBlock.BlockXyz> check_rotten = new IsCorruptible(false, true);
        public static final Predicate<PinklyBlock.BlockXyz> check_infested_stone = new IsCorruptible(false, false, true);

        private final boolean _asLiquidFlag;
        private final boolean _onlyOrganics;
        private final boolean _stoneTouched;

        public IsCorruptible(boolean liquid, boolean organics, boolean stoneTouch) {
            _asLiquidFlag = liquid;
            _onlyOrganics = organics;
            _stoneTouched = stoneTouch;
        }

        public IsCorruptible(boolean liquid, boolean organics) {
            this(liquid, organics, false);
        }

        @Override
        public boolean apply(PinklyBlock.BlockXyz xyz) {
            // The early checks reject burning blocks, blocks whose material test at func_185904_a
            // reports liquid, and beanstalk blocks, before any replacement is considered.
            final Block block = xyz.state.func_177230_c();
            final IBlockClassifier registry = PinklySheep.runtime.getBlockClassifier();
            if (block.isBurning(xyz.world, xyz.pos)) return false;
            if (xyz.state.func_185904_a().func_76224_d()) return false;
            if (block instanceof IBeanstalkBlock) return false;
            if (block == PinklyItems.dried_leaves_block) {
                xyz.data = PinklyItems.rotted_leaves_block.func_176223_P();
                return true;
            }
            // Leaves only dry when organics-only is set; otherwise they rot at once. Dried leaves
            // (handled above) always rot.
            if (block.isLeaves(xyz.state, xyz.world, xyz.pos)) {
                if (_onlyOrganics)
                    xyz.data = PinklyItems.dried_leaves_block.func_176223_P();
                else
                    xyz.data = PinklyItems.rotted_leaves_block.func_176223_P();
                return true;
            }
            // Every later case requires a normal cube, so partial blocks other than leaves are
            // never corrupted.
            if (!block.isNormalCube(xyz.state, xyz.world, xyz.pos)) {
                return false;
            }
            if (registry.isLogLikeBlock(xyz.world, xyz.pos, xyz.state)) {
                xyz.data = PinklyItems.rotting_log_block.func_176223_P();
                // For vanilla logs, the BlockLog.field_176299_a property is copied onto the
                // rotting log so that the value carries over.
                if (block instanceof BlockLog)
                xyz.data = ((IBlockState)xyz.data).func_177226_a(
                        BlockLog.field_176299_a, xyz.state.func_177229_b(BlockLog.field_176299_a)
                );
                if (block == PinklyItems.rotting_log_block) {
                    // An existing rotting log changes only under the liquid flag and only if it is
                    // not yet FETID, with a one-in-sixteen chance. Otherwise it is rejected.
                    if (!_asLiquidFlag || (Boolean)xyz.state.func_177229_b(RottingLogBlock.FETID) || xyz.world.field_73012_v.nextInt(16)!=0)
                    return false;
                    xyz.data = ((IBlockState)xyz.data).func_177226_a(RottingLogBlock.FETID, true);
                }
                return true;
            }
            if (block == MinecraftGlue.Blocks_hay_block) {
                xyz.data = PinklyItems.rotting_haybale_block.func_176223_P();
                return true;
            }
            if (block == PinklyItems.rotting_haybale_block) {
                // This branch returns true only when data has been given a state. With the liquid
                // flag, a non-fetid bale becomes FETID one time in eight.
                if (_asLiquidFlag && !(Boolean)xyz.state.func_177229_b(RottingLogBlock.FETID) && xyz.world.field_73012_v.nextInt(8)==0)
                xyz.data = xyz.state.func_177226_a(RottingLogBlock.FETID, true);
                return xyz.data!=null;
            }
            if (_onlyOrganics) return false;
            // growth media decay, or turn into sludge (liquid) or dirty dirt
            else if (registry.isGrowthMedium(xyz.world, xyz.pos, xyz.state)) {
                // A decayable block supplies its own decayed state. If it supplies none, or the
                // block is not decayable, the replacement is sludge under the liquid flag and
                // dirty dirt otherwise.
                if (block instanceof IDecayable)
                xyz.data = ((IDecayable)block).getDecayedInitialState();
                if (xyz.data==null)
                xyz.data = _asLiquidFlag?PinklyItems.sludge_block.func_176223_P():PinklyItems.dirty_dirt_block.func_176223_P();
                return true;
            }
            if (_asLiquidFlag) {
                if (block==MinecraftGlue.Blocks_soul_sand)
                xyz.data = PinklyItems.darkened_soulsand_block.func_176223_P();
                else if (registry.isSandLikeBlock(xyz.world, xyz.pos, xyz.state))
                xyz.data = PinklyItems.sludge_sand_block.func_176223_P();
                if (xyz.data!=null) return true;
            }
            else {
                // This is an identity check against the shared check_sludge instance, so a
                // separately built IsCorruptible with the same flags does not convert soul sand.
                if (block==MinecraftGlue.Blocks_soul_sand && this==check_sludge) {
                    xyz.data = PinklyItems.darkened_soulsand_block.func_176223_P();
                    return true;
                }
                if (block==PinklyItems.darkened_soulsand_block) {
                    int age = (Integer)xyz.state.func_177229_b(SludgeBlock.AGE);
                    // Darkened soul sand ages one step per hit, up to 2: 0 becomes 1, and 1
                    // becomes 2. At age 2 it falls through to the stone checks and is normally
                    // rejected.
                    if (age < 2) {
                        ++age;
                        xyz.data = xyz.state.func_177226_a(SludgeBlock.AGE, age);
                        return true;
                    }
                }
            }
            if (_stoneTouched) {
                if (_asLiquidFlag) {
                    // Only the liquid form cracks stone, and only stone whose func_176201_c value
                    // is 0. Cobblestone-like blocks become infested under either form.
                    if (block==MinecraftGlue.Blocks_stone && block.func_176201_c(xyz.state)==0) {
                        xyz.data = MinecraftGlue.Blocks_cobblestone.func_176223_P();
                        return true;
                    }
                }
                if (block==MinecraftGlue.Blocks_cobblestone || block==MinecraftGlue.Blocks_mossy_cobblestone || ToolMaterialHelper.isCobblestoneLike(xyz.state)) {
                    xyz.data = PinklyItems.infested_cobblestone_block.func_176223_P();
                    return true;
                }
            }
            return false;
        }
    }   /*IsCorruptible*/

    /**
     * Damage dealt to non-player living entities in the slurry.
     */
    protected float damageInflicted(Entity entity) {
        // This is a fixed amount that subclasses can override per entity.
        return 0.2f;
    }

    protected void attackEntity(final World world, final Entity entity) {
        final float damageFactor = damageInflicted(entity);
        entity.func_70097_a(PinklyDamageSource.slurry, damageFactor);
        // The func_70097_a damage call runs on both sides. MobZapHelper.flipHitDamage runs only
        // when field_72995_K is false.
        if (!world.field_72995_K)
        MobZapHelper.flipHitDamage(entity, damageFactor);
    }

}       // class SlurryBlock
