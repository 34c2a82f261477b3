package org.oblevik.mcmods.superblocks.blocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;
import org.oblevik.mcmods.superblocks.common.BlockStyles;
import org.oblevik.mcmods.superblocks.common.Burnable;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainBlock;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * The vanilla wool/carpet-analogue/workalike model that turns a
 * single block into a collection of up to 16 color, pattern or material
 * variants. This block is therefore a <strong>block comprised of 
 * blocks</strong>!
 * <p>
 * Styles are an extension of the state model and so share with it all the 
 * benefits and limitations of it. Style-specific behavior should be passed 
 * off to the parent block's methods (e.g. burn time).
 */
public class HcbStyledBlock extends HcbPlainBlock implements Burnable {

    /**
     * Item form of a styled block; the stack meta is the style index, so one item covers every
     * style.
     */
    public static class ItemBlock extends net.minecraft.item.ItemBlock {

        public ItemBlock(Block parent) { 
            super(parent);
            // Later casts in getStyledBlock and fmlid rely on the parent being a styled block.
            Validate.isTrue(parent instanceof HcbStyledBlock);
            this.func_77655_b("");
            this.func_77627_a(true).func_77656_e(0);
        }

        /** Return the metadata for this itemstack; by default the stack meta IS the block style. */
        @Override public int func_77647_b(int blockmeta) { 
            return blockmeta;
        }

        /**
         * The name key ignores the stack meta, so every style shares one display name and the
         * style appears only in the tooltip.
         */
        @Override public String func_77653_i(ItemStack stack) {
            final HcbStyledBlock x = getStyledBlock();
            return StatCollector.func_74838_a("item."+x.hcblink().fmlid()+".name");
        }

        /** Get unformatted but lang'd name of given ItemStack as a kit. */
        public String getItemStackKitDisplayName(ItemStack stack) {
            final HcbStyledBlock x = getStyledBlock();
            final int meta = stack.func_77960_j();
            // An unknown meta yields an empty style label, not an error.
            final String stylename = x.getStyles().label(meta,"");
            final String kitname = StatCollector.func_74838_a("kit." + x.hcblink().fmlid()+ ".name");
            return StatCollector.func_74837_a("styledblock.kit.label",stylename,kitname);
        }

        /** Returns the tooltip description for this style as configured in the blockitem. */
        @SideOnly(Side.CLIENT)        
        @Override public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
            getStyledBlock().addInformation(stack, player, tooltip, advanced);
        }

        final String fmlid() {
            return ((HcbStyledBlock)func_179223_d()).hcblink().fmlid();
        }
        
        HcbStyledBlock getStyledBlock() {
            return (HcbStyledBlock)func_179223_d();
        }
    }

    /* The block style definition object must be published so that the
     * state pseudo-enum can be constructed: the block state is created
     * from within the super constructor, before _styles is assigned. A
     * thread-local variable holds a reference to the styles while the
     * block and its 'properties'/states are being constructed.
     */

    private static final ThreadLocal<BlockStyles> _set_under_construction = new ThreadLocal<BlockStyles>();

    public static void set_under_construction(BlockStyles s) { 
        // Set from create() before the constructor runs and cleared afterwards; calling the
        // constructor without it set fails validation.
        _set_under_construction.set(s);
    }

    static final BlockStyles get_under_construction() { 
        return _set_under_construction.get();
    }

    private static final Class<?>[] STYLED_BLOCK_CTOR_SIG = { HcbProfile.class, Block.class, BlockStyles.class};

    /**
     * Instantiate and register a new styled-block. If you are using the
     * built-in block definition resources (e.g. BlockStyles object) to
     * configure and direct the creation/registration of custom styled-blocks
     * you may prefer to use this factory to create instance.
     * 
     * @param oid id block - see static factory blocks in <a href="HcbOid.html">HcbOid</a>
     * @param likeBlock the block to inherit properties from (e.g. 'wool')
     * @param slist the valid style definitions (e.g. 'BlockStyles.WOOL_COLORS'
     * 
     * @return a new block (of type <strong>oid block</strong>)
     * @throws IllegalArgumentException lots of things could be wrong but most probably reflection failure
     */
    public static HcbStyledBlock create(HcbProfile oid, Block likeBlock, BlockStyles slist) {
        HcbStyledBlock x = null;
        final Object[] ctor_args = new Object[] { oid, likeBlock, slist };
        // Holds the class lock so concurrent creates never see each other's styles, and clears the
        // thread-local in finally so a failed build leaves no stale value behind.
        synchronized(HcbStyledBlock.class) { 
            try { 
                set_under_construction(slist);
                x = (HcbStyledBlock)ConstructorUtils.invokeExactConstructor(HcbStyledBlock.class, ctor_args, STYLED_BLOCK_CTOR_SIG);
            } 
            catch(Throwable t) {
                // Every failure, including the constructor's validation errors, is rethrown as
                // IllegalArgumentException with the cause attached.
                throw new IllegalArgumentException("Unable to create styled block " + oid, t);
            }
            finally { 
                set_under_construction(null);
            }
        }
        return x;
    }
    //- - - -- - - - -- - - - -- - - - --- - - - -- -- - - -- - - - -- - - 
    //
    static final Map<HcbOid,HcbStyledBlock> INSTANCES = new HashMap<HcbOid,HcbStyledBlock>();

    /**
     * Get map of currently known instances. The collection syncs itself with instances added
     * since its acquisition, but removals and other changes outside of instance registration
     * may invalidate the collection (snapshot) itself.
     */
    public final static Map<HcbOid,HcbStyledBlock> getInstances() {
        return readonlyINSTANCES;
    }

    /**
     * A read-only view over INSTANCES, so entries put into INSTANCES later show through it.
     */
    static final Map<HcbOid,HcbStyledBlock> readonlyINSTANCES = Collections.unmodifiableMap(INSTANCES);
    
    protected final BlockStyles _styles;

    //--------------------------------------------------------------------------     

    public HcbStyledBlock(HcbProfile oid, Block mimic, BlockStyles slist) {
        this(oid,(Material)null,mimic,slist);
    }

    public HcbStyledBlock(HcbProfile oid, Material mimicmat, Block likeparent, BlockStyles styles) {
        super(oid,mimicmat,likeparent,null);
        // One to sixteen styles: a larger set would overflow the 16 resource-name slots and the
        // meta range used below.
        Validate.isTrue(styles!=null && styles.size()>0 && styles.size()<=16,"Valid styles definition required");
        // Confirms that the state built during the super constructor used this same styles object.
        Validate.isTrue(get_under_construction() == styles);

        _styles = styles;

        IBlockState defaultState = this.field_176227_L.func_177621_b();
        this.func_180632_j(defaultState.func_177226_a(styles,styles.defaultstyle()));
        // The same material check picks the axe in initHarvestLevel.
        if (func_149688_o() == Material.field_151575_d) this.setFireinfo(5,20);
        initHarvestLevel();
        setRegistryName(oid.fmlid());
        autoregister();
    }

    @Override public HcbPlainBlock autoregister() {
        GameRegistry.registerBlock(this,ItemBlock.class);
        return this;
    }
    
    public final BlockStyles getStyles() { 
        return _styles;
    }

    public String[] getSubBlockResourceNames() { 
        // Unused slots up to 16 fall back to the default style's resource.
        final String[] list = new String[16];
        final BlockStyles s = getStyles();
        final String basename = hcblink().fmlid()+"_";
        int i = 0;
        for(; i<s.size(); ++i) {
            list[i] = "superblocks:"+basename+s.name(i);
        }
        final String dfltRname = basename+s.name(s.defaultstyle());
        for(; i<16; ++i) {
            list[i] = "superblocks:"+dfltRname;
        }
        return list;
    }
    
    @Override public int burnTime(ItemStack fuelblock) { 
        return hcblink().burnTime(fuelblock);
    }
  
    protected void initHarvestLevel() {
        String toolLabel = (func_149688_o() == Material.field_151575_d) 
                                       ? MinecraftGlue.AXE_TOOLNAME()
                                       : MinecraftGlue.PICKAXE_TOOLNAME();
        setHarvestLevel(toolLabel, MinecraftGlue.WOOD_TOOL_LEVEL());
    }

    //...........................................
    //
    // IBlockState / meta <--> state
    //
    // NOTE: State pseudo-enum option follows same layout as item meta
    //

    @Override public IBlockState func_176203_a(int meta) { 
        // Negative or too-large meta falls back to the default style instead of failing.
        if (meta < 0 || meta >= _styles.size()) 
            meta = _styles.defaultstyle();
        return this.func_176223_P().func_177226_a(_styles,meta);
    }

    @Override @SuppressWarnings(value={"deprecation"}) 
    public int func_176201_c(IBlockState state) { 
        // A state from another block maps to the default style rather than throwing.
        int meta = _styles.defaultstyle();
        if (state.func_177230_c() == this) { 
            meta = ((Integer)state.func_177229_b(_styles)).intValue();
        }
        return meta;
    }

    @Override protected BlockState func_180661_e() {
        // Runs inside the super constructor before _styles is assigned, so the styles are read
        // from the thread-local; it throws IllegalStateException when create() was bypassed.
        Validate.validState(get_under_construction() != null,"styled block under_construction was not set");
        final BlockState x = new BlockState(this,get_under_construction());
        return x;
    }

    /**
     * Legacy method version for metadata <--> stack meta translation and
     * therefore the same values returned for block type in ItemBlock 'meta'.
     */
    @Override public int func_180651_a(IBlockState state) {
        // Kept equal to the state meta so item meta and block meta stay the same number.
        return func_176201_c(state);
    }

    public String getStyle(IBlockState state) { 
        final int i = func_176201_c(state);
        return _styles.name(i);
    }

    // - - - -- - - - -- - - - -- - - - --- - - - -- -- - - -- - - - -- - - 
    //
    // ItemBlock methods
    //
 
    protected static final void addStyleInformation_(BlockStyles styles, int meta, List tooltip, boolean advancedTips) { 
        // The plain label always appears; advanced tips add the category and style-id lines.
        final String unformatted_name = styles.label(meta,"");
        tooltip.add(unformatted_name);
        if (advancedTips) { 
            String lab = ""+ EnumChatFormatting.BLUE+ StatCollector.func_74838_a("tooltip.styledblock.category.label")+EnumChatFormatting.RESET;
            lab += styles.func_177701_a();
            tooltip.add(lab);
            
            lab = ""+EnumChatFormatting.BLUE+StatCollector.func_74838_a("tooltip.styledblock.styleid.label")+EnumChatFormatting.RESET;
            lab += styles.name(meta);
            tooltip.add(lab);
        }
    }

    public void addInformation(ItemStack stack, EntityPlayer player, List tooltip, boolean advancedTips) {
        if (stack.func_77973_b() instanceof ItemBlock) {//just to be safe
            // Round-tripping through the state clamps bad stack meta, so an out-of-range stack
            // shows the default style's information.
            final IBlockState s = func_176203_a(stack.func_77960_j());
            final int meta = func_176201_c(s);
            addStyleInformation_(_styles,meta,tooltip,advancedTips);
        }
    }

    @SideOnly(Side.CLIENT)        
    @Override public void func_149666_a(Item me, CreativeTabs container, List subItems) {
        // A null tab lists the items for every tab; hidden blocks list nothing.
        if (!_hidden && (container == null || container == func_149708_J())) {
            //note - follow subblock order within iblockstate
            final BlockStyles stylescope = this.getStyles();
            for(int i=0; i<stylescope.size(); ++i) {
                // One stack per style, with meta equal to the style index, in the same order as
                // the state.
                subItems.add(new ItemStack(me,1,i));
            }
        }
    }

    //--------------------------------------------------------------------------     

    /**
     * ITemplateInstruction-conformant class for rapid application of this styled
     * block inside the SmartHoppers mod.
     */
    @Optional.InterfaceList({
        @Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction",modid="smarthoppers")
    })
    public final static class Template implements ITemplateInstruction
    {
        public Template(String mytypeid, ItemStack inputs, ItemStack gen) { 
            // Output must be this mod's ItemBlock because every getter below casts to it; the type
            // id is not checked and may be null.
            Validate.isTrue(inputs != null && gen != null && gen.func_77973_b() instanceof ItemBlock);
            _typeid = mytypeid;
            _inputs = inputs;
            _output = gen;
        }
        
        @Override public String getType() { 
            //We obtain the type string from the 'output's' item registry name (since
            //blocks are ItemBlocks). If there is none, we fall back to the mod id plus
            //the block's fmlid.
            String registryname = _output.func_77973_b().getRegistryName();
            if (registryname == null) { 
                registryname = "superblocks:"+((ItemBlock)_output.func_77973_b()).fmlid();
            }
            return registryname;
        }
        
        @Override public String getTypeId() {
            return _typeid;
        }
        
        @Override public String getId() { 
            // For example, fmlid "x" with type id "red" gives "x.red".
            return ((ItemBlock)_output.func_77973_b()).fmlid()+"."+getTypeId();
        }
        
        @Override public String getDisplayName() { 
            return ((ItemBlock)_output.func_77973_b()).getItemStackKitDisplayName(_output);
        }
        
        @Override public String getUiTip() { 
            HcbStyledBlock b = ((ItemBlock)_output.func_77973_b()).getStyledBlock();
            return b.getStyles().label(_output.func_77960_j(),"");
        }
        
        @Override public ItemStack getInputs() { 
            return _inputs.func_77946_l();
        }
        
        @Override public ItemStack getOutput() { 
            return _output.func_77946_l();
        }
        
        private String _typeid;
        private ItemStack _inputs;
        private ItemStack _output;
    }
    
    /**
     * Generates one crafting template per style of the given block.
     * @see org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction
     */
    public final static Collection<Template> autotemplate(HcbStyledBlock b, ItemStack unfinished_block) 
    {
        // Capacity 20 covers the 16-style maximum without resizing.
        final ArrayList<Template> kit = new ArrayList<Template>(20);
        
        ItemStack block_4pack = unfinished_block.func_77946_l();
        // This one stack object is shared as the input of every template made below.
        block_4pack.field_77994_a = 4;
        
        final BlockStyles styles = b.getStyles();
        for(int i=0; i < styles.size(); ++i) {
            // Each template outputs four blocks of style i, keyed by that style's name.
            final Template x = new Template(styles.name(i),block_4pack, new ItemStack(b, 4, i));
            kit.add(x);
        }

        return kit;
    }
    
}
