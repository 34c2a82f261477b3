package org.oblevik.mcmods.lib.impl.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import org.oblevik.mcmods.lib.api.IBurnable;

/**
 * The block item of a mod block. A block that belongs to a named block set shows the set in its
 * tooltip.
 */
public class ItemBlockBase extends BlockItem {
    @Nullable private String _material, _setid, _pieceid;

    public ItemBlockBase(Block block, @Nullable Item.Properties ip) {
        super(block, ip == null ? new Item.Properties() : ip);
    }

    /**
     * Records the block set the block belongs to: its label, the set's translation key and the
     * block's piece within the set.
     */
    public void setBlocksetDetails(String material, String setid, String pieceid) {
        _material = material;
        _setid = setid;
        _pieceid = pieceid;
    }

    /** The item of a burnable block (or a burnable item itself) burns as it says. */
    @Override
    public int getBurnTime(ItemStack stack) {
        if (this instanceof IBurnable)
            return ((IBurnable) this).burnTime(stack);
        return func_179223_d() instanceof IBurnable ? ((IBurnable) func_179223_d()).burnTime(stack) : super.getBurnTime(stack);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flags) {
        if (_setid != null)
            tooltip.add(new TranslationTextComponent("blockset." + _material, new TranslationTextComponent(_setid),
                    new TranslationTextComponent("blockpiece." + _pieceid)).func_240699_a_(TextFormatting.GRAY));
        super.func_77624_a(stack, world, tooltip, flags);
    }
}
