/*
 * Plain block bound to an HcbProfile whose flags drive render type, piston behaviour and
 * registration. The constructor checks the profile, copies flammability and fire values from a
 * likeBlock, then registers itself at once. Drops go func_220076_a → getDropsInternal →
 * addMainDrop; subclasses adjust them by overriding canDropFromExplosion or addMainDrop, since the
 * entry point is final.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootParameterSets;
import net.minecraft.world.storage.loot.LootParameters;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.api.INonSolidBlock;
import org.oblevik.mcmods.lib.impl.block.BlockBase;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModItems;

/**
 * Every constructor chain ends in the first one, so every instance registers itself during
 * construction.
 */
public class HcbPlainBlock extends BlockBase implements HcbAware, IFlammable, INonSolidBlock {

    public HcbPlainBlock(@Nonnull HcbProfile profile, @Nonnull Block likeBlock, @Nonnull Properties bp, boolean hidden) {
        super(profile.fmlid(),bp.func_222380_e(),hidden);
        Validate.isTrue(profile.isBlock(), "A plain block must be marked as a Block");
        _profile=profile;
        // Fire values come from likeBlock and are stored through setFireinfo, which fills the two
        // fields read by the flammability getters.
        HcbUtils.setFlammabilityFrom(likeBlock, this, false);
        HcbUtils.setFireinfoFrom(likeBlock,this);       
        // Runs inside the constructor, so a subclass override of autoregister runs before that
        // subclass's own fields are set.
        autoregister();
    }

    public HcbPlainBlock(@Nonnull HcbProfile profile, @Nullable Material likeMaterial, @Nonnull Block likeBlock, boolean hidden) {
        this(profile,likeBlock,new BlockSupport.Builder(likeBlock).material(likeMaterial).build(),hidden);
    }

    public HcbPlainBlock(@Nonnull HcbProfile profile, @Nonnull Block likeBlock) {
        // Passes a null material, so the builder gets no material override from this overload.
        this(profile,null,likeBlock,false);
    }

    public HcbPlainBlock(@Nonnull HcbProfile profile, @Nullable Material likeMaterial, @Nonnull Block likeBlock) {
        this(profile,likeMaterial,likeBlock,false);
    }



    @Override
    public final HcbProfile hcblink() { return _profile; }

    public String itemid_prefix() { return "hcb_"; }

    @Override
    public void setFireinfo(int flammability, int encouragement){
        _firespreadspeed=encouragement;
        _flammability=flammability;
    }

    @Override 
    @SuppressWarnings("deprecation")
    public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return _flammability;
    }

    @Override 
    @SuppressWarnings("deprecation")
    public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        return _firespreadspeed;
    }
 
    @Override @SuppressWarnings("deprecation")
    public boolean isFireSource(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        // A stored fire-source value only answers for the top face; other faces, or no stored
        // value, fall to the base class.
        if (_firesource!=null && side==Direction.UP)
            return _firesource;
        else
            return super.isFireSource(state,world,pos,side);
    }

    @Override 
    @OnlyIn(Dist.CLIENT)
    @Nullable
    public RenderType getCacheRenderType() {
        // Translucent profiles get the func_228645_f_ render type; others return null and leave
        // the choice to the caller.
        if (_profile.isTranslucent())
            return RenderType.func_228645_f_(); 
        return null;
    }

    @Override
    public PushReaction func_149656_h(BlockState defState) {
        // Unmovable profiles return BLOCK, so pistons cannot push or pull them.
        if (_profile.isUnmovable())
            return PushReaction.BLOCK;
        return super.func_149656_h(defState);
    }

    /**
     * Final, so drop changes go through getDropsInternal or its helpers.
     */
    public final List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return getDropsInternal(state,builder);
    }

    protected boolean canDropFromExplosion(BlockXyz fullstate) { return true; } // note, primary drop only

    protected void addMainDrop(List<ItemStack> drops, BlockXyz xyz, int bonus, boolean boom) {
        ItemStack drop=createInstance(xyz.state);
        // On explosion, a disallowed drop becomes the empty stack; an allowed one is passed to
        // Loot.applyExplosion with the loot context carried in the BlockXyz.
        if (boom) {
            if (!canDropFromExplosion(xyz)) {
                drop=ItemStack.field_190927_a;
            } else {
                Loot.applyExplosion(drop, (LootContext)xyz.datadata(LootContext.class));
            }
        }
        // Empty stacks are skipped, so an explosion veto leaves the list unchanged.
        if (!drop.func_190926_b()) {
            drops.add(drop);
        }
    }

    protected List<ItemStack> getDropsInternal(BlockState state, LootContext.Builder builder) {
        // Adds the block state to the loot builder and builds the context before bonus, position
        // and explosion are read from it.
        LootContext lc=builder.func_216015_a(LootParameters.field_216287_g, state).func_216022_a(LootParameterSets.field_216267_h);
        int bonus=Loot.getBonus(lc,Enchantments.field_185308_t,null);
        BlockPos pos=lc.func_216031_c(LootParameters.field_216286_f);
        // Carries the loot context as attached data so addMainDrop can fetch it for explosion
        // handling.
        BlockXyz fullstate=new BlockXyz(lc.func_202879_g(),state,pos).withdata(lc);
        boolean boom=Loot.hasExplosion(lc);
        ArrayList<ItemStack> drops=new ArrayList<>(5);
        addMainDrop(drops,fullstate,bonus,boom);
        return drops;
    }

    public HcbPlainBlock autoregister() {
        HcbUtils.autoregisterBlock(this,_profile.fmlid(),ModItems.newproperties());
        return this;
    }

    public final <T extends HcbPlainBlock> T autoregister(Class<T> of) {
        return of.cast(autoregister());
    }


    protected final HcbProfile _profile;
    protected int _flammability;
    protected int _firespreadspeed;
    protected Boolean _firesource=null;
}
