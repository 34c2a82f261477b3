/*
 * Builds the lava-absorbing sponge block in two forms, a regular one and an exhausted one, made
 * through the saturated() and regular(saturated) factories so that the regular form holds the
 * exhausted block it turns into. checkAbsorb drives absorption: the regular form draws lava-like
 * fluid and swaps itself for the exhausted block once exhausted is reported, while the exhausted
 * form takes water-like or ice-like blocks and passes the outcome to onSaturatedUsed. The
 * exhausted form also counts as a fire source and now and then damages living entities given to
 * func_176199_a. A per-thread flag keeps absorb checks from nesting.
 */
package org.oblevik.mcmods.superblocks.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.superblocks.common.HcbOid;

public class HcbLavahSplongeBlock extends HcbSplongeBlock implements IBurnable {
    
    /**
     * The exhausted form has no further block to become, so it is built with a null saturated
     * block; build it first and pass it to regular().
     */
    public static final HcbSplongeBlock saturated() {
        return new HcbLavahSplongeBlock(HcbOid.Exhausted_Lavah_Splonge_Block,null);
    }
    
    public static final HcbSplongeBlock regular(@Nonnull HcbSplongeBlock saturated) {
        return new HcbLavahSplongeBlock(HcbOid.Lavah_Splonge_Block,saturated);
    }
    
    HcbLavahSplongeBlock(HcbOid profile, @Nullable HcbSplongeBlock saturatedBlock) {
        super(profile,saturatedBlock);
    }
    
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        // Only entities for which func_70045_F is false and that count as living beings are
        // considered, and then only on a 1-in-8 random roll per call.
        if (!entity.func_70045_F() && SharedGlue.isLivingBeing(entity)) {
            if (world.func_201674_k().nextInt(8)==0) {
                BlockState state = world.func_180495_p(pos);
                if (state.func_177230_c() instanceof HcbLavahSplongeBlock) {
                    // Only the exhausted form does damage; the regular form does nothing here.
                    if (HcbSplongeBlock.isExhausted(state.func_177230_c())) {
                        boolean limited = EnchantmentHelper.func_189869_j((LivingEntity)entity);
                        // When func_189869_j holds for a player, a frostWalker level above 1 skips
                        // the damage entirely, while level 1 still takes the reduced values.
                        if (limited && entity instanceof PlayerEntity) {
                            int level = EnchantmentHelper.func_185284_a(SharedGlue.Enchantment_frostWalker,(PlayerEntity)entity);
                            if (level>1) {
                                // player is wearing frost walker boots and can expect to not sink
                                // and so be burned...
                                return;
                            }
                        }
                        // Damage and the func_70015_d amount drop from 2 and 5 to 1 and 2 when
                        // func_189869_j holds.
                        entity.func_70097_a(SharedGlue.DamageSource_lava,limited?1f:2f);  // on fire
                        entity.func_70015_d(limited?2:5);
                    }
                }
            }
        }
    }
    
    @Override
    protected void checkAbsorb(World world, BlockPos pos, BlockState state) {
        // Runs only outside client worlds and only for this block type.
        if (!SharedGlue.isaClientWorld(world) && state.func_177230_c() instanceof HcbLavahSplongeBlock) {
            // Per-thread guard against re-entrant absorb checks
            if (_applying_check.get()!=null) {
                return;
            }
            try {
                _applying_check.set(true);
                // doAbsorb may set this holder, and its value decides whether the block is swapped
                // or how onSaturatedUsed is told.
                final MutableBoolean exhausted = new MutableBoolean();
                if (!isExhausted()) {
                    if (doAbsorb(world,pos,candidate->Fluids.IsLavaLike.block(candidate),false,exhausted)) {
                        // When exhausted was set, the block is replaced by _saturatedBlock's
                        // default state with flag 2.
                        if (exhausted.isTrue()) world.func_180501_a(pos,_saturatedBlock.func_176223_P(), 2);
                        // The break effect plays after every successful absorb of the regular
                        // form, using the block from getBlockEffectiveAgainst(false).
                        Effects.playThisBlockBreak(world,pos,getBlockEffectiveAgainst(false)); 
                    }
                } else {
                    // The exhausted form targets water-like blocks and ice-like blocks instead,
                    // with the fourth argument set to true.
                    if (doAbsorb(world,pos,candidate->Fluids.IsWaterLike.block(candidate) || Fluids.IsAnyLiquidOrAnyIce.ice_like(candidate), true,exhausted)) {
                        onSaturatedUsed(exhausted.isTrue(),world,pos);
                    }
                } 
            } finally {
                // Cleared in finally so that a throw from doAbsorb cannot leave this thread's
                // later checks returning early.
                _applying_check.set(null);
            }
        }
    }
    
    public boolean isFireSource(BlockState state, IBlockReader worldr, BlockPos pos, Direction side) {
        // Counts as a fire source only in the exhausted form, on every side.
        return isExhausted(); 
    }
    
    public int burnTime(ItemStack stack) { 
        // Burn time comes from the profile unchanged.
        return _profile.burnTime(stack);
    }
    
    @Override
    public Fluid getPrimaryFluidAbsorbed() {
        return Fluids.lava();
    }
    
    @Override
    protected IParticleData getOozedParticle() {
        return ParticleTypes.field_197617_j;
    }
    
    @Override 
    protected Block getBlockEffectiveAgainst(boolean saturated) {
        // true gives Blocks.field_150355_j and false gives Blocks.field_150353_l.
        return saturated ? Blocks.field_150355_j : Blocks.field_150353_l;
    }
    
    /**
     * null means no check is running on this thread; it holds true for the length of one
     * checkAbsorb.
     */
    private static final ThreadLocal<Boolean> _applying_check = new ThreadLocal<>();

}
