/*
 * Falling-block base whose falling behaviour is switched by the profile: when profile.isFalling()
 * is false, each falling-related override skips the base call or returns a neutral value, so the
 * block acts as a static one. Constructors require a block profile and do not register the block;
 * callers use autoregister. A single _isFallingFlag on the block instance is set by func_149829_a
 * and cleared by func_176502_a_, so it is shared by every placed position rather than kept per
 * position.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.FallingBlockBase;
import org.oblevik.mcmods.superblocks.ModItems;

/**
 * MCT-SuperBlocks custom falling block base implementation.
 */
public class HcbFallingBlock extends FallingBlockBase implements HcbAware, IFlammable {

    public HcbFallingBlock(@Nonnull HcbProfile profile, Properties bp) {
        super(profile.fmlid(), bp, false);
        // Validate.isTrue throws IllegalArgumentException when the profile is not a block.
        Validate.isTrue(profile.isBlock(), "A falling block's profile MUST align as a Block");
        _profile=profile;
        // Derived once from the profile: a non-falling profile gives true.
        _can_float=!profile.isFalling();
    }

    public HcbFallingBlock(@Nonnull HcbProfile profile, @Nullable Material likeMaterial, @Nonnull Block likeBlock) {
        // Properties copy likeBlock; a null material is handed to the builder as is.
        this(profile,new BlockSupport.Builder(likeBlock).material(likeMaterial).build());
    }

    public HcbFallingBlock(HcbProfile profile, @Nonnull Block likeBlock) {
        this(profile,new BlockSupport.Builder(likeBlock).build());
    }

    @Override
    public final HcbProfile hcblink() { return _profile; }

    public String itemid_prefix() { return "hcb_"; }

    public HcbFallingBlock autoregister() {
        // Registers under the profile's fmlid with fresh item properties and returns this for
        // chaining.
        HcbUtils.autoregisterBlock(this,_profile.fmlid(),ModItems.newproperties());
        return this;
    }

    public final <T extends HcbFallingBlock> T autoregister(Class<T> of) {
        // Throws ClassCastException if this block is not an instance of the given class.
        return of.cast(autoregister());
    }

    /**
     * Falling behavior only applies when the profile marks this block as falling.
     */
    @Override 
    public void func_220082_b(BlockState v, World world, BlockPos pos, BlockState v1, boolean v2) { 
        if (_profile.isFalling()) super.func_220082_b(v,world,pos,v1,v2); 
    }

    @Override 
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState state, IWorld world, BlockPos pos, BlockPos point) {
        // Non-falling profiles return the incoming state unchanged, so neighbour changes never
        // alter it.
        return (_profile.isFalling()? super.func_196271_a(stateIn,facing,state,world,pos,point):stateIn);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rng) { 
        if (_profile.isFalling()) super.func_225534_a_(state,world,pos,rng); 
    }

    @Override
    public int func_149738_a(IWorldReader world) {
        // Non-falling profiles use the shared default tick rate instead of the falling rate.
        return (_profile.isFalling()? super.func_149738_a(world):SharedGlue.DEFAULT_BLOCK_TICKRATE());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_180655_c(BlockState state, World world, BlockPos setpos, Random rng) { 
        if (_profile.isFalling()) super.func_180655_c(state,world,setpos,rng); 
    }

    /**
     * Reset the falling flag after the falling activity is over.
     */
    public void func_176502_a_(World worldIn, BlockPos pos, BlockState fallingState, BlockState hitState) {
        _isFallingFlag=false;
    }
    
    /**
     * Sets the flag only for falling profiles; with a non-falling profile the flag stays false.
     */
    protected void func_149829_a(FallingBlockEntity fallingBlockEntity) {
        if (_profile.isFalling()) 
            _isFallingFlag=true;
    }

    public final boolean isFalling() { return _isFallingFlag; }

    @Override
    public void setFireinfo(int flammability, int encouragement){
        // The two numbers are stored under swapped names: encouragement becomes the spread speed.
        _firespreadspeed=encouragement;
        _flammability=flammability;
    }



    protected final HcbProfile _profile;
    protected final boolean _can_float;
    protected boolean _isFallingFlag;
    protected int _flammability;
    protected int _firespreadspeed;
    protected Boolean _firesource=null;
}
