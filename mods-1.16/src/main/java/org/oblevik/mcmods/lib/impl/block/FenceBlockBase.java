/*
 * A fence block whose properties all come from a model block. It also holds the state that
 * IModBlock callers read: an object id, and a hidden flag that limits which creative groups list
 * its item.
 */
package org.oblevik.mcmods.lib.impl.block;

import net.minecraft.block.Block;
import net.minecraft.block.FenceBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.lib.api.IModBlock;

/**
 * Base of a mod fence block made like a model block, whose properties it copies; see
 * {@link BlockBase}.
 */
public class FenceBlockBase extends FenceBlock implements IModBlock {
    protected final String _oid;
    protected boolean _hidden;

    public FenceBlockBase(String oid, Block model, boolean hidden) {
        // The constructor takes no properties of its own, so hardness, sound, material and the
        // rest can only come from the model block.
        super(Block.Properties.func_200950_a(model));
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

    /**
     * Nothing else needs updating here, because the fill check reads the field at every call.
     */
    public void setHiddenByDefault(boolean hidden) {
        _hidden = hidden;
    }

    /**
     * When hidden, the FenceBlock fill runs only for field_78027_g; for any other group, items is
     * left untouched.
     */
    @Override
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (!_hidden || group == ItemGroup.field_78027_g)
            super.func_149666_a(group, items);
    }
}
