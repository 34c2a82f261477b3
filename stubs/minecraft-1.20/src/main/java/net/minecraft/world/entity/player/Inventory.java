// Stand-in for Minecraft's Inventory: a player's 36 main slots (the selected one is the main hand), then armour (feet to head) and the off hand, as one container.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final EquipmentSlot[] ARMOR = { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD };
    public final ItemStack[] items = new ItemStack[36];
    public int selected;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** add: merges into like stacks, then empty slots; what does not fit stays in the given stack. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length && !stack.m_41619_(); i++)
            if (!items[i].m_41619_() && ItemStack.m_150942_(items[i], stack)) {
                int moved = Math.min(stack.m_41613_(), items[i].m_41741_() - items[i].m_41613_());
                if (moved > 0) {
                    items[i].m_41764_(items[i].m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++)
            if (items[i].m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                items[i] = stack.m_255036_(moved);
                stack.m_41774_(moved);
            }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++)
            if (!m_8020_(i).m_41619_())
                return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 36)
            return items[slot];
        if (slot < 40)
            return f_35978_.m_6844_(ARMOR[slot - 36]);
        return f_35978_.m_21120_(InteractionHand.OFF_HAND);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36)
            items[slot] = stack;
        else if (slot < 40)
            f_35978_.m_8061_(ARMOR[slot - 36], stack);
        else
            f_35978_.m_21008_(InteractionHand.OFF_HAND, stack);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack here = m_8020_(slot);
        if (here.m_41619_() || count <= 0)
            return ItemStack.f_41583_;
        ItemStack taken = here.m_255036_(Math.min(count, here.m_41613_()));
        here.m_41774_(taken.m_41613_());
        if (here.m_41619_())
            m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack here = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return here;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++)
            m_6836_(i, ItemStack.f_41583_);
    }
}
