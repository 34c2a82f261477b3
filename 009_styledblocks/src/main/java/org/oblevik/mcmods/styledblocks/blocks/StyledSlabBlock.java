package org.oblevik.mcmods.styledblocks.blocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.oblevik.mcmods.styledblocks.Burnable;
import org.oblevik.mcmods.styledblocks.IMultiStateBlock;
import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.IStyle;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModBlock;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * Common base support for the slab-type styled blocks.
 * <p>
 * Each style set yields two blocks: the single slab, which has a
 * top/bottom half, and the double slab, whose oid ends with '_doubled'
 * and which carries a seamless flag instead. Both store the style
 * index (up to 8 styles) in their block state.
 */
public abstract class StyledSlabBlock extends BlockSlab implements IMultiStateBlock, Burnable, IMultiTextured
{

    /**
     * Capped at 8 because the style index occupies the low 3 bits of the metadata (0..7), and bit
     * value 8 is reserved for the half or seamless flag.
     */
    private static final int _NUM_STYLES        = 8;
    public  static final PropertyBool SEAMLESS  = PropertyBool.func_177716_a("seamless");

    /**
     * A per-thread slot, because the super constructor builds the state container before this
     * slab's own fields exist.
     */
    private static final ThreadLocal<SlabStyles> _set_under_construction = new ThreadLocal<SlabStyles>();

    /**
     * Marks the given style set as the one to use while a slab is
     * being constructed.
     * 
     * @apiNote required because the block state container is built from
     * within the super constructor, before this slab's fields are set.
     */
    static final void set_under_construction(final SlabStyles forset) {
        _set_under_construction.set(forset);
    }
    static final SlabStyles get_under_construction() { return _set_under_construction.get(); }

    private static final Class[] STYLED_SLAB_CTOR_SIG = { String.class, Material.class, SlabStyles.class };

    protected final String _oid;

    /**
     * Creates a slab (single or double) with the given styles.
     * 
     * @param oid 		key name of the slab.
     * @param likeMaterial	material of the new slab.
     * @param styles	match-index to style name list (MUST be 8 or less).
     * @param klass		a class derived from StyledSlabBlock to use to create new instance.
     * @return		the new slab
     * 
     * @apiNote Construction is synchronized on the class so the style set
     * under construction cannot be mixed up between slabs.
     */
    public static 
    StyledSlabBlock create(final String oid, final Material likeMaterial, final SlabStyles styles, final Class<? extends StyledSlabBlock> klass) {
        StyledSlabBlock block = null;
        Object[] args = { oid, likeMaterial, styles };

        // Slabs of the same class are created one at a time, so a single construction sets and
        // clears the slot around each constructor call.
        synchronized(klass) {
            try {
                set_under_construction(styles);
                // Exact match: the subclass must declare a constructor taking exactly (String,
                // Material, SlabStyles).
                block = (StyledSlabBlock)ConstructorUtils.invokeExactConstructor(klass,args,STYLED_SLAB_CTOR_SIG);
            } catch (Throwable ctorX) {
                throw new IllegalArgumentException("Unable to create styled slab "+oid, ctorX);
            } finally {
                // Cleared even on failure, so a later construction that skips create() fails the
                // check in func_180661_e instead of reusing an old set.
                set_under_construction(null);
            }
        }
        return block;
    }

    protected StyledSlabBlock(final String oid, final Material material, final SlabStyles styles) {
        super(material);
        // From 1 to 8 styles, so every index fits in the 3 metadata bits.
        Validate.isTrue(styles!=null && styles.size()>0 && styles.size()<=_NUM_STYLES,"Valid styles definition required");
        // Identity check: the state container was built from the slot's set, so it must be this
        // same instance.
        Validate.isTrue(get_under_construction()==styles); 	//oops, styles get out of sync?!?

        this._oid = oid;
        this._styles = styles;
        // "_doubled" is 8 characters, so "oak_doubled" becomes "oak". Both halves of a pair then
        // share one shown name.
        this._shown = oid.endsWith("_doubled") ? oid.substring(0,oid.length()-8) : oid;

        IBlockState state = field_176227_L.func_177621_b();
        if (this.func_176552_j()) {
            // 'doubled' variant, double slab factory
            state = state.func_177226_a(SEAMLESS,Boolean.valueOf(true));
        } else { 
            // top/bottom variant, 'single' slab factory
            state = state.func_177226_a(field_176554_a,EnumBlockHalf.BOTTOM);
        }
        // SlabStyles is itself the style property, so the default state starts on the default
        // style.
        this.func_180632_j(state.func_177226_a(styles,styles.defaultstyle()));

        // Both slabs of a pair get the same name, e.g. "oak_hplanks" gives "stb_oak_".
        this.func_149663_c("stb_"+rid(_shown));
        this.initMaterialProperties();

        if (this.func_176552_j()) {
            // no stats and no creative tab for the 'doubled' variant
            this.func_149649_H();
        } else {
            this.func_149647_a(MinecraftGlue.CreativeTabs_block);
        }

        // Registered under the full oid, so the double slab keeps its "_doubled" key.
        ModBlock.autoregisterBlock(this,_oid,true);
    }

    /**
     * Registers the new block item derived from this single slab.
     * 
     * @param doubleslab	the pair'd double slab for this one
     * @return		the registered block item
     */
    public Item autoregisterItem(final BlockSlab doubleslab) {
        // One item serves both the single and the double slab, so only the single slab registers
        // it.
        Validate.validState(!func_176552_j(),"autoregisterItem only required for SINGLE slab blocks");
        final ItemBlock slabitem = new StyledSlabItemBlock(this,this,doubleslab);
        slabitem.setRegistryName(this._oid);
        ForgeRegistries.ITEMS.register(slabitem);
        return slabitem;
    }

    /**
     * Returns the single slab registered under the given id. A double
     * slab id resolves to its single slab counterpart.
     * 
     * @param id	the slab oid.
     * 
     * @return	the corresponding half-slab instance or null if none.
     */
    @Nullable 
    public static final StyledSlabBlock halfslab(final String id) {
        final Block block = ModItems.slabsblocks.get(id);
        if (block instanceof StyledSlabBlock) {
            final StyledSlabBlock slab = (StyledSlabBlock)block;
            // A double slab is looked up again under its shown name, which has no "_doubled"
            // suffix.
            return (slab.func_176552_j() ? halfslab(slab._shown) : slab);
        }
        return null;
    }


    /**
     * Returns the key/oid/ns name for this slab.
     */
    @Override
    public final String oid() { return _oid; }
    
    @Override 
    public String oid(final ItemStack ignored) { return oid(); }

    /**
     * Returns the resource name root for the slab with the given oid.
     */
    private static String rid(String oid) { 
        // Both plank suffixes are 8 characters, so "oak_vplanks" and "oak_hplanks" both give
        // "oak_".
        if (oid.endsWith("_vplanks") || oid.endsWith("_hplanks")) { oid = oid.substring(0,oid.length()-8); }
        return (oid+"_"); 
    }


    protected final SlabStyles _styles;

    public final SlabStyles getStyles() { return _styles; }

    
    /**
     * The slab oid without any '_doubled' suffix.
     */
    protected final String _shown;


    /**
     * Builds the state container from the style set under construction,
     * because this runs from the super constructor before fields are set.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        // Fails for any slab built outside create(), because nothing set the slot.
        Validate.validState(get_under_construction()!=null,"styled slab under_construction was not set");
        return (this.func_176552_j() ?
                new BlockStateContainer(this,new IProperty[] { SEAMLESS, get_under_construction() }) :
                new BlockStateContainer(this,new IProperty[] { field_176554_a, get_under_construction() }));
    }

    public final int getStyleIndexFromState(final IBlockState state) { 
        final int style = ((Integer)(state.func_177229_b(this._styles))).intValue();
        // Masked to 0..7 to match the 3 style bits in the metadata.
        return (style&7);
    }

    @Override
    public int func_176201_c(final IBlockState state) {
        // The metadata layout is style in bits 0-2, plus 8 for a top half or seamless. For
        // example, style 5 as a top half gives 13.
        int meta = this.getStyleIndexFromState(state);
        if (this.func_176552_j()) {
            if (((Boolean)state.func_177229_b(SEAMLESS)).booleanValue()) { meta |= 8; }
        } else {
            if (state.func_177229_b(field_176554_a)==BlockSlab.EnumBlockHalf.TOP) { meta |= 8; }
        }
        return meta;
    }

    public final int getStyleIndexFromMeta(final int meta) {
        int index = meta & 7;
        // Indexes past the style count map to the default style. For example, with 3 styles, meta
        // 6 becomes the default.
        if (index >= this._styles.size()) { index = this._styles.defaultstyle(); }
        return index;
    }

    @Override
    @SuppressWarnings("deprecation")
    public IBlockState func_176203_a(final int meta) {
        // Inverse of func_176201_c; bit value 8 picks TOP or seamless.
        int index = getStyleIndexFromMeta(meta);
        IBlockState state = this.func_176223_P().func_177226_a(_styles,index);
        if (this.func_176552_j()) {
            state = state.func_177226_a(SEAMLESS,Boolean.valueOf((meta&8)!=0));
        } else {
            state = state.func_177226_a(field_176554_a,(meta&8)!=0 ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM);
        }
        return state;
    }

    @Override
    public int func_180651_a(final IBlockState state) { return getStyleIndexFromState(state); }

    @Override
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        // Both variants drop the item of the block registered under the shown name.
        final Block block = ModItems.slabsblocks.get(this._shown);
        return Item.func_150898_a(block);
    }

    @Override
    protected ItemStack func_180643_i(final IBlockState state) {
        final Item item = this.func_180660_a(state,RANDOM,0);
        // The item's damage value carries the style index.
        return new ItemStack(item,1,this.func_180651_a(state));
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        final Item item = this.func_180660_a(state,world.field_73012_v,0);
        return new ItemStack(item,1,this.func_180651_a(state));
    }

    @Override
    public String func_150002_b(final int meta) { return this.func_149739_a()+_styles.name(getStyleIndexFromMeta(meta)); }

    @Override
    public IProperty<?>[] getNonRenderingProperties() { return null; }
    @Override
    public IProperty<?> func_176551_l() { return _styles; }

    @Override
    public Comparable<?> func_185674_a(final ItemStack stack) { 
        int index = getStyleIndexFromMeta(stack.func_77960_j());
        return SlabStyles.getAllowedValue(index);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // Only the single slab lists items, one per style; the double slab has no tab.
        if (!this.func_176552_j()) {
            for (int i = 0; i < _styles.size(); i++) {
                list.add(new ItemStack(this,1,i));
            }
        }
    }

    @Override
    public int[] getInventoryRenderingMetas() { 
        // Always all 8 metas, so every possible damage value has a model.
        final int[] metas = new int[_NUM_STYLES];
        for (int i=0; i<metas.length; i++) { metas[i]=i; }
        return metas;
    }
    @Override
    public String[] getInventoryRenderingNames() {
        final String[] resources = new String[_NUM_STYLES];
        final SlabStyles styles = this._styles;

        // Resource names look like "styledblocks:soak_" followed by the style name.
        String basename = "s"+rid(this.oid());
        for (int index=0; index<styles.size(); index++)
            { resources[index] = "styledblocks:"+basename+styles.name(index); }

        // unused metas fall back to the default style
        basename = basename+styles.name(styles.defaultstyle());
        // Unused metas reuse the default style's model.
        for (int index=styles.size(); index<_NUM_STYLES; index++)
            { resources[index] = "styledblocks:"+basename; }

        return resources;
    }

    /**
     * Side is rendered if the bounding box doesn't reach that face or the
     * neighbour doesn't block it.
     */
	@SideOnly(Side.CLIENT)
	boolean block_shouldSideBeRendered(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        final AxisAlignedBB aabb = state.func_185900_c(blockAccess,pos);
        // A face is drawn if the box stops short of that block edge, or if the neighbour on that
        // side does not block rendering.
        return (EnumFacing.DOWN.equals(side) && aabb.field_72338_b>0.0D
             || EnumFacing.UP.equals(side) && aabb.field_72337_e<1.0D
             || EnumFacing.NORTH.equals(side) && aabb.field_72339_c>0.0D
             || EnumFacing.SOUTH.equals(side) && aabb.field_72334_f<1.0D
             || EnumFacing.WEST.equals(side) && aabb.field_72340_a>0.0D
             || EnumFacing.EAST.equals(side) && aabb.field_72336_d<1.0D
             || !blockAccess.func_180495_p(pos.func_177972_a(side)).doesSideBlockRendering(blockAccess,pos.func_177972_a(side),side.func_176734_d()));
    }

	@SideOnly(Side.CLIENT)
    protected static boolean isHalfSlab(final IBlockState state) {
        final Block block = state.func_177230_c();
        return (BlockSlab.func_185675_i(state) || block instanceof BlockSlab && !((BlockSlab)block).func_176552_j());
    }

	@Override 
	@SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
		// A double slab fills the block, so only the shared face test applies.
		if (this.func_176552_j()) {
	        return block_shouldSideBeRendered(state,blockAccess,pos,side);
		}
        if (side!=EnumFacing.UP && side!=EnumFacing.DOWN && 
            !block_shouldSideBeRendered(state,blockAccess,pos,side)) { return false; }

        return block_shouldSideBeRendered(state,blockAccess,pos,side);
    }


    /* Behaviour properties of slab supported by this mod.
     */

    /** 
     * Does the slab have wood material?
     */
    public final boolean isWood() { return (MinecraftGlue.Material_wood==this.field_149764_J); }
    /** 
     * Does the slab have glass material?
     */
    public final boolean isGlass() { return (MinecraftGlue.Material_glass==this.field_149764_J); }


    @Override
    public int burnTime(final ItemStack stack) { return (isWood() ? 300 : 0); }

    /**
     * Used to initialize the material-related properties (hardness,
     * resistance, harvest tool) for the slab blocks.
     */
    protected void initMaterialProperties() {
        String toolname;
        if (isWood()) { 
            // Wood gets resistance 5 and an axe; all other materials get resistance 10 and a
            // pickaxe.
            this.func_149711_c(2.0F).func_149752_b(5.0F);
            toolname = MinecraftGlue.AXE_TOOLNAME(); 
        } else {
            this.func_149711_c(2.0F).func_149752_b(10.0F);
            toolname = MinecraftGlue.PICKAXE_TOOLNAME(); 
        }
        setHarvestLevel(toolname,MinecraftGlue.BASE_TOOL_LEVEL());
    }

    @Override
    @SuppressWarnings("deprecation")
    public MapColor func_180659_g(IBlockState state, IBlockAccess blockAccess, BlockPos pos) {
        // Wood uses one map color; other materials take the color of the current style.
        return (this.isWood() ? MinecraftGlue.MapColor_WOOD : this._styles.color(getStyleIndexFromState(state)));
    }

    /**
     * Sets the sound type from the slab's material: wood, glass, or
     * stone for everything else.
     */
    @Override
    public Block func_149672_a(final SoundType sound) { return super.func_149672_a(sound); }
    final void setSoundType() {
        this.func_149672_a(
                this.isWood() ? MinecraftGlue.Block_soundType_Wood 
                              : (this.isGlass() ? MinecraftGlue.Block_soundType_Glass : MinecraftGlue.Block_soundType_Stone)
        );
    }
    

    /**
     * Helper for generating a skeleton kit template from an existing
     * set of 'new' styles.
     * 
     * @param singleslab		the pair'd single slab instance
     * @param unfinished_blocks	per-style 'unfinished-but-valid' blocks
     * @param oldkit		the extension kit or null to create new
     * @return			the new kit (can be same as extension kit)
     */
    public static final Collection<IStyle> autotemplate(final StyledSlabBlock singleslab, final ItemStack[] unfinished_blocks, final Collection<IStyle> oldkit) {
        Collection<IStyle> kit = (oldkit == null) ? new ArrayList<IStyle>(31) : oldkit;
        SlabStyles styles = singleslab.getStyles();

        // Counts must match so that each style index has its own unfinished block.
        Validate.isTrue(styles.size()==unfinished_blocks.length,"Unfinished block count MUST match slab(%s) style count",singleslab.oid());

        int index;
        StyleDef template;
        ItemStack block_3pack;

        for (index=0; index<styles.size(); ++index) {
            // A copy is resized so the caller's stack is left unchanged; each template pairs 3
            // unfinished blocks with 6 slabs of that style.
            block_3pack = unfinished_blocks[index].func_77946_l(); MinecraftGlue.ItemStacks_setSize(block_3pack,3);
            template = new StyleDef(styles.name(index),styles.family(index),
                                        block_3pack, new ItemStack(singleslab,6,index));
            kit.add((IStyle)template);
        }
        return kit;
    }

}
