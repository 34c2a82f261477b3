// Stand-in for Minecraft's Merchant: something that trades offers with a player.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public interface Merchant {
    /** getOffers */
    MerchantOffers m_6616_();

    /** getTradingPlayer */
    @Nullable
    Player m_7962_();

    /** setTradingPlayer */
    void m_7189_(@Nullable Player player);
}
