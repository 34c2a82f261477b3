/*
 * A slab block with the state that IModBlock callers read: an object id fixed at construction, and
 * a hidden flag that decides which creative groups list its item.
 */
package org.oblevik.mcmods.lib.impl.block;

import net.minecraft.block.Block;
import net.minecraft.block.SlabBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.lib.api.IModBlock;

/**
 * Base of a mod slab block; see {@link BlockBase}.
 */
public class SlabBlockBase extends SlabBlock implements IModBlock {
    protected final String _oid;
    /**
     * Left mutable so setHiddenByDefault can change visibility after construction; the check below
     * reads it at every fill.
     */
    protected boolean _hidden;

    public SlabBlockBase(String oid, Block.Properties bp, boolean hidden) {
        super(bp);
        _oid = oid;
        _hidden = hidden;
    }

    @Override
    public String oid() {
        return _oid;
    }

    @Override
    public String itemid_prefix() {
        return "";
    }

    public boolean isHiddenByDefault() {
        return _hidden;
    }

    public void setHiddenByDefault(boolean hidden) {
        _hidden = hidden;
    }

    /**
     * When hidden, the SlabBlock fill runs only for field_78027_g, so the item is missing from
     * every other group.
     */
    @Override
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (!_hidden || group == ItemGroup.field_78027_g)
            super.func_149666_a(group, items);
    }
}
