package org.oblevik.mcmods.lib.impl;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.lib.api.Gidable;
import org.oblevik.mcmods.lib.api.IModItem;

/**
 * Base of a mod item: its object id, and whether it is left out of the creative tabs (all but
 * search) by default.
 */
public class ItemBase extends Item implements Gidable, IModItem {
    protected final String _oid;
    /** The item's group id; none until put in a group. */
    protected String _gid = "";
    protected boolean _hidden;

    public ItemBase(String oid, boolean hidden, Item.Properties ip) {
        super(ip);
        _oid = oid;
        _hidden = hidden;
    }

    @Override
    public String oid() {
        return _oid;
    }

    /**
     * Prefix of the mod's item ids.
     */
    public String itemid_prefix() {
        return "";
    }

    @Override
    public String gid(Object info) {
        return _gid;
    }

    @Override
    public ItemBase inGroup(String group) {
        _gid = group == null ? "" : group;
        return this;
    }

    /** A burnable item burns as it says. */
    @Override
    public int getBurnTime(ItemStack stack) {
        return IModItem.super.getBurnTime(stack);
    }

    public boolean isHiddenByDefault() {
        return _hidden;
    }

    public void setHiddenByDefault(boolean hidden) {
        _hidden = hidden;
    }

    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (!isHiddenByDefault() || group == ItemGroup.field_78027_g)
            super.func_150895_a(group, items);
    }

    /**
     * A new stack of the given item (this one when null).
     */
    public ItemStack createInstance(@Nullable Item item, int amount) {
        return new ItemStack(item == null ? this : item, amount);
    }

    public final ItemStack createInstance(@Nullable Item item) {
        return createInstance(item, 1);
    }

    /**
     * Called when a stack of this item was crafted or smelted; nothing by default.
     */
    public void onCookedOrCrafted(ItemStack stack) {
    }
}
