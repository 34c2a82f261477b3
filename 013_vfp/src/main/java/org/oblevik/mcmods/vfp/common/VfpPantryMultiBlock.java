package org.oblevik.mcmods.vfp.common;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.reflect.ConstructorUtils;

/**
 * Block type for a standard variety of vanilla container and pantry block with blockmeta variants
 * within the pantry block item space. 
 */
public class VfpPantryMultiBlock extends VfpPantryBlock {
    /**
     * The random suffix differs on every run, so nothing may depend on the exact text of this key.
     */
    static final String UNKNOWN_NAME = MinecraftGlue.I18N_BLOCK_KEY_PREFIX()+RandomStringUtils.randomAlphabetic(16);

    //
    // deferred variant set initialization management support...
    //
    private static final ThreadLocal<VfpVariantSet> _set_under_construction = new ThreadLocal<>();
    public static void set_under_construction(VfpVariantSet set) { _set_under_construction.set(set); }
    static final VfpVariantSet get_under_construction() { return _set_under_construction.get(); }

    public static final class ItemBlock extends VfpPlainBlock.VfpItemBlock {
        public ItemBlock(Block block) { 
            super(block);
            Validate.isInstanceOf(VfpPantryMultiBlock.class, block);
            // Left blank because func_77667_c builds the full name per variant.
            func_77655_b("");
            func_77627_a(true).func_77656_e(0);
        }

        @Override
        public String func_77667_c(ItemStack stack) {
            final VfpPantryMultiBlock myblock = getVfpBlock();
            final VfpVariant variant = VfpVariant.byItemStack(stack, myblock._variantsJA, myblock._variants.markerObject());
            // Stacks whose metadata matches no variant get UNKNOWN_NAME instead of failing.
            return  (variant != null) ? (super.func_77658_a()+variant.fmlid()) : VfpPantryMultiBlock.UNKNOWN_NAME;
        }

        @Override
        public int func_77647_b(int blockmeta) { return blockmeta; }

        @Override
        public CreativeTabs[] getCreativeTabs() { return getVfpBlock().getTabs(); }

        @Override
        public int getItemStackLimit(ItemStack stack) {
            final int max = getVfpBlock().getMaxStackFromMeta(stack.func_77960_j());
            // Zero or negative from getMaxStackFromMeta falls back to the normal limit.
            return (max > 0) ? max : super.getItemStackLimit(stack);
        }

        private VfpPantryMultiBlock getVfpBlock() { return VfpPantryMultiBlock.class.cast(func_179223_d()); }
    }//ItemBlock

    protected VfpPantryMultiBlock(VfpProfile oid, Block likeBlock, ItemStack constituent, VfpVariantSet variants, CreativeTabs tab) {
        super(oid, null, likeBlock, constituent, tab);
        // Only create() sets this thread's set, so a direct construction with any other set fails
        // here.
        Validate.isTrue(get_under_construction() == variants);
        Validate.isTrue(MinecraftGlue.validForBlockmeta(variants.size()), "Variant set size must be <= 16");
        // An empty set fails here. At least one variant is needed because _variantsJA[0] becomes
        // the default state.
        Validate.isTrue(variants.size() > 0, "Must have at least ONE variant of a %s item to need multiblock", oid);

        _variants = variants;
        _variantsPA = new IProperty[] { variants };
        _variantsJA = variants.variants();
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(_variantsPA[0], _variantsJA[0]));
        func_149663_c(""); // override unique name with blank as not needed here...
    }

    protected VfpPantryMultiBlock(VfpProfile oid, Block likeBlock, Item constituent, VfpVariantSet variants, CreativeTabs tab) { 
        this(oid, likeBlock, new ItemStack(constituent), variants, tab);
    }

    /**
     * This constructor also needs the thread-local set, since func_180661_e still validates it
     * during super.
     */
    protected VfpPantryMultiBlock(VfpProfile oid, VfpPantryMultiBlock from, int compressionIncrement) {
        super(oid, from, compressionIncrement, false);
        _variants = from._variants;
        _variantsPA = new IProperty[] { _variants };
        _variantsJA = _variants.variants();
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(_variantsPA[0], _variantsJA[0]));
        func_149663_c(""); // override unique name with blank as not needed here...
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        Validate.validState(get_under_construction() != null, "pantry multi-block under_construction not set");
        // The container is built from the thread-local set because the instance fields are not yet
        // assigned when this runs.
        return new BlockStateContainer(this, new IProperty[] { get_under_construction() }); 
    }

    /*
     * Maps blockmeta to the state holding the matching variant.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(_variantsPA[0], VfpVariant.byMetadata(meta, _variantsJA));
    }

    /*
     * Maps a state to its variant's blockmeta.
     */
    public int func_176201_c(IBlockState state) { 
        final VfpVariant variant = (VfpVariant)state.func_177229_b(_variantsPA[0]);
        return variant.metadata(); 
    }

    /**
     * Adjust item max stack size by blockmeta (as size often varies by meta). NOTE: -1
     * is not applied.
     *
     * @param meta blockmeta to use
     * @return >0 for new limit override, <=0 for usual limits
     */
    protected int getMaxStackFromMeta(int meta) { return -1; }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult mop, World world, BlockPos pos, EntityPlayer player) {
        // Keeps the state's variant metadata, so the picked stack is the same variant.
        return new ItemStack(Item.func_150898_a(this), 1, func_176201_c(state));
    }

    // default drop for any variant is the constituent; subclasses may pick per state
    protected ItemStack getVariantItemDropped(IBlockState state) { return _constituent; }

    /**
     * Get the Item that will be dropped by this Block.
     *
     * @param state the block-state to use for dropped
     * @param rand random to use (unused)
     * @param fortune fortune level reporter (unused)
     * @return the item of the variant drop
     */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        final ItemStack drop = getVariantItemDropped(state);
        // The item here and the metadata in func_180651_a both come from getVariantItemDropped.
        // Overrides must return the same stack for a state so the two stay consistent.
        return drop.func_77973_b();
    }

    /**
     * Metadata of the item dropped for the passed in state.
     *
     * @param state the block-state to use for dropped 
     * @return the metadata of the drop item to return
     */
    @Override
    public int func_180651_a(IBlockState state) {
        final ItemStack drop = getVariantItemDropped(state);
        return drop.func_77960_j();
    }

    @Override
    protected boolean isEffectivelyDense(IBlockState state) {
        // Order matters: a liquid profile is never dense, even if it is also marked dense.
        if (_oid.isLiquid()) return false;
        if (_oid.isDense()) return true;
        if (state != null) {
            // A null Random is passed, so quantityDropped overrides must cope with it. A state
            // dropping at least DENSE_BLOCK.count() items counts as dense.
            final int wouldDrop = quantityDropped(state, 0, null);
            return (wouldDrop >= VfpCapacity.DENSE_BLOCK.count());
        } 
        return super.isEffectivelyDense(state);
    }

    final CreativeTabs[] getTabs() { 
        // Computed on first use and cached; later changes to variant tabs are not seen.
        if (_tabs == null) {
            _tabs = VfpUtils.getTabs(_variantsJA, func_149708_J());
        }
        return _tabs;
    }

    /**
     * Lists each variant, filtered by creative tab: the preferred VFP tab if set, else the
     * variant's own tab, else this block's tab. A null tab lists every variant.
     */
    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
        // A null tab lists every variant in array order, ignoring tabs.
        if (tab == null) {
            for(int index = 0; index < _variantsJA.length; ++index) {
                subBlocks.add(new ItemStack(item, 1, _variantsJA[index].metadata()));
            }
        } else {
            final CreativeTabs preferredTab = VfpUtils.preferredTab();
            final CreativeTabs defaultTab = this.func_149708_J();
            for(int index = 0; index < _variantsJA.length; ++index) {
                final VfpVariant variant = _variantsJA[index];
                // When a preferred tab is set, it overrides every variant's own tab.
                final CreativeTabs wantTab = (preferredTab != null) 
                                                ? preferredTab 
                                                : (variant.tab() != null) ? variant.tab() : defaultTab;
                if (wantTab == tab) {
                    subBlocks.add(new ItemStack(item, 1, variant.metadata())); 
                }
            }
        }
    }

    /** 
     * Must auto-register multi-blocks using special {@link VfpVariant}(s) setup process;
     * registers both the block and its item form under the variant set's type name.
     */
    @Override
    public VfpPlainBlock autoregister() { 
        // The block and its item form are both registered under the variant set's typeName, not
        // the profile fmlid.
        VfpUtils.autoregisterBlock(this, _variants.typeName(), true);
        final ItemBlock itemblock = new ItemBlock(this);
        VfpUtils.autoregisterItem(itemblock, _variants.typeName());
        return this;
    }

    //
    // creation supporting stuff
    //

    private static final Class[] MULTI_BLOCK_CTOR_SIG_I = new Class[0];

    protected final VfpVariantSet _variants; 
    private CreativeTabs[] _tabs;
    private final IProperty[] _variantsPA;
    final VfpVariant[] _variantsJA;

    /**
     * Creates a multi-block of the given type for a variant set. The variant set is put on
     * the thread local for the ctor's use while the block is built.
     *
     * @param set the locked in variants to apply
     * @param ofType the multi-block type derived from VfpPantryMultiBlock; MUST have a
     *        public no-arg ctor
     * @param register true to auto-register immediately
     */
    public static final <T extends VfpPantryMultiBlock> T create(VfpVariantSet set, Class<T> ofType, boolean register) {
        VfpPantryMultiBlock block = null;
        final Object[] args = new Object[0];
        // Creation is serialized on the class lock while the thread-local set is in use.
        synchronized (VfpPantryMultiBlock.class) {
            try {
                set_under_construction(set);
                // Needs a public no-arg constructor. Any failure, including a rejected set, is
                // rethrown as IllegalArgumentException.
                block = ConstructorUtils.invokeExactConstructor(ofType, args, MULTI_BLOCK_CTOR_SIG_I);
            } catch (Throwable ctorX) {
                throw new IllegalArgumentException("Unable to create dynamic VFP multi-block "+set.typeName(), ctorX);
            } finally {
                // Cleared even on failure, so no stale set remains for the next block built on
                // this thread.
                set_under_construction(null);
            }
        }
        // Registration runs outside the lock, after the set is cleared.
        if (register) block.autoregister();
        return ofType.cast(block);
    }
}
