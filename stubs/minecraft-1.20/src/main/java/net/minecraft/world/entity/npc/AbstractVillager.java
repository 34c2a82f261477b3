// Stand-in for Minecraft's AbstractVillager: a mob with offers that trades with one player at a time.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Mob implements Merchant {
    private final MerchantOffers offers = new MerchantOffers();
    private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public MerchantOffers m_6616_() {
        return offers;
    }

    @Override
    public Player m_7962_() {
        return tradingPlayer;
    }

    @Override
    public void m_7189_(Player player) {
        tradingPlayer = player;
    }
}
