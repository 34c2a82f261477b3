/*
 * Builds a compressed glass super block on HcbSuperBlock with four compression levels, in a plain,
 * colored or light-source variant chosen by the colored flag and the config. The constructor hands
 * Blocks.field_150359_w to the parent as the like-block and marks colored variants hidden, and
 * func_149666_a then keeps them out of item group listings. Per-level hardness and explosion
 * resistance are rebuilt from the defaults filled by getStartingHardnessAndResistanceLevels. Light
 * output and the value from func_200011_d both come from the compression level read from the block
 * state.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Semi-transparent grouped "glass" blocks having the same properties as
 * the base block but allowing light transmission. Can optionally
 * allow light sourcing.
 */
public final class HcbGlassSuperBlock extends HcbSuperBlock {

    /**
     * Passes null as the parent's fourth argument and keeps the caller's constituent supplier;
     * setHardness runs after the parent constructor, so the block ends up with DEFAULT_HARDNESS
     * once construction finishes.
     */
    public HcbGlassSuperBlock(@Nonnull HcbProfile master_profile, @Nonnull HcbProfile profile, int level, @Nonnull HcbSuperBlockConfig config, Supplier<Block> constituent, boolean colored) {
        super(master_profile, profile, level, null, Blocks.field_150359_w, constituent, config);
        this._colored=colored;
        if (colored) this._hidden=true;
        BlockSupport.setHardness(this,DEFAULT_HARDNESS);
    }
    
    /**
     * Plain variant: the constituent is Blocks.field_150359_w itself and colored is false, so the
     * block stays listed in item groups.
     */
    public HcbGlassSuperBlock(@Nonnull HcbProfile master_profile, @Nonnull HcbProfile profile, int level, @Nonnull HcbSuperBlockConfig config) {
        this(master_profile,profile,level,config,()->Blocks.field_150359_w,false);
    }
    
    @Override 
    protected int getMaxLevels() {
        // Levels run from 0 to 3, and LIGHT_LEVELS has exactly four entries indexed by level, so
        // raising this without extending that array would index past its end.
        return 4;
    }
    
    @Override
    public String gid(Object unused) {
        // The id is cut from the master profile id up to the marker, e.g. "x_glowglass_block"
        // gives "block/glass/x"; indexOf returns -1 when the marker is absent and substring(0,-1)
        // then throws, so light-source master profiles must carry that suffix.
        if (_config.isLightSource()) {
            int n = _master_profile.fmlid().indexOf("_glowglass_block");
            return "block/glass/" + _master_profile.fmlid().substring(0,n);
        } else if (!_colored) {
            return super.gid(unused);
        } else {
            // Colored variants cut at "_glass_superblock", so "x_glass_superblock" gives
            // "block/super/stained_glass/x".
            int n = _master_profile.fmlid().indexOf("_glass_superblock");
            return "block/super/stained_glass/" + _master_profile.fmlid().substring(0,n);
        }
    }

    @Override
    public boolean func_220081_d(BlockState state, IBlockReader worldr, BlockPos pos) {
        return false;
    }

    @Override
    public int func_200011_d(BlockState state, IBlockReader worldr, BlockPos pos) {
        // Only colored, non-light-source states carrying COMPRESSION take this path; the result is
        // level+1, so levels 0 to 3 give 1 to 4, and at level 3 a map color equal to one of the
        // four listed constants sets level to 199, giving 200.
        if (_colored && state!=null && !_config.isLightSource() && state.func_196959_b(COMPRESSION)) {
            int level = getCompressionLevelFromState(state);
            if (level==getMaxLevels()-1) {
                MaterialColor color = state.func_185909_g(worldr,pos);
                if (color==MaterialColor.field_151646_E || color==MaterialColor.field_151650_B || color==MaterialColor.field_151645_D || color==MaterialColor.field_151651_C) {
                    level = 199;
                }
            }
            return level + 1;
        }
        return super.func_200011_d(state,worldr,pos);
    }
    
    /**
     * Light emitted per compression level, as a fraction of the maximum light value.
     */
    static final float[] LIGHT_LEVELS = { 1.0f, 0.86f, 0.72f, 0.58f };

    @Override
    public int getLightValue(BlockState state, IBlockReader worldr, BlockPos pos) {
        // The shared multiplier is scaled by the level's fraction and truncated by the int cast;
        // for a multiplier of 15, level 2 gives (int)(15*0.72) = (int)10.8 = 10.
        if (_config.isLightSource() && state.func_196959_b(COMPRESSION)) {
            int level = getCompressionLevelFromState(state);
            return (int)(SharedGlue.LEVEL_TO_LIGHT_MULTIPLIER() * LIGHT_LEVELS[level]);
        }
        return super.getLightValue(state,worldr,pos);
    }
    
    /**
     * Reports the map color of the constituent's default state rather than of this block's state,
     * which is why the state argument is ignored; any throwable from that lookup yields
     * MaterialColor.field_151660_b.
     */
    public MaterialColor func_180659_g(BlockState ignored, IBlockReader worldr, BlockPos pos) {
        BlockState iistate = _constituent.get().func_176223_P();
        try {
            return iistate.func_185909_g(worldr,pos);
        } catch (Throwable anyX) {
            return MaterialColor.field_151660_b;   // fallback better than nothing...
        }
    }
    
    @Override
    @OnlyIn(Dist.CLIENT)
    public RenderType getCacheRenderType() {
        // Colored variants get a different render type from plain and light-source variants.
        return _colored ? RenderType.func_228645_f_() : RenderType.func_228643_e_();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        // A neighbor that is this same block instance returns true directly; any other neighbor
        // defers to the parent.
        return (adjacent.func_177230_c() == this)?true : super.func_200122_a(state,adjacent,side);
    }
    
    public boolean func_220067_a(BlockState state, IBlockReader world, BlockPos pos, EntityType<?> type) {
        return false;
    }
    
    /**
     * Set once in the constructor; it drives gid, func_200011_d, the render type, the hidden flag
     * and item group listing.
     */
    private final boolean _colored;     // or vanilla clear glass
    
    /* ==== CONSTITUENT modifications ==== */
    
    @Override 
    protected void initHarvestingToolLevels() {
        // nop: Harvest level, harvest tool are null; value comes from parent glass
    }
    
    /**
     * Used both by the constructor's setHardness call and as the level-0 base of the per-level
     * hardness table.
     */
    static final float DEFAULT_HARDNESS = 0.80f;
    
    @Override 
    protected void getStartingHardnessAndResistanceLevels(float[] defaults, Block like_block) {
        // 0=hardness, 1=resistance
        defaults[0]=DEFAULT_HARDNESS;
        defaults[1]=4.00f;
    }

    @Override
    protected void initHardnessAndResistanceLevels() {
        final int N = getMaxLevels();
        final float resistance_multipler = 4f;
        final float[] defaults = new float[2];
        getStartingHardnessAndResistanceLevels(defaults,_constituent.get());
        _hardness = new float[N];
        _xplosion_resistance = new float[N];
        // Both tables grow linearly with level: hardness 0.8, 1.6, 2.4, 3.2 and resistance 4, 8,
        // 12, 16 for levels 0 to 3.
        for (int level=0; level < N; level++) {
            _hardness[level] = defaults[0] * (level+1);
            _xplosion_resistance[level] = resistance_multipler * (level+1);
        }
    }
    
    @Override
    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> list) {
        // Colored variants add nothing, so only plain and light-source variants show up in item
        // group listings.
        if (!_colored) {
            super.func_149666_a(tab,list);
        }
        // Nop: if colored, hide from list...
    }

}
