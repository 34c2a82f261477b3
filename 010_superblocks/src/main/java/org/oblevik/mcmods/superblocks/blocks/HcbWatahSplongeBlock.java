/*
 * Defines a sponge block in two variants built by the two factories: a regular one that carries a
 * saturated companion, and a pre-saturated one with none. checkAbsorb runs only on the server and
 * uses a per-thread flag to block re-entry. When isExhausted() is false, the sponge absorbs
 * water-like blocks and swaps itself for its companion once doAbsorb reports exhaustion. When
 * isExhausted() is true, it absorbs lava or magma instead, carries a HcbWatahSplongeTile whose
 * type autoregister registers, and affects living entities in func_176199_a.
 */
package org.oblevik.mcmods.superblocks.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.IFluidState;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.IniRegistries;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbFallingBlock;
import org.oblevik.mcmods.superblocks.common.HcbOid;

/**
 * Superblocks water absorbing sponge block.
 *
 * @see HcbSplongeBlock
 */
public final class HcbWatahSplongeBlock extends HcbSplongeBlock implements ILiquidContainer {

    /**
     * Build pre-saturated sponge block implementation instance. Use to register separte saturated block.
     *
     * @return new pre-saturated sponge
     */
    public static final HcbSplongeBlock saturated() {
        // No companion is given, and checkAbsorb reads _saturatedBlock only when isExhausted() is
        // false, so this variant needs isExhausted() to hold for its profile.
        return new HcbWatahSplongeBlock(HcbOid.Exhausted_Watah_Splonge_Block,null);
    }
    /**
     * Build sponge block implementation instance. Use to register sponge block.
     *
     * @param saturatedBlock Caller-supplied saturated companion sponge block
     *
     * @return new sponge block
     */
    public static final HcbSplongeBlock regular(@Nonnull HcbSplongeBlock saturatedBlock) {
        // The block passed here is what checkAbsorb places in its stead on exhaustion, so it must
        // be built first, for example with saturated().
        return new HcbWatahSplongeBlock(HcbOid.Watah_Splonge_Block,saturatedBlock);
    }

    HcbWatahSplongeBlock(HcbOid profile, @Nullable HcbSplongeBlock saturatedBlock) {
        super(profile,saturatedBlock);
    }

    @Override
    @SuppressWarnings("null")
    public HcbFallingBlock autoregister() {
        // Only the exhausted variant registers the tile type, and ModItems.watah_splonge_tile must
        // be set before any HcbWatahSplongeTile is constructed, since its constructor reads that
        // field.
        if (isExhausted())
            ModItems.watah_splonge_tile = IniRegistries.autoregisterBlockTile("superblocks",_oid,HcbWatahSplongeTile::new,new Block[] { this });
        return super.autoregister();
    }

    @Override
    @SuppressWarnings("deprecation")
	public void func_176199_a(World world, BlockPos pos, Entity entity) {
        // Only living beings are affected, and only about one time in eight: nextInt(8)==0 holds
        // for one of the values 0..7 drawn from the Random that func_70681_au returns.
        if (SharedGlue.isLivingBeing(entity) && (((LivingEntity)entity).func_70681_au().nextInt(8)==0)) {
        	// The block is read back from the world at pos rather than taken as this, so the
        	// checks apply to whatever block sits there now.
        	BlockState state = world.func_180495_p(pos);
        	if (state.func_177230_c() instanceof HcbWatahSplongeBlock) {
            	HcbWatahSplongeBlock wsb = (HcbWatahSplongeBlock)state.func_177230_c();
            	if (HcbSplongeBlock.isExhausted(wsb)) {
	                // Monsters for which func_70045_F holds take 2.0 from
	                // SharedGlue.DamageSource_drown, and separately any affected entity for which
	                // func_70027_ad holds gets func_70066_B.
	                if (SharedGlue.isAnyMonster(entity) && entity.func_70045_F())
	                    entity.func_70097_a(SharedGlue.DamageSource_drown,2.0f);
	                if (entity.func_70027_ad())
	                    entity.func_70066_B();
            	}
        	}
        }
    }

    @Override
    protected void checkAbsorb(World world, BlockPos pos, BlockState state) {
        // Client worlds return before the re-entry flag is touched, so absorption runs only on the
        // server.
        if (SharedGlue.isaClientWorld(world))
            return;
        if (state.func_177230_c() instanceof HcbWatahSplongeBlock) {
            // Changing blocks inside doAbsorb or the swap below can call back into checkAbsorb on
            // the same thread, and the ThreadLocal makes such nested calls return at once.
            if (_applying_check.get()!=null) return;    //guard against recursive setBlockState (plus absorb)...
            try {
                _applying_check.set(Boolean.TRUE);
                // Starts false; a true value set by doAbsorb triggers the swap below or is passed
                // on to onSaturatedUsed.
                MutableBoolean exhausted = new MutableBoolean();
                if (!isExhausted()) {
                    if (doAbsorb(world,pos,Fluids.IsWaterLike::block,false,exhausted)) {
                        // The sponge is replaced by its companion's default state only on
                        // exhaustion, but the break effect below plays whenever doAbsorb returns
                        // true.
                        if (exhausted.isTrue()) world.func_180501_a(pos,_saturatedBlock.func_176223_P(),2);
                        Effects.playThisBlockBreak(world,pos,getBlockEffectiveAgainst(false));
                    }
                } else if (doAbsorb(world,pos,Fluids.IsLavaOrMagma::block,true,exhausted)) {
                    onSaturatedUsed(exhausted.isTrue(),world,pos);
                }
            } finally {
                // Cleared in finally so that an exception from doAbsorb or the swap does not leave
                // later calls on this thread blocked.
                _applying_check.set(null);
            }
        }
    }

    @Override
    public Fluid getPrimaryFluidAbsorbed() {
        return Fluids.water();
    }

    @Override
    protected IParticleData getOozedParticle() {
        return ParticleTypes.field_197618_k;
    }

    @Override
    protected Block getBlockEffectiveAgainst(boolean saturated) {
        // checkAbsorb passes false here for the regular sponge's break effect.
        return saturated ? Blocks.field_150353_l : Blocks.field_150355_j;
    }

    @Override
    public boolean func_204510_a(IBlockReader world, BlockPos pos, BlockState state, Fluid fluid) {
        // Only a non-exhausted sponge accepts fluid, and only fluid that Fluids.IsWaterLike.fluid
        // accepts.
        return !isExhausted() && Fluids.IsWaterLike.fluid(fluid);
    }

    @Override
    public boolean func_204509_a(IWorld world, BlockPos pos, BlockState state, IFluidState fluid) {
        boolean done = false;
        // Reports true when the fluid is acceptable in a server world, yet neither the world nor
        // the sponge is changed here.
        if (func_204510_a(world,pos,state,fluid.func_206886_c()) && SharedGlue.isaServerWorld(world)) {
            done = true;
        }
        return done;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Matches createTileEntity below, so the tile exists exactly when isExhausted() holds.
        return isExhausted();
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return isExhausted() ? new HcbWatahSplongeTile() : null;
    }

    /**
     * Null means no absorb check is running on this thread, and Boolean.TRUE means one is.
     */
    private static final ThreadLocal<Boolean> _applying_check = new ThreadLocal<>();
}
