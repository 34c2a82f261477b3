package org.oblevik.mcmods.styledblocks.blocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.oblevik.mcmods.styledblocks.Burnable;
import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.IStyle;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModBlock;
import org.oblevik.mcmods.styledblocks.ModItem;
import org.oblevik.mcmods.styledblocks.ModItemBlock;

/**
 * Creates and manages a set of sub-blocks with the same properties but with distinct
 * display names, textures, ids, and map colors.
 * 
 * <p><em>
 * A form of "macroblock" that reduces the amount of code needed to create one-off
 * blocks that differ primarily by texture and map color. Use {@linkplain BlockStyles}
 * to configure the set of variations.
 * </em>
 * 
 * @see BlockStyles
 */
public class MultiStyledBlock extends ModBlock implements Burnable, IMultiTextured
{

    private final static int _NUM_STYLES = BlockStyles.MAX_STYLES;

    public static class ItemBlock extends ModItemBlock
    {

        public ItemBlock(final Block block) {
            super(block);
            Validate.isTrue(block instanceof MultiStyledBlock);
            func_77655_b("");
            func_77627_a(true).func_77656_e(0);
        }

        @Override
        public int func_77647_b(int blockmeta) { return blockmeta; }

        @Override
        public String func_77653_i(final ItemStack stack) {
            final MultiStyledBlock myblock = getStyledBlock();
            return MinecraftGlue.Strings.translate("item." + myblock.oid(stack) + ".name");
        }
 
        /**
         * Gets the source item-stack's "kit" display name.
         *
         * @param stack Source item stack; must not be <em><b>null</b></em>
         *
         * @return Translated kit display name
         * 
         * @see #getStyledBlock() 
         * @see #func_77653_i(ItemStack)
         */
        public String getItemStackKitDisplayName(final ItemStack stack) {
			final MultiStyledBlock myblock = getStyledBlock();
			final int index = stack.func_77960_j();
			final String styleString = myblock.getStyles().label(index, "");
            final String materialString = MinecraftGlue.Strings.translate("kit." + myblock.oid(stack) + ".name");
			return MinecraftGlue.Strings.translateFormatted("styledblock.kit.label", styleString, materialString);
		}

		/**
		 * Adds the source item-stack's style tooltip lines.
		 * 
		 * <p><em>
		 * The tooltip comes from the {@linkplain BlockStyles}-defined translation
		 * of the current item-stack's style index. The tooltip indicates the
		 * style of the stack.
		 * </em>
		 *
		 * @param stack Source item stack; must not be <em><b>null</b></em>
         * @param worldIn Source world; may be <b><em>null</em></b> (ignored)
		 * @param tooltip Place to append any strings; must not be <em><b>null</b></em>
		 * @param flags Tooltip flags; decides whether advanced style info is added
		 * 
		 * @see #getStyledBlock() 
         * @see #getItemStackKitDisplayName(ItemStack)
         * @see #func_77653_i(ItemStack)
         * @see BlockStyles#label(int, String)
		 */
        @SideOnly(Side.CLIENT)
        public void func_77624_a(ItemStack stack, World worldIn, List tooltip, ITooltipFlag flags) {
            getStyledBlock().addInformation(stack, tooltip, flags.func_194127_a());
        }

        final String oid() { return ((MultiStyledBlock) func_179223_d()).oid(); }

        MultiStyledBlock getStyledBlock() { return ((MultiStyledBlock) func_179223_d()); }
    }

    /**
     * The state container is built before this class's fields are assigned. func_180661_e
     * therefore takes the styles from this per-thread slot instead of _styles.
     */
    private static final ThreadLocal<BlockStyles> _set_under_construction = new ThreadLocal<>();

    /**
     * Callers must clear this with null once construction ends; create does so in a finally block.
     */
    public static void set_under_construction(BlockStyles styles) {
        _set_under_construction.set(styles); 
    }

    /**
     * Should be called within synchronized block!
     */
    static final BlockStyles get_under_construction() { return _set_under_construction.get(); }

    /**
     * Creates a styled block, making the styles available to the block state
     * container while the constructor runs.
     */
    public static MultiStyledBlock create(String oid, Block likeBlock, BlockStyles styles) {
        // The class lock plus the finally block keep one styles set per construction. A failed
        // constructor leaves no stale value behind. Any failure, including the Validate checks,
        // surfaces as IllegalArgumentException with the cause attached.
        MultiStyledBlock block = null;
        final Object xs[] = { oid, likeBlock, styles };
        synchronized (MultiStyledBlock.class) {
            try {
                set_under_construction(styles);
                // Always builds exactly a MultiStyledBlock; the argument types must match
                // STYLED_BLOCK_CTOR_SIG.
                block = (MultiStyledBlock) ConstructorUtils.invokeExactConstructor(MultiStyledBlock.class, xs, STYLED_BLOCK_CTOR_SIG);
            }
            catch (Throwable ctorX) {
                throw new IllegalArgumentException("Unable to create styled block "+oid, ctorX);
            }
            finally {
                set_under_construction(null);
            }
        }
        return block;
    }

    public final boolean isWood() { return (field_149764_J == MinecraftGlue.Material_wood); }

    final boolean isWool() { return (field_149764_J == MinecraftGlue.Material_cloth); }

    /**
     * Must match the public three-argument constructor exactly, or create fails.
     */
    private static final Class[] STYLED_BLOCK_CTOR_SIG = { String.class, Block.class, BlockStyles.class };

    /**
     * Constructor called reflectively via {@linkplain #create(String,Block,BlockStyles)}.
     */
    public MultiStyledBlock(String oid, Block likeBlock, BlockStyles styles) {
        this(oid, (Material)null, likeBlock, styles);
    }

    /**
     * Constructor with an explicit material; the styles must be set as under construction.
     * 
     * @see #create(String,Block,BlockStyles)
     */
    public MultiStyledBlock(String oid, Material likeMaterial, Block likeBlock, BlockStyles styles) {
        super(oid, likeMaterial, likeBlock, null);
        // Requires 1 to 16 styles.
        Validate.isTrue(styles != null && styles.size() > 0 && styles.size() <= _NUM_STYLES, "Valid styles definition required");
        // Fails unless the same instance was set through set_under_construction, normally by
        // create.
        Validate.isTrue(get_under_construction() == styles);
        this._styles = styles;
        // The base state takes the set's default index, for example 2 for COBBLE_NEWSTYLE_BLOCKS.
        final IBlockState basestate = this.field_176227_L.func_177621_b().func_177226_a(styles, styles.defaultstyle());
        func_180632_j(basestate);
        initMaterialProperties();
        autoregister();
    }

    @Override
    public ModBlock autoregister() {
        // The block and its ItemBlock are registered under the same _oid.
        autoregisterBlock(this, _oid, true);
        ModItem.autoregisterItem(new ItemBlock(this), _oid);
        return this;
    }

    public final BlockStyles getStyles() { return _styles; }

    @Override
    public int[] getInventoryRenderingMetas() {
        // Covers all 16 metas, including those beyond size().
        final int metas[] = new int[_NUM_STYLES];
        for (int i = 0; i < metas.length; ++i) { metas[i] = i; }
        return metas;
    }


    @Override
    public String[] getInventoryRenderingNames() {
        final String[] resources = new String[_NUM_STYLES];
        final BlockStyles styles = getStyles();
        String basename = oid();
        // Only the first matching suffix is stripped. For example, "granite_blocks" becomes
        // "granite_", and index 0 of GRANITE_BLOCKS then maps to
        // "styledblocks:granite_flat_bleached".
        if (basename.endsWith("_blocks")) basename = basename.substring(0, basename.length() - 7);
        else if (basename.endsWith("_planks")) basename = basename.substring(0, basename.length() - 7);
        else if (basename.endsWith("_vplanks")) basename = basename.substring(0, basename.length() - 8);
        else if (basename.endsWith("_hplanks")) basename = basename.substring(0, basename.length() - 8);
        else if (basename.endsWith("_additional")) basename = basename.substring(0, basename.length() - 11);
        basename = basename + "_";
        int index = 0;
        for (; index < styles.size(); ++index) { resources[index] = "styledblocks:"+basename+styles.name(index); }
        // unused metas render as the default style
        basename = basename + styles.name(styles.defaultstyle());
        for (; index < _NUM_STYLES; ++index) { resources[index] = "styledblocks:"+basename; }
        return resources;
    }

    @Override
    public int burnTime(ItemStack stack) {
        return (isWood() ? 300 : 0);
    }

    /**
     * Wood gets axe harvesting and fire info. Wool gets fire info but no tool. Everything else
     * uses the pickaxe.
     */
    protected void initMaterialProperties() {
        String toolname = null;
        if (isWood()) {
            func_149711_c(2.0F).func_149752_b(5.0F);
            setFireinfo(5, 20);
            toolname = MinecraftGlue.AXE_TOOLNAME();
        }
        else if (isWool()) {
            func_149711_c(0.8F);
            setFireinfo(30, 60);
        }
        else {
            func_149711_c(2.0F).func_149752_b(10.0F);
            toolname = MinecraftGlue.PICKAXE_TOOLNAME();
        }
        if (toolname != null) {
            setHarvestLevel(toolname, MinecraftGlue.BASE_TOOL_LEVEL());
        }
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The property allows 0-15, but metas at or beyond size() are mapped to the default style,
        // so unused indices never reach a state.
        if (meta < 0 || meta >= this._styles.size()) meta = this._styles.defaultstyle();
        return func_176223_P().func_177226_a(_styles, meta);
    }

    @Override
    public int func_176201_c(IBlockState currentstate) {
        // A state from another block yields the default style index.
        return (currentstate.func_177230_c() == this ? ((Integer)currentstate.func_177229_b(_styles)).intValue() : _styles.defaultstyle());
    }

    protected BlockStateContainer func_180661_e() {
        // Throws IllegalStateException when called outside the create window.
        Validate.validState(get_under_construction() != null, "styled block under_construction was not set");
        return new BlockStateContainer(this, new IProperty[] { get_under_construction() });
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return func_176201_c(state);
    }

    public String getStyle(IBlockState bs) {
        final int index = func_176201_c(bs);
        return this._styles.name(index);
    }

    @Override
    public MapColor func_180659_g(IBlockState state, IBlockAccess baccess, BlockPos pos) {
        // Wood always reports MapColor_WOOD, whatever the set's color is.
        return (isWood() ? MinecraftGlue.MapColor_WOOD : this._styles.color(func_176201_c(state)));
    }

    /**
     * The first line is the translated style label. Advanced mode adds the property name and the
     * raw style name.
     */
    protected static final void addStyleInformation_(final BlockStyles styles, final int index, final List tooltip, final boolean advanced) {
        String displayString = styles.label(index, "");
        tooltip.add(displayString);
        if (advanced) {
            displayString = ""+TextFormatting.BLUE+MinecraftGlue.Strings.translate("tooltip.styledblock.category.label")+TextFormatting.RESET+styles.func_177701_a();
		    tooltip.add(displayString);
            displayString = ""+TextFormatting.BLUE+MinecraftGlue.Strings.translate("tooltip.styledblock.styleid.label")+TextFormatting.RESET+styles.name(index);
            tooltip.add(displayString);
        }
    }

    
    /**
     * Adds the basic style info to tooltip and, if enabled, advanced style info
     * as well.
     * 
     * <p><em>
     * The basic line is the human-friendly label for the specific style. When
     * advanced tooltips are enabled a category row and a "styleid" row are also
     * added (derived from the {@linkplain BlockStyles} instance).
     * </em>
     * 
     * @param stack The source item stack; must not be <em><b>null</b></em>
     * @param tooltip Buffer to append style info to
     * @param advanced Are we doing advanced tooltips?
     * 
     * @see BlockStyles#label(int, String)
     * @see BlockStyles#func_177701_a()
     */
    @Override
    public void addInformation(ItemStack stack, List<String> tooltip, boolean advanced) {
        // The damage goes through func_176203_a, so an out-of-range value shows the default style.
        if (stack.func_77973_b() instanceof ItemBlock) {
			final IBlockState state = func_176203_a(stack.func_77960_j());
            addStyleInformation_(_styles, func_176201_c(state), tooltip, advanced);
		}
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // A null tab lists every style. Only indices below size() are added.
        if (!_hidden && (tab == null || tab == func_149708_J())) {
			final BlockStyles styles = getStyles();
			for (int index = 0; index < styles.size(); ++index) {
				subBlocks.add(new ItemStack(this, 1, index));
			}
		}
    }

    /**
     * Generic entry for describing '4 unfinished blocks to 4 styled blocks' crafting templates.
     */
    public static final class Template implements IStyle
    {

        private String  _typeid;

        private ItemStack _inputs;

        private ItemStack _output;

        /**
         * Create a new block template.
         * 
         * @param typeid The styleid of the output block
         * @param base_input The unfinished block 'kit' to match
         * @param styled_output The styleid-specific wares to craft
         */
        public Template(String typeid, ItemStack base_input, ItemStack styled_output) {
            // typeid is not checked and may be null.
            Validate.isTrue(base_input != null && styled_output != null && styled_output.func_77973_b() instanceof ItemBlock);
            _typeid = typeid;
            _inputs = base_input;
            _output = styled_output;
        }

        @Override
        public String getType() { 
            final ResourceLocation type = _output.func_77973_b().getRegistryName();
            // Falls back to "styledblocks:<oid>" when the item has no registry name.
            return (type == null ? "styledblocks:"+ ((ItemBlock)_output.func_77973_b()).oid() : type.toString());
         }

        @Override
        public String getTypeId() { return _typeid; }

        /**
         * The result is the block oid, ".", then the style name.
         */
        @Override
        public String getId() { return ((ItemBlock)_output.func_77973_b()).oid() + "." + getTypeId(); }

        @Override
        public String getDisplayName() {
            return ((ItemBlock)_output.func_77973_b()).getItemStackKitDisplayName(_output); 
        }

        @Override
        public String getUiTip() { 
            final MultiStyledBlock myblock = ((ItemBlock)_output.func_77973_b()).getStyledBlock();
			return myblock.getStyles().label(_output.func_77960_j(), "");
        }

        /**
         * A copy, so callers cannot alter the stored input.
         */
        @Override
        public ItemStack getInputs() { return _inputs.func_77946_l(); }

        @Override
        public ItemStack getOutput() { return _output.func_77946_l(); }

        @Override
        public int getFamily() { return -1; }
    }

    /**
     * Create default set of MultiStyledBlock templates, one per style.
     * 
     * @param decoblock The MultiStyledBlock source of the templates
     * @param unfinished_block The unfinished block item stack required before any crafting
     * takes place.
     * @return The set of templates
     */
    public static final Collection<IStyle> autotemplate(MultiStyledBlock decoblock, ItemStack unfinished_block) {
        // 20 exceeds the 16-style maximum, so the list never grows.
        final Collection<IStyle> kit = new ArrayList<>(20);
        // Copied so that resizing to 4 leaves the caller's stack untouched. All templates share
        // this one stack, and getInputs hands out copies.
        final ItemStack block_4pack = unfinished_block.func_77946_l();
        MinecraftGlue.ItemStacks_setSize(block_4pack, 4);
        final BlockStyles styles = decoblock.getStyles();
        for (int index = 0; index < styles.size(); ++index) {
            // Each template turns 4 unfinished blocks into 4 blocks of one style index.
            final Template type = new Template(styles.name(index), block_4pack, new ItemStack(decoblock, 4, index)); 
            kit.add(type);
        }
        return kit;
    }

    protected final BlockStyles _styles;

}
