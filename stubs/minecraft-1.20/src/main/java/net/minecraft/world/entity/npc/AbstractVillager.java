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

    private static int menus;

    /** The player right-clicks the trader: its trade screen opens for them (Forge's container-open event is posted). */
    public net.minecraft.world.inventory.MerchantMenu startTrading(Player player) {
        player.m_6915_();
        m_7189_(player);
        net.minecraft.world.inventory.MerchantMenu menu = new net.minecraft.world.inventory.MerchantMenu(++menus % 100, this);
        player.f_36096_ = menu;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerContainerEvent.Open(player, menu));
        return menu;
    }
}
