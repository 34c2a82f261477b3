package org.oblevik.mcmods.styledblocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Base block for all of the mod blocks.
 * Adds mapped id, hiding from tabs and fire settings.
 *
 * 
 */
public class ModBlock extends Block implements IMultiStateBlock {

    /**
     * Create block with given id, material, like block and tab.
	 * '{@code tab}' here can be null as long as {@code hidden} is set to true. 
     * If {@code hidden} is false and {@code tab} is null the
     * {@link MinecraftGlue shared block tab} will be used.
     * 
     * @param oid unmapped placename id for block (before map lookup)
     * @param likeMaterial material element, if different from like block
     * @param likeBlock an example or standard block to model new type after (like material, sound type)
     * @param hidden if true hide from all tabs in game
     * @param tab mod block creative tab for block or null
     */
    public ModBlock(String oid, Material likeMaterial, Block likeBlock, boolean hidden, CreativeTabs tab) {
        // With no explicit material, the like block's default state supplies one. likeBlock must
        // be non-null either way, because its sound type is read below.
        super((likeMaterial==null) ? likeBlock.func_149688_o(likeBlock.func_176223_P()) : likeMaterial);
        _oid = oid;
        _hidden = hidden;
        // The name is the oid with an "stb_" prefix, e.g. oid "oak_panel" gives "stb_oak_panel".
        func_149663_c("stb_" + _oid);
        func_149711_c(1.5f);
        // This calls the overridable func_149672_a below before any subclass constructor body has
        // run.
        func_149672_a(likeBlock.func_185467_w());
        // Hidden blocks get no tab at all and the tab argument is ignored, so null is fine for
        // them.
        if (!hidden) {
            if (tab == null) tab = MinecraftGlue.CreativeTabs_block;
            func_149647_a(tab);
        }
    }
    
    /**
     * Like other ctor but using defaults for material, hidden and tab.
     */
    public ModBlock(String oid, Block likeBlock) {
        this(oid, null, likeBlock, false, null);
    }
    
    /**
     * Like other ctor but with default hidden.
     */
    public ModBlock(String oid, Material likeMaterial, Block likeBlock, CreativeTabs tab) {
        this(oid, likeMaterial, likeBlock, false, tab);
    }
    
    /**
     * Get original (unobfuscated) placename for this block type.
     */
    @Override
    public final String oid() { return _oid; }
    
    /**
     * Get id to use for a specific blockstate (note that by default the meta value won't
     * be a colorant but rather general variant info like for stairs and slabs).
     */
    @Override @SuppressWarnings("deprecation")
    public String oid(ItemStack stack) {
        // Ignores the stack, so every variant shares the block's oid. Subclasses with variants
        // override this.
        return oid();
    }
    
    /**
     * Provide meta data for this block with this state (deep #deprecated call).
     */
    @SuppressWarnings("deprecation")
    @Override
    public int func_176201_c(IBlockState state) {
        // Every state reports meta 0. Subclasses with variant states override this.
        return 0;
    }

    /**
     * Properties needed for interior block interaction but hidden from or
     * not supported by {@link #func_176201_c} metadata method for this
     * block. Default is no hidden properties.
     */
    @Override
    public IProperty<?>[] getNonRenderingProperties() {
        // Null rather than an empty array means no hidden properties, so callers must null-check.
        return null;
    }
    
    /**
     * Set general flammability settings to apply. Default
     * is there's no flammablility.
     */
    public void setFireinfo(int flammability, int encouragement) {
        // Both stay 0 until this is called, which is the non-flammable default.
        _firespreadspeed = encouragement;
        _flammability = flammability;
    }
    
    /**
     * Get flammability rating for this block using assigned rating.
     */
    @Override @SuppressWarnings("deprecation")
    public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return _flammability;
    }
    
    /**
     * Get fire spread speed for this block using assigned rating.
     */
    @Override @SuppressWarnings("deprecation")
    public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) {
        return _firespreadspeed;
    }
    
    /**
     * Hidden blocks add nothing to subBlocks, whichever tab is asked for.
     */
    @Override @SuppressWarnings("deprecation") @SideOnly(Side.CLIENT)
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        if (!_hidden) {
            super.func_149666_a(tab, subBlocks);
        }
    }
    
    /**
     * Ignores the stack, so all stacks of this block share one name. ModItemBlock routes its stack
     * names here.
     */
    @SuppressWarnings("deprecation")
    public String getUnlocalizedName(ItemStack stack) {
        return func_149739_a();
    }
    
    /**
     * Subclasses add tooltip lines here. hasdetails carries the flag from the ITooltipFlag passed
     * to func_190948_a.
     */
    @SuppressWarnings("deprecation")
    public void addInformation(ItemStack stack, List<String> tooltip, boolean hasdetails) {
        // placeholder for subtypes
    }
    
    /**
     * Final so that subclasses override the three-argument addInformation instead. This only turns
     * the ITooltipFlag into a boolean.
     */
    @SuppressWarnings("deprecation") @SideOnly(Side.CLIENT)
    public final void func_190948_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag advanced) {
        addInformation(stack, tooltip, advanced.func_194127_a());
    }

    /**
     * Get render layer for this type of block.
     */
    @Override @SuppressWarnings("deprecation") @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        // _translucent is never set in this class. Subclasses set it, and it also drives
        // func_149662_c below.
        return (_translucent)? BlockRenderLayer.TRANSLUCENT : super.func_180664_k();
    }

    @SuppressWarnings("deprecation") @Override
    public boolean func_149662_c(IBlockState state) {
        // False exactly when translucent, matching the render layer chosen above.
        return !_translucent;
    }
    
    /**
     * Set sound type to use for block; override method to change for sub-types.
     */
    @Override @SuppressWarnings("deprecation")
	public Block func_149672_a(SoundType sound) {
		// The constructor calls this, so an override runs before the subclass's own fields are
		// initialised.
		return super.func_149672_a(sound);
	}
	
    /**
     * Autoregister the block and generate a corresponding item or {@link ModItemBlock item block}
     * as needed. Uses the OID as Forge registry name directly.
     */
    public ModBlock autoregister() {
        // Registers under the bare oid, not the "stb_" name, and always creates an item form too.
        autoregisterBlock(this, _oid, false);
        return this;
    }
    
    /**
     * @see #autoregister()
     */
    public static final Block autoregisterBlock(Block block, String oid, boolean only) {
        block.setRegistryName(oid);
        ForgeRegistries.BLOCKS.register(block);
        // With only=true the block is registered with no item form. Otherwise block and item share
        // one registry name.
        if (!only) {
            ItemBlock itemblock;
            // Blocks implementing IMultiTextured get a ModItemBlock, which passes item meta
            // through as block meta.
            if (block instanceof IMultiTextured) {
                itemblock = new ModItemBlock(block);
            } else {
                itemblock = new ItemBlock(block);
            }
            itemblock.setRegistryName(oid);
            ForgeRegistries.ITEMS.register(itemblock);
        }
        return block;
    }
    
    protected final String _oid;
    protected final boolean _hidden;
    protected int _flammability;
    protected int _firespreadspeed;
    protected boolean _translucent;
}
