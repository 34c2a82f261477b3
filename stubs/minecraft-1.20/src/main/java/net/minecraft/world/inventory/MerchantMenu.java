// Stand-in for Minecraft's MerchantMenu: the menu of a trade screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(int id, Merchant trader) {
        super(null, id);
        this.trader = trader;
    }

    /** getOffers */
    public MerchantOffers m_40075_() {
        return trader.m_6616_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return trader.m_7962_() == player;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
