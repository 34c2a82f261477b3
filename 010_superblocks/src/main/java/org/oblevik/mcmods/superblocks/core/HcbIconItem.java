/*
 * Serves as the mod icon item. On construction it passes the mod-icon id to an inherited setter
 * and queues itself for automatic registration.
 */
package org.oblevik.mcmods.superblocks.core;

import net.minecraft.item.Item;

import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbUtils;

/**
 * Quick/dirty mod icon item.
 */
public final class HcbIconItem extends Item {

    public HcbIconItem() {
        func_77655_b(HcbOid.Mod_Icon.fmlid());
        HcbUtils.autoregisterItem(this, HcbOid.Mod_Icon.fmlid());
    }
}
