package org.oblevik.mcmods.vfp.common;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;

/**
 * Generic block type encapsulating special VFP behaviours. Includes only mechanics that cannot be applied
 * per-variant (i.e. framework fixed behaviours).
 *
 */
public class VfpPlainBlock extends Block implements VfpAware {
    protected final VfpProfile _oid;

    /**
     * Minimal setup; sets the block's unlocalized name from the profile.
     *
     * @param oid profile link specifying registered metadata
     * @param likeMaterial material this is similar to, or null to use the like block's material
     * @param likeBlock block to take material and properties from
     */
    protected VfpPlainBlock(VfpProfile oid, Material likeMaterial, Block likeBlock) {
        // likeMaterial wins when given. Otherwise likeBlock must be non-null, and its default
        // state's material is used.
        super(likeMaterial != null ? likeMaterial : likeBlock.func_149688_o(likeBlock.func_176223_P()));
        // Checked after super, so a null profile throws NullPointerException here.
        Validate.isTrue(oid.isBlock(), "A VFP block's type MUST align as a Block");
        _oid = oid;
        func_149663_c(oid.fmlid());
    }

    /**
     * Simple block (or better should derive from this) that copies its properties and sound
     * from the like block.
     *
     * @param oid profile link specifying registered metadata
     * @param likeMaterial material this is similar to or null (often not needed)
     * @param likeBlock block to take material and properties from
     * @param tab creative tab to use (none or null for default tab)
     */
    public VfpPlainBlock(VfpProfile oid, Material likeMaterial, Block likeBlock, CreativeTabs tab) {
        this(oid, likeMaterial, likeBlock);
        // Properties are copied first, then the sound. A null tab falls back to the block tab.
        VfpUtils.copy(likeBlock, this, 1f);
        func_149672_a(likeBlock.func_185467_w());
        tab = VfpUtils.bestTab(tab, MinecraftGlue.CreativeTabs_block);
        func_149647_a(tab);
    }

    //
    // core item form for all vfp blocks
    //
    public static class VfpItemBlock extends ItemBlock implements VfpAware {

        /**
         * Basic framework version of <code>ItemBlock</code>; the block must be a VFP block.
         */
        public VfpItemBlock(Block block) {
            super(block); 
            // A block that is not a VFP block throws IllegalArgumentException after super has run.
            Validate.isInstanceOf(VfpPlainBlock.class, block);
        }

        protected final <T extends VfpPlainBlock> VfpPlainBlock getVfpBlock(Class<T> of) {
            // Throws ClassCastException if the held block is not of the requested type.
            return of.cast(this.func_179223_d());
        }

        @Override
        public final VfpProfile vfplink() { return getVfpBlock(VfpPlainBlock.class).vfplink(); }
    }//VfpItemBlock

    /** VFP aware... */
    @Override
    public final VfpProfile vfplink() { return _oid; }

    /**
     * Auto-registers this block under its profile id.
     * @return this and auto-registered this
     */
    public VfpPlainBlock autoregister() {
        VfpUtils.autoregisterBlock(this, _oid.fmlid(), false);
        return this;
    }

    /**
     * Strictly-typed {@link #autoregister()}. 
     * @return this and auto-registered this (safer/better to use in-line)
     */
    public final <T extends VfpPlainBlock> T autoregister(Class<T> of) {
        return of.cast(this.autoregister());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() { return _oid.isRehydratable() ? BlockRenderLayer.TRANSLUCENT : super.func_180664_k(); }

    @Override
    public boolean func_149662_c(IBlockState blockstate) { return (_oid == null) || !_oid.isRehydratable(); }

    @Override
    public Block func_149672_a(SoundType sound) { return super.func_149672_a(sound); }
}
