// Stand-in for Minecraft's CraftingContainer: a crafting grid of a menu; changes tell the menu.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class CraftingContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final int width, height;
    private final AbstractContainerMenu menu;

    public CraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int m_39347_() {
        return width;
    }

    /** getHeight */
    public int m_39346_() {
        return height;
    }

    /** getItems */
    public List<ItemStack> m_280657_() {
        return List.copyOf(items);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= m_6643_() ? ItemStack.f_41583_ : items.get(slot);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack here = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return here;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack here = items.get(slot);
        if (here.m_41619_() || count <= 0)
            return ItemStack.f_41583_;
        ItemStack taken = here.m_255036_(Math.min(count, here.m_41613_()));
        here.m_41774_(taken.m_41613_());
        if (here.m_41619_())
            items.set(slot, ItemStack.f_41583_);
        if (menu != null)
            menu.m_6199_(this);
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (menu != null)
            menu.m_6199_(this);
    }

    @Override
    public void m_6211_() {
        items.clear();
    }
}
