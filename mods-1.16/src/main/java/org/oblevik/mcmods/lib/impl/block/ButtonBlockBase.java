package org.oblevik.mcmods.lib.impl.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.AbstractButtonBlock;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.lib.api.IModBlock;

/**
 * Base of a mod button: a quick one springs back as fast as a stone button, a slow one as late
 * as a wooden one; see {@link BlockBase}.
 */
public class ButtonBlockBase extends AbstractButtonBlock implements IModBlock {
    protected final String _oid;
    protected boolean _hidden;

    public ButtonBlockBase(String oid, boolean quick, AbstractBlock.Properties bp, boolean hidden) {
        super(!quick, bp);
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

    @Override
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (!_hidden || group == ItemGroup.field_78027_g)
            super.func_149666_a(group, items);
    }
}
