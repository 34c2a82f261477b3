// Stand-in for Minecraft's Inventory: a player's 36 main slots, the selected one being the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final ItemStack[] items = new ItemStack[36];
    /** selected */
    public int f_35977_;

    private int changes;

    /** player: the owner (null for a loose inventory) */
    public final Player f_35978_;

    public Inventory() {
        this(null);
    }

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public void m_6596_() {
        changes++;
    }

    /** add: merges into like stacks (same item and data), then empty slots; what does not fit stays in the given stack. */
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
}
