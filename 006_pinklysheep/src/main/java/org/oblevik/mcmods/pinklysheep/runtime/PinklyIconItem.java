/*
 * Builds an item whose role depends on its token: "mod_icon" gives a plain icon, while any other
 * token makes a trophy that gets extra setup in the constructor and reports one rendering meta per
 * InternalAdvancement value. The trophy setup runs before autoregister().
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.creativetab.CreativeTabs;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Encapsulates the mod's icon item; any other token makes a trophy item with
 * one subtype per internal advancement.
 */
public final class PinklyIconItem extends PinklyItem implements IMultiTextured
{
    private static final String _OID = "mod_icon";
    /**
     * True for every token except "mod_icon"; calling equals on the constant means a null _oid
     * counts as a trophy instead of throwing.
     */
    private static final boolean isTrophy(PinklyIconItem o) {
        return !(_OID.equals(o._oid));
    }

    /**
     * Standard constructor
     * @param id        unique identifying case-sensitive item token
     */
    PinklyIconItem(String id) {
        super(id, true);
        
        if (isTrophy(this)) {
            func_77627_a(true);
            func_77656_e(0);
        }
        autoregister();
    }
    /**
     * The default token is "mod_icon", so this always builds the icon variant.
     */
    PinklyIconItem() {
        this(_OID);
    }

    @Override
    protected boolean func_194125_a(CreativeTabs tab) {
        return false;
    }

    public final int[] getInventoryRenderingMetas() {
        if (!isTrophy(this))
            return new int[] { 0 };
        // Trophy metas follow the declaration order of InternalAdvancement and come from meta(),
        // not the ordinal; three constants give a three-entry array.
        InternalAdvancement[] advancements = InternalAdvancement.values();
        int[] metas = new int[advancements.length];
        for (int i = 0; i < advancements.length; ++i) {
            metas[i] = advancements[i].meta();
        }
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        // Returns the single name "mod_icon" for both variants, even when several metas are
        // reported.
        return new String[] { _OID };
    }

}
