// Stand-in for Minecraft's InventoryPlayer: a player's 36 main, 4 armour and 1 off-hand slots, the selected hotbar slot and the stack held by the mouse.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.inventory.IInventory;

/**
 * Splits slot numbers over the main, armour and off-hand lists in that order, so 0 to 35 are main,
 * 36 to 39 armour and 40 the off hand. Indexes past 40 read as empty and writes to them are
 * ignored.
 */
public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /** armorInventory */
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /** offHandInventory */
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    /** currentItem */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return func_184435_e(field_70461_c) ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    /** decrementAnimations: each carried stack's item is updated, as the player's living update does (host) */
    public void decrementAnimations() {
        for (List<ItemStack> list : allInventories)
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).func_190926_b())
                    list.get(i).func_77973_b().func_77663_a(list.get(i), field_70458_d.field_70170_p, field_70458_d, i, list == field_70462_a && i == field_70461_c);
    }

    /** isHotbar */
    public static boolean func_184435_e(int index) {
        return index >= 0 && index < 9;
    }

    /** getFirstEmptyStack */
    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); ++i)
            if (field_70462_a.get(i).func_190926_b())
                return i;
        return -1;
    }

    /** setItemStack: the stack held by the mouse */
    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    /** getItemStack: the stack held by the mouse */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    /** addItemStackToInventory: tops up matching stacks, then fills empty main slots; true when all went in */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b())
            return false;
        if (stack.func_77951_h()) {
            int slot = func_70447_i();
            if (slot < 0)
                return false;
            field_70462_a.set(slot, stack.func_77946_l());
            stack.func_190920_e(0);
            return true;
        }
        // Tops up the off hand first, then main slots from 0 up, whereas Minecraft tries the
        // selected hotbar slot before both.
        for (List<ItemStack> pass : List.of(field_184439_c, field_70462_a))
            for (int i = 0; i < pass.size() && !stack.func_190926_b(); ++i) {
                ItemStack there = pass.get(i);
                if (!there.func_190926_b() && ItemStack.func_179545_c(there, stack) && ItemStack.func_77970_a(there, stack)) {
                    int move = Math.min(stack.func_190916_E(), Math.min(there.func_77976_d(), func_70297_j_()) - there.func_190916_E());
                    if (move > 0) {
                        there.func_190917_f(move);
                        stack.func_190918_g(move);
                    }
                }
            }
        while (!stack.func_190926_b()) {
            int slot = func_70447_i();
            // With no room left this returns false in every game mode; Minecraft in creative mode
            // empties the rest of the stack and returns true.
            if (slot < 0)
                return false;
            field_70462_a.set(slot, stack.func_77979_a(Math.min(stack.func_190916_E(), stack.func_77976_d())));
        }
        return true;
    }

    /** placeItemBackInInventory: what does not fit is dropped */
    public void func_191975_a(World world, ItemStack stack) {
        if (!world.field_72995_K && !func_70441_a(stack) && !stack.func_190926_b())
            field_70458_d.func_71019_a(stack, false);
    }

    /** hasItemStack */
    public boolean func_70431_c(ItemStack stack) {
        for (List<ItemStack> list : allInventories)
            for (ItemStack s : list)
                if (!s.func_190926_b() && s.func_77969_a(stack))
                    return true;
        return false;
    }

    private NonNullList<ItemStack> listOf(int[] index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index[0] < list.size())
                return list;
            index[0] -= list.size();
        }
        return null;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    @Override
    public boolean func_191420_l() {
        for (List<ItemStack> list : allInventories)
            for (ItemStack s : list)
                if (!s.func_190926_b())
                    return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        int[] i = { index };
        NonNullList<ItemStack> list = listOf(i);
        return list == null ? ItemStack.field_190927_a : list.get(i[0]);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        int[] i = { index };
        NonNullList<ItemStack> list = listOf(i);
        return list != null && !list.get(i[0]).func_190926_b() ? list.get(i[0]).func_77979_a(count) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        int[] i = { index };
        NonNullList<ItemStack> list = listOf(i);
        if (list == null)
            return ItemStack.field_190927_a;
        ItemStack was = list.get(i[0]);
        list.set(i[0], ItemStack.field_190927_a);
        return was;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        int[] i = { index };
        NonNullList<ItemStack> list = listOf(i);
        if (list != null)
            list.set(i[0], stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing here, whereas Minecraft's markDirty counts each change to the inventory.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L && player.func_70092_e(field_70458_d.field_70165_t, field_70458_d.field_70163_u, field_70458_d.field_70161_v) <= 64.0;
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
        for (List<ItemStack> list : allInventories)
            list.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
}
