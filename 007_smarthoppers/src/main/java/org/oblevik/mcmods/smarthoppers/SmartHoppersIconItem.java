package org.oblevik.mcmods.smarthoppers;

import net.minecraft.item.Item;

import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * Internal-use-only item used as the creative tab icon.
 */
public final class SmartHoppersIconItem extends Item {

    public SmartHoppersIconItem() {
        // The same "hord_icon" string serves as both the translation key and the registry name.
        func_77655_b("hord_icon");
        PlainItem.autoregisterItem(this,"hord_icon");
    }
}
