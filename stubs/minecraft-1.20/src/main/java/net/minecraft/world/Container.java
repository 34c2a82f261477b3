// Stand-in for Minecraft's Container: numbered slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** isEmpty */
    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++)
            if (!m_8020_(i).m_41619_())
                return false;
        return true;
    }

    /** removeItem: takes up to count from the slot */
    default ItemStack m_7407_(int slot, int count) {
        ItemStack here = m_8020_(slot);
        if (here.m_41619_() || count <= 0)
            return ItemStack.f_41583_;
        ItemStack taken = here.m_255036_(Math.min(count, here.m_41613_()));
        here.m_41774_(taken.m_41613_());
        m_6836_(slot, here.m_41619_() ? ItemStack.f_41583_ : here);
        return taken;
    }

    /** removeItemNoUpdate */
    default ItemStack m_8016_(int slot) {
        ItemStack here = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return here;
    }

    /** clearContent */
    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++)
            m_6836_(i, ItemStack.f_41583_);
    }

    /** stillValid */
    default boolean m_6542_(Player player) {
        return true;
    }

    /** getMaxStackSize */
    default int m_6893_() {
        return 64;
    }

    /** canPlaceItem */
    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }
}
