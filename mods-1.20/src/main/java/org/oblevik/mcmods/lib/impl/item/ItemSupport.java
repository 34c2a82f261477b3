package org.oblevik.mcmods.lib.impl.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.stats.Stats;

/**
 * Player statistics of items used and made.
 */
public final class ItemSupport {
    /**
     * The player used up the item.
     */
    public static void noteItemConsumed(final Player player, final ItemStack stack) {
        player.m_36246_(Stats.f_12982_.m_12902_(stack.m_41720_()));
    }

    /**
     * The player made the stack some way other than a crafting table.
     */
    public static void noteItemCraftedNontraditionalMeans(final Player player, final Level level, final ItemStack stack) {
        player.m_36246_(Stats.f_12981_.m_12902_(stack.m_41720_()));
    }

    private ItemSupport() { }
}
