// Stand-in for Minecraft's InventoryBasic: a plain inventory of slots with a name.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryBasic implements IInventory {
    private String inventoryTitle;
    private final int slotsCount;
    private final NonNullList<ItemStack> inventoryContents;
    private boolean hasCustomName;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = customName;
        this.slotsCount = slotCount;
        this.inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < inventoryContents.size() ? inventoryContents.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = ItemStackHelper.func_188382_a(inventoryContents, index, count);
        if (!stack.func_190926_b())
            func_70296_d();
        return stack;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(inventoryContents, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventoryContents.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_())
            stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    @Override
    public int func_70302_i_() {
        return slotsCount;
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack s : inventoryContents)
            if (!s.func_190926_b())
                return false;
        return true;
    }

    @Override
    public String func_70005_c_() {
        return inventoryTitle;
    }

    @Override
    public boolean func_145818_k_() {
        return hasCustomName;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return func_145818_k_() ? new TextComponentString(func_70005_c_()) : new TextComponentTranslation(func_70005_c_());
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing here; Minecraft's version notifies the inventory's registered change listeners,
     * which this class gives no way to add.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        inventoryContents.clear();
    }

    /** addItem: merged into like stacks, then into empty slots; what does not fit is handed back */
    public ItemStack func_174894_a(ItemStack stack) {
        ItemStack left = stack.func_77946_l();
        for (int i = 0; i < slotsCount && !left.func_190926_b(); ++i) {
            ItemStack here = func_70301_a(i);
            if (here.func_190926_b()) {
                func_70299_a(i, left);
                return ItemStack.field_190927_a;
            }
            if (here.func_77969_a(left) && ItemStack.func_77970_a(here, left)) {
                int moved = Math.min(left.func_190916_E(), Math.min(func_70297_j_(), here.func_77976_d()) - here.func_190916_E());
                if (moved > 0) {
                    here.func_190917_f(moved);
                    left.func_190918_g(moved);
                    func_70296_d();
                }
            }
        }
        return left;
    }
}
