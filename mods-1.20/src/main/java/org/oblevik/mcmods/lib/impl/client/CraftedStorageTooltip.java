package org.oblevik.mcmods.lib.impl.client;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.ICraftedStorage;

/**
 * The tooltip line of an item that stores something it was crafted with (experience points, for
 * one): "Stores: N <kind>".
 */
public class CraftedStorageTooltip {

    public static final CraftedStorageTooltip INSTANCE = new CraftedStorageTooltip();

    /** The stored-amount line of the stack (null if nothing is stored); bw leaves it uncoloured. */
    @Nullable
    public Component storedTip(ItemStack stack, ICraftedStorage storage, @Nullable Player player, boolean bw, ICraftedStorage.Type type) {
        final int n = storage.quantityStored(stack, player);
        if (n <= 0) return null;
        final MutableComponent line = Strings.translatable("tooltip.carrots.stored." + type.name().toLowerCase(java.util.Locale.ROOT), n);
        return bw ? line : line.m_130940_(ChatFormatting.GOLD);
    }

    protected CraftedStorageTooltip() { }
}
