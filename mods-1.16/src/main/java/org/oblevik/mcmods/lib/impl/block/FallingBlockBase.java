package org.oblevik.mcmods.lib.impl.block;

import net.minecraft.block.Block;
import net.minecraft.block.FallingBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.lib.api.IModBlock;

/**
 * Base of a mod block that can fall: its object id, and whether its item is left out of the
 * creative tabs (all but search) by default.
 */
public class FallingBlockBase extends FallingBlock implements IModBlock {
    protected final String _oid;
    protected boolean _hidden;

    public FallingBlockBase(String oid, Block.Properties bp, boolean hidden) {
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

    @Override
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (!_hidden || group == ItemGroup.field_78027_g)
            super.func_149666_a(group, items);
    }
}
