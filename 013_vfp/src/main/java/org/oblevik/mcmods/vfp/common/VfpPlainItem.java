package org.oblevik.mcmods.vfp.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;

/**
 * Generic VFP item: named after its profile and placed on the best creative tab.
 */
public class VfpPlainItem extends Item implements VfpAware {
    protected final VfpProfile _oid;
    private boolean _uncommon;

    /**
     * @param tab creative tab to use; the VFP tab wins when the mod has one
     */
    public VfpPlainItem(VfpProfile oid, CreativeTabs tab) {
        Validate.isTrue(oid.isItem(), "A VFP item's type MUST align as an Item");
        _oid = oid;
        func_77655_b(oid.fmlid());
        tab = VfpUtils.bestTab(tab, null);
        if (tab != null)
            func_77637_a(tab);
    }

    /** On the best tab for the profile, materials by default. */
    public VfpPlainItem(VfpProfile oid) {
        this(oid, VfpUtils.bestTab(oid, MinecraftGlue.CreativeTabs_materials));
    }

    /**
     * @param hide true to keep the item off every creative tab
     */
    public VfpPlainItem(VfpProfile oid, boolean hide) {
        this(oid);
        if (hide)
            func_77637_a(null);
    }

    @Override
    public final VfpProfile vfplink() { return _oid; }

    /** Registers the item under its profile id. */
    public VfpPlainItem autoregister() {
        VfpUtils.autoregisterItem(this, _oid.fmlid());
        return this;
    }

    /** Strictly-typed {@link #autoregister()}. */
    public final <T> T autoregister(Class<T> of) {
        return of.cast(autoregister());
    }

    /** Marks the item as uncommon (at least) in rarity. */
    public VfpPlainItem setUncommon(boolean uncommon) {
        _uncommon = uncommon;
        return this;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        final EnumRarity rarity = super.func_77613_e(stack);
        return (_uncommon && rarity == EnumRarity.COMMON) ? EnumRarity.UNCOMMON : rarity;
    }
}
