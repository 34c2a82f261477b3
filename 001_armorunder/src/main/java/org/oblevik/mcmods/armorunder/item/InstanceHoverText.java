package org.oblevik.mcmods.armorunder.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Provider of item instance specific info lines for an item instance hoverbox.
 */
@FunctionalInterface
public interface InstanceHoverText {

    /**
     * Add one or more info lines to a given Item instance - vs. just to the ItemType.
     */
    boolean add(ItemStack lining, Consumer<Component> hoverbox);

    /**
     * Adapts a list to the consumer form. Lines are appended in the order given, and the result is
     * whatever the consumer form returns.
     */
    default boolean add(ItemStack lining, List<Component> hoverbox) {
        return add(lining, hoverbox::add);
    }

}
