/*
 * Builds a further-compressed tier stacked on another HcbSuperBlock, with five levels from 0 to 4.
 * Its hardness and resistance start from the top level of that constituent super block, and
 * quantityStored multiplies by the crafting grid size once for each level above a base of 64 per
 * slot. Falling variants, as set by the profile, get the anvil sound type, a landing effect and
 * custom fall damage written into the FallingBlockEntity. The block reports PushReaction.BLOCK and
 * lets its constituent veto any entity destroying it.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

public class HcbLudicrousBlock extends HcbSuperBlock {

    public HcbLudicrousBlock(@Nonnull HcbProfile master_profile, @Nonnull HcbProfile profile, int level, Block likeBlock, HcbSuperBlock constituent, @Nonnull HcbSuperBlockConfig config) {
        // The parent receives a supplier of Blocks.field_150350_a; _constituent is then reassigned
        // to return the given super block, which getStartingHardnessAndResistanceLevels and
        // canEntityDestroy cast back to HcbSuperBlock.
        super(master_profile,profile,level,null,likeBlock,()->Blocks.field_150350_a,config);
        this._constituent_block = Objects.requireNonNull(constituent);
        this._constituent = ()->_constituent_block;
    }
    
    @Override
    protected int getMaxLevels() {
        return _NUM_LEVELS;
    }
    
    @Override
    public String gid(Object unused) {
        // "x_ludicrousblock" gives "block/ludicrous/x"; a master id without that marker makes
        // indexOf return -1 and substring throw.
        int n = _master_profile.fmlid().indexOf("_ludicrousblock");
        return "block/ludicrous/" + _master_profile.fmlid().substring(0,n);
    }
    
    /* ==== CONSTITUENT modifications ==== */

    /**
     * Starts from the constituent block's highest-level hardness and resistance.
     */
    @Override 
    protected void getStartingHardnessAndResistanceLevels(float[] defaults, Block like_block) {
        // 0=hardness, 1=resistance
        HcbSuperBlock constituent = (HcbSuperBlock)_constituent.get();
        // Reads index getMaxLevels()-1 of the constituent's arrays, so the constituent's tables
        // must already be built when this runs.
        defaults[0]=constituent._hardness[constituent.getMaxLevels()-1];
        defaults[1]=constituent._xplosion_resistance[constituent.getMaxLevels()-1];
    }

    @Override
    protected void initHarvestingToolLevels() {
        _harvestTool = getPreferredHarvestingTool();
        // A tool is required when the config asks for it or when func_76229_l on the material is
        // false.
        boolean requiresTool = _config.requiresTool() || !field_149764_J.func_76229_l();
        if (requiresTool) {
            // Levels 0 and 1 need iron-level tools and levels 2 and up diamond-level; with no tool
            // required the stone level is set instead.
            if (getCompressionLevel()<2) {
                _harvestLevel=SharedGlue.IRON_TOOL_LEVEL();
            } else {
                _harvestLevel=SharedGlue.DIAMOND_TOOL_LEVEL();
            }
        } else {
            _harvestLevel=SharedGlue.STONE_TOOL_LEVEL();    // fallback if no tool is required
        }
    }
    
    @Override
    public PushReaction func_149656_h(BlockState state) {
        return PushReaction.BLOCK;
    }

    @Override
    public SoundType func_220072_p(BlockState state) {
        return _profile.isFalling()?SharedGlue.Block_soundType_Anvil : super.func_220072_p(state);
    }

    @Nonnull
    protected int[] getFallingBlockHurtDamageAttributes(BlockState state) {
        int level = getCompressionLevelFromState(state);
        // Returns {2*(level+1), 20 times that}: level 0 gives 2 and 40, level 2 gives 6 and 120.
        int basedamage=2*(level+1);
        return new int[] { basedamage, 20*(basedamage) };
    }
    
    @Override
    protected void func_149829_a(FallingBlockEntity fallingEntity) {
        int[] damage = getFallingBlockHurtDamageAttributes(fallingEntity.func_195054_l());
        try {
            // Both values go into FallingBlockEntity private fields named by string, [0] as a
            // float and [1] as an int; if the reflective write throws, the entity keeps its own
            // values.
            ObfuscationReflectionHelper.
                setPrivateValue(FallingBlockEntity.class,fallingEntity,(float)damage[0],"field_145816_i");
            ObfuscationReflectionHelper.
                setPrivateValue(FallingBlockEntity.class,fallingEntity,(int)damage[1],"field_145815_h");
        } catch (Throwable anyX) {
            //ignored, native MC damage will apply
        }
        super.func_149829_a(fallingEntity);
        if (_profile.isFalling()) {
            // Only falling profiles enable func_145806_a, and only after the parent has run.
            fallingEntity.func_145806_a(true);   // falling block hurts entities
        }
    }

    @Override
    public void func_176502_a_(World world, BlockPos pos, BlockState falltile, BlockState state) {
        super.func_176502_a_(world,pos,falltile,state);
        if (_profile.isFalling()) {
            // The landing effect plays only for falling profiles, after the parent's handling.
            Effects.playVeryHeavyThingLanded(world,pos);
        }
    }
    
    @Override 
    protected int quantityStored(int level, int stackSize) {
        // The do-while runs at least once, so the result is 64 * G^(level+1) * stackSize for grid
        // size G; with G = 9, level 0 gives 576 and level 1 gives 5184 per block.
        int total=0;
        int blocks_per_slot = 64;
        int table_size=SharedGlue.TABLE_CRAFT_GRID_SIZE();
        do {
            total=(table_size*blocks_per_slot);
            blocks_per_slot=total;
        } while(--level>=0);
        return total*stackSize;
    }
    
    @Override
    public boolean canEntityDestroy(BlockState state, IBlockReader worldr, BlockPos pos, Entity entity) {
        HcbSuperBlock constituent = (HcbSuperBlock)_constituent.get();
        // The constituent's refusal wins first; after that only level 0 of a non-obsidian-like
        // config is always destroyable, and every other case defers to
        // SharedGlue.isUnbreakableToAttackByExploders.
        if (!constituent.canEntityDestroy(state,worldr,pos,entity)) {
            return false;
        }
        int level = getCompressionLevelFromState(state);
        return (level <= 0) && !_config.isLikeObsidian() ? true : SharedGlue.isUnbreakableToAttackByExploders(entity);
    }
    
    /* CONSTITUENTS */
    
    private static final int _MAX_LEVEL=4;
    /**
     * Five levels, 0 to _MAX_LEVEL inclusive.
     */
    private static final int _NUM_LEVELS=_MAX_LEVEL+1;
    
    private HcbSuperBlock _constituent_block;

}
