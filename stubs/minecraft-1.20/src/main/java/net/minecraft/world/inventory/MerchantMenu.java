// Stand-in for Minecraft's MerchantMenu: the menu of a trade screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    /** trader */
    private final Merchant f_40027_;

    public MerchantMenu(int id, Merchant trader) {
        // Unlike the game's, this has no type (m_6772_ throws) and no slots.
        super(null, id);
        this.f_40027_ = trader;
    }

    /** getOffers */
    public MerchantOffers m_40075_() {
        return f_40027_.m_6616_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return f_40027_.m_7962_() == player;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
