package org.oblevik.mcmods.lib.barter;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * An item that stands for a guild (its id and the text to show).
 */
public interface IBarterToken {
    String oid(ItemStack token);

    Component tipText(ItemStack token);
}
