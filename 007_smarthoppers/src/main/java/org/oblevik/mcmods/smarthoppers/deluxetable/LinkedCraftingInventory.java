/*
 * Crafting-inventory view onto chosen slots of another inventory. Local index i reads and writes
 * parent slot _my_slot_numbers[i], so the parent keeps the items and the view holds none. Writes
 * and successful removals call the owning container's func_75130_a, which is how grid changes
 * reach the recipe result. Indices outside the mapping are ignored on writes and give the null
 * stack on reads.
 */
package org.oblevik.mcmods.smarthoppers.deluxetable;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public class LinkedCraftingInventory extends InventoryCrafting {

    private final Container _container;
    private final IInventory _parentInventory;
    private int[] _my_slot_numbers;

    LinkedCraftingInventory(Container container, IInventory underlyingInventory, int[] slot_numbers) {
        this(container, underlyingInventory, 3, 3, slot_numbers);
        // The check runs only after the delegated constructor, so a wrong length still throws from
        // construction.
        Validate.isTrue(slot_numbers.length==9, "3x3 inventory requires 9 slots");
    }

    LinkedCraftingInventory(Container container, IInventory underlyingInventory, int w, int h, int[] slot_numbers) {
        // w and h go only to the parent class; the reported size comes from the slot array, which
        // for supplies is 9x3 with 27 slots.
        super(container, w, h);
        this._container= container;
        this._parentInventory= underlyingInventory;
        this._my_slot_numbers= slot_numbers;
    }

    @Override
    public int func_70302_i_() { 
        return _my_slot_numbers.length;
    }

    @Override
    public int func_70297_j_() { 
        return _parentInventory.func_70297_j_();
    }

    @Override
    public void func_174888_l() {
        final ItemStack nullstack= MinecraftGlue.ItemStacks_NULLSTACK();
        for(int slot_number : _my_slot_numbers) {
            _parentInventory.func_70299_a(slot_number, nullstack);
        }
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index>=0 && index<_my_slot_numbers.length) {
            _parentInventory.func_70299_a(_my_slot_numbers[index], stack);
            _container.func_75130_a(this);
        }
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Unlike set and decrease, this does not notify the container.
        return (index>=0 && index<_my_slot_numbers.length) ? _parentInventory.func_70304_b(_my_slot_numbers[index]) : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack out= ( (index>=0 && index<_my_slot_numbers.length) ? _parentInventory.func_70298_a(_my_slot_numbers[index], count) : MinecraftGlue.ItemStacks_NULLSTACK() );
        // Notifies only when something was actually taken, so a miss does not trigger a recipe
        // recompute.
        if (!MinecraftGlue.ItemStacks_isEmpty(out)) _container.func_75130_a(this);
        return out;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return (index>=0 && index<_my_slot_numbers.length) ? _parentInventory.func_70301_a(_my_slot_numbers[index]) : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    public boolean func_191420_l() {
        // Empty only if every mapped parent slot is empty; an empty mapping counts as empty.
        for(int slot_number : _my_slot_numbers) {
            if (!MinecraftGlue.ItemStacks_isEmpty(_parentInventory.func_70301_a(slot_number))) return false;
        }
        return true;
    }

    @Override
    public void func_70296_d() {
        _parentInventory.func_70296_d();
    }
}
