package org.oblevik.mcmods.lib;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;

/**
 * Villager moods.
 */
public final class Villagers {
    /**
     * An angry or hurt merchant does not deal.
     */
    public static boolean isUnhappy(final Merchant merchant) {
        return merchant instanceof Mob m && (m.m_5912_() || m.m_21223_() < m.m_21233_() / 2);
    }

    /**
     * Has the player's gossip with the villager gone bad?
     */
    public static boolean isPlayerReputationTooLow(final Villager villager, final Player player) {
        return villager.m_35517_().reputation(player.m_20148_()) < -100;
    }

    private Villagers() { }
}
