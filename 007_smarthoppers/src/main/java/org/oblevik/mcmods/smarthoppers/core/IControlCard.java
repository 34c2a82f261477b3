/*
 * Contract for card items that FilterList reads: for a stack, a card reports its category, size,
 * stored stacks and linked stack. Both copy methods take a stealIt flag and may return null.
 * MAX_STORAGE_ITEM_COUNT comes from MinecraftGlue.SINGLE_CHEST_SIZE.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;

@SuppressWarnings("unused")
public interface IControlCard {

    int MAX_STORAGE_ITEM_COUNT = MinecraftGlue.SINGLE_CHEST_SIZE();

    @Nonnull ISmartHoppersRegistrar.Category getCardCategory(ItemStack it);

    int getCardSize(ItemStack it);

    @Nullable List<ItemStack> copyCardContents(ItemStack it, boolean stealIt, boolean split_the_two);

    @Nullable ItemStack copyCardLinkedItem(ItemStack it, boolean stealIt);

}
