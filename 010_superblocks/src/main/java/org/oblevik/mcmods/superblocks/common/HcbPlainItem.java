/*
 * Item tied to an item profile that checks the profile and registers itself in its constructor;
 * the shorter constructors supply visibility, properties and group.
 */
package org.oblevik.mcmods.superblocks.common;

import net.minecraft.item.Item;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.impl.ItemBase;
import org.oblevik.mcmods.superblocks.ModItems;

/**
 * MCT-SuperBlocks custom item implementation.
 */
public class HcbPlainItem extends ItemBase implements HcbAware {

    public HcbPlainItem(HcbProfile profile, boolean hidden, Item.Properties ip) {
        super(profile.fmlid(),hidden,ip);
        Validate.isTrue(profile.isItem(), "A plain item must be marked as an item");
        _profile=profile;
        // Registers under _oid, set by the ItemBase constructor.
        autoregister();
    }

    public HcbPlainItem(HcbProfile profile, boolean hidden) {
        this(profile,hidden,ModItems.newproperties(hidden));
    }
    
    public HcbPlainItem(HcbProfile profile) {
        this(profile,false);
    }

    public HcbPlainItem(HcbProfile profile, String group) {
        this(profile);
        // The group is set after the item has already registered.
        inGroup(group);
    }

    @Override
    public HcbPlainItem inGroup(String g) {
        // A null group is stored as an empty string.
        _gid = g==null ? "" : g;
        return this;
    }

    
    @Override
    public final HcbProfile hcblink() { return _profile; }

    public final String itemid_prefix() { return "hcb_"; }

    public HcbPlainItem autoregister() {
        HcbUtils.autoregisterItem(this,_oid);
        return this;
    }

    public final <T extends HcbPlainItem> T autoregister(Class<T> of) {
        return of.cast(autoregister());
    }

    protected final HcbProfile _profile;
}
