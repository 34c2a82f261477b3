/*
 * Implements an abstract fluid-absorbing falling block whose subclasses pick the fluid, particles
 * and reaction through checkAbsorb, which runs after placement when the block below cannot be
 * fallen through, after any neighbour change, and after landing. doAbsorb is the shared
 * breadth-first walk that destroys matching neighbours or sponges their fluid, clears them to air
 * and reports exhaustion. A block with a saturated block set exposes an
 * HcbSplongeBlockFluidHandler to player clicks, and the same handler backs the item form, which a
 * dispenser launches as a falling entity.
 */
package org.oblevik.mcmods.superblocks.blocks;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.DispenserBlock;
import net.minecraft.block.material.Material;
import net.minecraft.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.lib.impl.fluid.UniversalBucketItem;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.common.HcbFallingBlock;
import org.oblevik.mcmods.superblocks.common.HcbOid;

public abstract class HcbSplongeBlock
    extends HcbFallingBlock
{
    @Nullable
    protected final HcbSplongeBlock _saturatedBlock;
    /**
     * Evaluated on each call, giving one item of the saturated block or the empty stack when there
     * is none; the fluid handler treats that empty stack as permanently saturated.
     */
    protected final Supplier<ItemStack> _saturatedVariant;
    /**
     * Tested after each queued position is scanned, so the walk stops once more than 96 hits are
     * counted and may overshoot by up to six, one per face.
     */
    private final static int _MAX_ITERATION_ABSORB_COUNT = 96;
    /**
     * Also the initial size of the touched list; more than 32 hits, for example 33, marks the
     * splonge exhausted, while exactly 32 does not.
     */
    private final static int _MAX_ITERATION_SATURATION_COUNT = 32;

    protected HcbSplongeBlock(final HcbOid profile, @Nullable final HcbSplongeBlock saturatedBlock) {
        super(profile, new BlockSupport.Builder(Blocks.field_150351_n).hardness(2.0F).resistance(5.0F).
              harvestTool(ToolType.PICKAXE).harvestLevel(SharedGlue.STONE_TOOL_LEVEL()).build());
        this._saturatedBlock = saturatedBlock;
        this._saturatedVariant = (() -> (this._saturatedBlock==null ? ItemStack.field_190927_a : new ItemStack(this._saturatedBlock)));
        autoregister();
    }

    public String gid(Object unused) { return "block/splonge"; }


    /**
     * Returns false for a null or empty amount, a non-splonge or an exhausted one. Otherwise it
     * asks whether a full 32000 mB stack of the block's primary fluid contains the amount, so 1000
     * mB of that fluid passes, while a different fluid or more than 32000 mB fails.
     */
    public static final boolean canAbsorb(final BlockState from, @Nullable final FluidStack amount) {
        if (amount==null || amount.isEmpty()) return false;
        if (from.func_177230_c() instanceof HcbSplongeBlock) {
            final HcbSplongeBlock block = (HcbSplongeBlock)from.func_177230_c();
            if (!block.isExhausted()) {
                Fluid splongefluid = block.getPrimaryFluidAbsorbed();
                FluidStack space = new FluidStack(splongefluid, getFluidCapacity());
                return space.containsFluid(amount);
            }
        }
        return false;
    }

    /** Splonge blocks cannot sustain plants. */
    public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, IPlantable plantable) {
        return false;
    }

    /**
     * 32000 mB, i.e. 32 buckets of 1000 mB; it sizes both fluid handlers and the canAbsorb limit.
     */
    static final int getFluidCapacity() {  // in mB
        return 32000;
    }

    /**
     * Server side only: spawns two particles, each at a random spot up to one block either way on
     * X and Z and up to one above on Y, shifted back by ten times its small Gaussian velocity.
     */
    protected static final void showExplosionLikeParticles(World world, BlockPos pos) {
        if (world instanceof ServerWorld) {
            final Random rand = world.func_201674_k();
            for(int i = 0; i<2; ++i) {
                final double d0 = rand.nextGaussian()*0.02;
                final double d1 = rand.nextGaussian()*0.02;
                final double d2 = rand.nextGaussian()*0.02;
                final double d3 = 10D;
                ((ServerWorld)world).func_195598_a(ParticleTypes.field_197627_t,
                        (double)((float)pos.func_177958_n()+rand.nextFloat()*2.0F-1.0F)-d0*d3,
                        (double)((float)pos.func_177956_o()+rand.nextFloat()-d1*d3),
                        (double)((float)pos.func_177952_p()+rand.nextFloat()*2.0F-1.0F)-d2*d3,
                        1, d0, d1, d2, 0.0D);
            }
        }
    }

    /**
     * Each queue entry holds a position and its hop depth; every one of the six neighbours passing
     * the check is handled, recorded and, while the depth is below 6, queued one hop deeper, so
     * matches up to seven hops away are reached. Nothing marks positions as visited, so only the
     * depth limit and the absorb cap end the walk. Returns whether any neighbour counted as a hit.
     */
    protected final boolean doAbsorb(World world, BlockPos from, Predicate<BlockState> check, boolean splody, MutableBoolean exhausted) {
        Queue<Tuple<BlockPos, Integer>> candidates = new LinkedList<>();
        ArrayList<BlockPos> touched = new ArrayList<>(_MAX_ITERATION_SATURATION_COUNT);
        candidates.add(new Tuple<>(from, Integer.valueOf(0)));
        int num_absorbed = 0, num_sploded;
        final Direction[] allFaces = Direction.values();
        for(num_sploded = 0; !candidates.isEmpty(); ) {
            final Tuple<BlockPos, Integer> candidate = candidates.poll();
            final BlockPos blockpos = (BlockPos)candidate.func_76341_a();
            final int num_faces_done = candidate.func_76340_b().intValue();
            final BlockXyz next = new BlockXyz(world);
            for(Direction facing : allFaces) {
                BlockPos next_pos = blockpos.func_177972_a(facing);
                next.set(next_pos);
                if (check.apply(next.state)) {
                    boolean hit = true;
                    if (splody) {
                        Material m = next.state.func_185904_a();
                        // In explosive mode lava always, and water with a 40% chance per block,
                        // passes obsidian's default state to Block.func_220075_c at that position
                        // before the block is exploded.
                        if (m==SharedGlue.Material_lava || (m==SharedGlue.Material_water && world.func_201674_k().nextFloat()<0.40F)) {
                            Block.func_220075_c(Blocks.field_150343_Z.func_176223_P(), world, next_pos);
                        }
                        next.state.func_177230_c().onBlockExploded(next.state, world, next_pos, null);
                    } else {
                        // Only a successful sponging counts as a hit, but a match that yields no
                        // fluid is still recorded and queued.
                        hit = (UniversalBucketItem.trySpongingFluid(next)!=Fluids.NO_FLUID);
                    }
                    touched.add(next_pos);
                    if (hit) ++num_absorbed;
                    if (num_faces_done<6) {
                        candidates.add(new Tuple<>(next_pos, (num_faces_done+1)));
                    }
                    if (splody && (num_sploded % 4)==0) showExplosionLikeParticles(world, next_pos);
                    ++num_sploded;
                }
            }
            if (num_absorbed>_MAX_ITERATION_ABSORB_COUNT) break;  // stop once too many blocks absorbed
        }
        // Every recorded position, hit or not, is set to air only once the walk has finished.
        for(BlockPos changed_block : touched) world.func_195593_d(changed_block, Blocks.field_150350_a);
        exhausted.setValue(num_absorbed>_MAX_ITERATION_SATURATION_COUNT);
        return (num_absorbed>0);
    }

    /**
     * An exhausted splonge is replaced by air and then an explosion of strength 3 in BREAK mode is
     * created at the block's corner coordinates; otherwise the break effect of
     * getBlockEffectiveAgainst(true) plays before the block becomes air.
     */
    protected final void onSaturatedUsed(boolean exhausted, World world, BlockPos pos) {
        if (exhausted) {
            SharedGlue.setBlockToAir(world, pos);
            world.func_217385_a((Entity)null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 3.0F, Explosion.Mode.BREAK);
        } else {
            Effects.playThisBlockBreak(world, pos, this.getBlockEffectiveAgainst(true));
            SharedGlue.setBlockToAir(world, pos);
        }
    }


    public final boolean isExhausted() { return (_saturatedBlock==null); }  // null means exhausted

    /**
     * Any item whose block is not a splonge, including an empty stack's, counts as not exhausted.
     */
    static final boolean isExhausted(@Nonnull ItemStack stack) { return isExhausted(Block.func_149634_a(stack.func_77973_b())); }

    static final boolean isExhausted(@Nullable Block block) {
        boolean is = false;
        if (block instanceof HcbSplongeBlock) {
            is = ((HcbSplongeBlock)block).isExhausted();
        }
        return is;
    }

    /**
     * Subclass hook for one absorb attempt, run from the placement, neighbour-change and landing
     * handlers.
     */
    protected abstract void checkAbsorb(World world, BlockPos pos, BlockState state);

    /** Absorb on placement unless the block is about to fall */
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldstate, boolean isMoving) {
        BlockState below = world.func_180495_p(pos.func_177977_b());
        if (!func_185759_i(below)) checkAbsorb(world, pos, state);
        super.func_220082_b(state, world, pos, oldstate, isMoving);
    }

    /** Also react when a neighbor changes */
    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block neighbor, BlockPos neighborpos, boolean isMoving) {
        checkAbsorb(world, pos, state);
        super.func_220069_a(state, world, pos, neighbor, neighborpos, isMoving);
    }

    /** Also react when landing after falling */
    @Override
    public void func_176502_a_(World world, BlockPos pos, BlockState falltile, BlockState state) {
        // The parent landing code runs first, and the state is read again from the world rather
        // than taken from the arguments.
        super.func_176502_a_(world, pos, falltile, state);
        checkAbsorb(world, pos, world.func_180495_p(pos));
    }

    @Nullable
    private HcbSplongeBlockFluidHandler getFluidHandler(World world, BlockPos pos, BlockState state) {
        if (state.func_177230_c() instanceof HcbSplongeBlock) {
            final HcbSplongeBlock block = (HcbSplongeBlock)state.func_177230_c();
            if (!block.isExhausted()) {
                ItemStack splonge_backing = new ItemStack(block);
                return new HcbSplongeBlockFluidHandler(splonge_backing,
                                                       new FluidStack(getPrimaryFluidAbsorbed(), getFluidCapacity()),
                                                       _saturatedVariant);
            }
        }
        return null;
    }

    /**
     * FluidUtil moves fluid between the held item and the handler. After a successful server-side
     * transfer, if the handler's stack has turned into an exhausted splonge item, the world block
     * becomes the saturated block. The result is SUCCESS or FAIL for held items with a fluid
     * capability and PASS otherwise.
     */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult target) {
        final HcbSplongeBlockFluidHandler splongeFh = getFluidHandler(world, pos, state);
        if (splongeFh!=null) {
            ItemStack heldItem = player.func_184586_b(hand);
            boolean success = FluidUtil.interactWithFluidHandler(player, hand, splongeFh);
            if (SharedGlue.isaServerWorld(world) && success) {
                ItemStack splonge_backing = splongeFh.getContainer();
                if (isExhausted(splonge_backing)) {
                    world.func_180501_a(pos, _saturatedBlock.func_176223_P(), 2);
                }
                Effects.play(1501, world, pos);  // fizz sound
            }
            return (heldItem.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY).isPresent() ?
                    (success ? ActionResultType.SUCCESS : ActionResultType.FAIL) : ActionResultType.PASS);
        }
        return ActionResultType.PASS;
    }

    protected abstract IParticleData getOozedParticle();

    protected abstract Block getBlockEffectiveAgainst(boolean saturated);

    public abstract Fluid getPrimaryFluidAbsorbed();

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        if (isExhausted() && getOozedParticle()!=null) {  // for exhausted splonge have possibility of dripping primary fluid
            Direction facing = Direction.func_176741_a(rand);  // random face; never drips from top
            // A face whose neighbour reports solid emits nothing.
            if (facing!=Direction.UP && !world.func_180495_p(pos.func_177972_a(facing)).func_200132_m()) {
                // A bottom drip sits 0.05 below the block at random X and Z; a side drip is at a
                // random height up to 0.8 along the face, placed at +1 for east or south and +0.05
                // for west or north.
                double dx = pos.func_177958_n(), dy = pos.func_177956_o(), dz = pos.func_177952_p();
                if (facing==Direction.DOWN) {
                    dy -= 0.05F;
                    dx += rand.nextDouble(); dz += rand.nextDouble();
                } else {
                    dy += rand.nextDouble()*0.80D;
                    if (facing.func_176740_k()==Direction.Axis.X) {
                        dz += rand.nextDouble();
                        if (facing==Direction.EAST) ++dx;
                        else dx += 0.05D;
                    } else {
                        dx += rand.nextDouble();
                        if (facing==Direction.SOUTH) ++dz;
                        else dz += 0.05D;
                    }
                }
                world.func_195594_a(getOozedParticle(), dx, dy, dz, 0.0D, 0.0D, 0.0D);
            }
        }
    }


    //--------------------------------------------------------
    // BlockItem; dispenser
    //--------------------------------------------------------

    public final static class ItemBlock extends ItemBlockBase {
        public ItemBlock(HcbSplongeBlock block, Item.Properties ip) {
            super(block, ip);
        }

        /**
         * Each stack gets a handler for the block's primary fluid at 32000 mB sharing the block's
         * saturated-variant supplier, so an exhausted block's item reports itself full.
         */
        @Nullable
        public ICapabilityProvider initCapabilities(ItemStack splonge, CompoundNBT unused) {
            final HcbSplongeBlock me = (HcbSplongeBlock)func_179223_d();
            Fluid fluid = me.getPrimaryFluidAbsorbed();
            return new HcbSplongeBlockFluidHandler(splonge, new FluidStack(fluid, getFluidCapacity()), me._saturatedVariant);
        }

        @OnlyIn(Dist.CLIENT)
        public boolean isShowingUiTips(ItemStack unused) {
            return !Tooltips.isHidden(ModInfo.ID);
        }
    }

    @Override
    public ItemBlock makeItemBlock(@Nonnull Block block, @Nullable Item.Properties ip) {
        return new ItemBlock(this, ip);
    }

    /**
     * Spawns a falling entity of the block's default state in the space the dispenser faces,
     * centred on X and Z at that space's floor, and takes one item; the sound call always gets
     * true.
     */
    static final void registerDispenserSupport(Block splonge_block_instance) {
        Item instance = splonge_block_instance.func_199767_j();
        DispenserBlock.func_199774_a(instance, new DefaultDispenseItemBehavior() {
            private boolean _dispensedFlag = true;

            protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
                final World world = source.func_197524_h();
                final BlockPos pos = source.func_180699_d().func_177972_a((Direction)source.func_189992_e().func_177229_b(DispenserBlock.field_176441_a));
                final FallingBlockEntity splonge = new FallingBlockEntity(world, pos.func_177958_n()+0.5D, pos.func_177956_o(), pos.func_177952_p()+0.5D,
                                                                   splonge_block_instance.func_176223_P());
                ++splonge.field_145812_b;  // skip the first-tick block check
                world.func_217376_c(splonge);
                stack.func_77979_a(1);
                return stack;
            }

            protected void func_82485_a(IBlockSource source) {
                Effects.playDispenserSound(source.func_197524_h(), source.func_180699_d(), this._dispensedFlag);
            }
        });
    }
}
