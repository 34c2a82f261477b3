/*
 * Provides a default tooltip help hook that adds one documentation line for the stack.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Items that provide item usage/help in the tooltip.
 */
public
interface IUiTipped extends Oidable
{
    /**
     * The default ignores internal, player and advanced, and adds exactly one line under the
     * "tooltip" key.
     */
    @SideOnly(Side.CLIENT)
    default void getUiTip(final ItemStack from, final boolean internal, @Nullable final EntityPlayer player, final boolean advanced, final List<String> tooltip) {
        PinklyItem.addDocTipLine(from, tooltip, "tooltip");
    }
}
