package org.oblevik.mcmods.vfp.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Item type for variety of <i>non-simple</i> food items and containers. Includes fixed editable
 * food properties and some convenience methods but ONLY adds behaviour that <i>MUST</i> be set 
 * at creation time (i.e. statically).
 * <p>
 * A variant item is edible if <i>any</i> variant is OR the main VFP item is edible. Saturation and heal 
 * count from a variant are <i>only</i> used if that variant is aligned with an edible (i.e. it has possitive 
 * values).
 */
public class VfpPantryMultiItem extends VfpPantryItem {
    /**
     * The random suffix differs on every run, so nothing may depend on the exact text of this key.
     */
    public static final String UNKNOWN_NAME = MinecraftGlue.I18N_ITEM_KEY_PREFIX()+RandomStringUtils.randomAlphabetic(16);

    /**
     * Partially initialize multi-item; the base item's own initialization is always deferred.
     *
     * @param oid profile link specifying registered metadata
     * @param isWolfFood true if wolves will eat this
     * @param variants non-simple metadata subtypes for this item - some will be actual <i>food types</i>
     * @param tab 'best' creative tab for this
     * @param delayed true if <code>completeInit()</code> will be performed later by caller
     */
    protected VfpPantryMultiItem(VfpProfile oid, boolean isWolfFood, VfpVariant[] variants, CreativeTabs tab, boolean delayed) {
        // Base hunger values come from LikeFood.air; real values come per variant. Init is always
        // delayed because completeInit calls isEdible, which reads _inedible, and that field is
        // unassigned during super.
        super(oid, LikeFood.air.healAmount(), LikeFood.air.saturationModifier(), isWolfFood, tab, true); // always delay this
        Validate.noNullElements(variants, "All %s variants must be defined (non-null)", oid);
        // Two or more variants are required; a single-variant item does not need this class.
        Validate.isTrue(variants.length > 1, "Must have at least TWO variants of a %s item to need multiItem", oid);
        _variants = variants;
        // The variant marked isbase, else the first one. It is used when a stack's metadata
        // matches no variant.
        _variant_default = findBaseVariant(variants);
        func_77627_a(true);
        func_77656_e(0);
        func_77655_b(""); // (name is sub()-ified instead)
        // Must be set before completeInit runs below.
        _inedible = allInedible(oid, variants);
        if (!delayed) this.completeInit(oid);
    }

    /**
     * Fully-initialize, including hunger stuff. A variant item is edible if *any* variant is OR the main VFP item 
     * is edible. Saturation and heal amount from a variant are *only* used if that variant is aligned with an edible.
     *
     * @param oid profile link specifying registered metadata
     * @param isWolfFood true if wolves will eat this
     * @param variants non-simple metadata subtypes for this item - some will be actual <i>food types</i>
     * @param tab 'best' creative tab for this
     */
    public VfpPantryMultiItem(VfpProfile oid, boolean isWolfFood, VfpVariant[] variants, CreativeTabs tab) {
        this(oid, isWolfFood, variants, tab, false);
    }

    /**
     * Override the main <code>getUnlocalizedName()</code> to insert actual type after
     * base VFP type (align variant i18n option using VFP id).
     */
    @Override
    public String func_77658_a() {
        // Appends the profile fmlid to the base name.
        return super.func_77658_a()+_oid.fmlid();
    }

    /**
     * Override main <code>getUnlocalizedName(ItemStack)</code> to insert actual type after
     * base variant type (allow variant i18n option using variant id).
     */
    @Override
    public String func_77667_c(ItemStack stack) {
        final VfpVariant variant = VfpVariant.byItemStack(stack, _variant_default);
        return (variant != null) ? (super.func_77658_a()+variant.fmlid()) : UNKNOWN_NAME;
    }

    @Override
    public float func_150906_h(ItemStack stack) {
        // An all-inedible item reports 0 whatever the variant values are.
        if (_inedible) return 0f;
        final VfpVariant variant = VfpVariant.byItemStack(stack, _variant_default);
        // A stack matching no variant falls back to the base values taken from LikeFood.air.
        return (variant != null) ? variant.food().saturationModifier() : super.func_150906_h(stack);
    }

    @Override
    public int func_150905_g(ItemStack stack) {
        if (_inedible) return 0;
        final VfpVariant variant = VfpVariant.byItemStack(stack, _variant_default);
        return (variant != null) ? variant.food().healAmount() : super.func_150905_g(stack);
    }

    @Override
    public CreativeTabs[] getCreativeTabs() {
        if (_tabs == null) {
            // The fallback tab depends on edibility: misc when nothing is edible, else food.
            _tabs = VfpUtils.getTabs(_variants, this.func_77640_w(), (_inedible) ? MinecraftGlue.CreativeTabs_misc : MinecraftGlue.CreativeTabs_food);
        }
        return _tabs;
    }

    /**
     * Override to align VFP metadata variants of this VFP item with metadata variants of this framework
     * Item. (Basically keeps inedible variants out of the food tab by default.)
     */
    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs tab, NonNullList<ItemStack> subItems) {
        final CreativeTabs defaultTab = this.func_77640_w();
        if (tab == null) {
            for(int index = 0; index < _variants.length; ++index) {
                subItems.add(new ItemStack(item, 1, _variants[index].metadata()));
            }
        } else {
            for(int index = 0; index < _variants.length; ++index) {
                final VfpVariant variant = _variants[index];
                CreativeTabs wantTab = VfpUtils.preferredTab();
                if (wantTab == null) {
                    // Variant tab first. Otherwise inedible items use the default tab, and a
                    // variant with real food values goes to the food tab.
                    wantTab = (variant.tab() != null) ? variant.tab() : _inedible ? defaultTab : (LikeFood.something(variant.food()) ? MinecraftGlue.CreativeTabs_food : defaultTab);
                }
                if (wantTab == tab) {
                    subItems.add(new ItemStack(item, 1, _variants[index].metadata())); 
                }
            }
        }
    }

    //
    // our stuff
    //
    protected final VfpVariant[] _variants;
    protected final VfpVariant _variant_default;
    private final boolean _inedible; 
    private CreativeTabs[] _tabs;

    /** True if no variant is a food and the main VFP item is not edible either */
    boolean allInedible(VfpProfile oid, VfpVariant[] variants) {
        for(int i=0; i<variants.length; i++) {
            if (LikeFood.something(variants[i].food())) return false;
        }
        // Reached only when no variant has food values; the profile then decides.
        return !oid.isEdible();
    }

    /** Special version of <code>VfpPantryItem.isEdible()</code> that handles complex logic of multi-food types */
    @Override
    protected boolean isEdible(ItemStack stack) {
        if (_inedible) return false;
        // A null stack, as passed from completeInit, counts as edible once anything is edible, so
        // completeInit applies its effects.
        if (stack == null) return true;
        final VfpVariant variant = VfpVariant.byItemStack(stack, _variant_default);
        // Metadata matching no variant is treated as not edible.
        return (variant != null) ? LikeFood.something(variant.food()) : false;
    }

    private VfpVariant findBaseVariant(VfpVariant[] variants) {
        for(VfpVariant variant: variants) {
            if (variant.isbase()) return variant;
        }
        return variants[0]; //the fallback...
    }
}
