package org.oblevik.mcmods.armorunder.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.lib.SharedGlue;

/**
 * Liner snips with limited durability. The strip recipe keeps them after a T-lining is cut out
 * and uses them up after an X-lining is cut out; the unlimited kind is {@link UnlimitedSnipper}.
 */
public final class Snipper extends ModItem {

    /** Uses a pair of snips has before it breaks. */
    public static final int DURABILITY = 64;

    public Snipper(String oid) {
        super(oid, SharedGlue.ITEM_AVAILABLE, new Item.Properties().m_41503_(DURABILITY));
    }

    @Override
    public boolean m_8120_(ItemStack snips) {
        // Not enchantable; silk-touched cutting is the unlimited snips' feature.
        return false;
    }
}
