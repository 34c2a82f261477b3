/*
 * Presents chosen slots of another inventory as a compact inventory, where virtual index i maps to
 * parent slot slot_numbers[i]. Reads, writes, removals and dirty marking all go straight to the
 * parent, so the view holds no items of its own. The stack limit also comes from the parent.
 * Out-of-range indices return the null stack, or are ignored for writes.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * A view onto a subset of slots of an underlying inventory.
 */
public class ByproductsInventory extends InventoryCraftResult
{
    private final IInventory _parentInventory;
    /**
     * The index is the virtual slot and the value is the parent slot. The array is kept as given,
     * so duplicate entries make two virtual slots share one parent slot.
     */
    private final int[/*virtual*/] _my_slot_numbers;

    public ByproductsInventory(IInventory underlyingInventory, int[] slot_numbers) { 
        _parentInventory = underlyingInventory; 
        _my_slot_numbers = slot_numbers; 
    }

    @Override
    public int func_70302_i_()
    {
        return _my_slot_numbers.length;
    }

    @Override
    public int func_70297_j_()
    {
        return _parentInventory.func_70297_j_();
    }

    /**
     * Clears only the mapped parent slots and leaves the parent's other slots untouched.
     */
    public void func_174888_l() {
        ItemStack nullstack = MinecraftGlue.ItemStacks_NULLSTACK();
        for(int slot_number: _my_slot_numbers) {
            _parentInventory.func_70299_a(slot_number, nullstack);
        }
    }

    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        // A write to an out-of-range index is silently dropped rather than thrown.
        if (index>=0 && index<_my_slot_numbers.length) _parentInventory.func_70299_a(_my_slot_numbers[index], stack);
    }

    @Override
    public ItemStack func_70304_b(int index)
    {
        // For example, with slot_numbers {3,7}, index 1 removes from parent slot 7, while index 2
        // returns the null stack.
        return (index>=0 && index<_my_slot_numbers.length) 
                ? _parentInventory.func_70304_b(_my_slot_numbers[index]) 
                : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_70298_a(int index, int count)
    {
        return (index>=0 && index<_my_slot_numbers.length) 
                ? _parentInventory.func_70298_a(_my_slot_numbers[index],count) 
                : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    public String func_70005_c_()
    {
        return "Void";
    }

    @Override public ItemStack func_70301_a(int index) {
        return (index>=0 && index<_my_slot_numbers.length) 
                ? _parentInventory.func_70301_a(_my_slot_numbers[index])
                : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    /**
     * Returns true only when every mapped parent slot is empty; with no mapped slots it returns
     * true.
     */
    public boolean func_191420_l() {
        for(int slot_number: _my_slot_numbers) {
            if (!MinecraftGlue.ItemStacks_isEmpty(_parentInventory.func_70301_a(slot_number))) return false;
        }
        return true;
    }

    @Override
    public void func_70296_d()
    {
        // Dirty state is marked on the parent, since the parent holds the items.
        _parentInventory.func_70296_d();
    }
}
