/*
 * Adds the mod's tip lines to item tooltips. For each non-empty stack it looks for an IUiTipped
 * implementation: the item itself first, or, for a block item, the block it places. If one is
 * found, that object appends its own lines directly into the event's tooltip list.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IUiTipped;

/**
 * Client handler: adds the mod's own tip lines to the tooltip of every item (or block item)
 * that carries one.
 */
@SideOnly(Side.CLIENT)
public final class ImplItemTooltip {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        final ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) {
            return;
        }
        IUiTipped tipped = null;
        final Item item = stack.func_77973_b();
        if (item instanceof IUiTipped) {
            tipped = (IUiTipped)item;
        } else if (item instanceof ItemBlock) {
            final Block block = ((ItemBlock)item).func_179223_d();
            if (block instanceof IUiTipped) tipped = (IUiTipped)block;
        }
        if (tipped != null) {
            // Nothing is returned; the tip writes straight into the event's own list, using the
            // event's advanced-view flag.
            tipped.getUiTip(stack, false, event.getEntityPlayer(), event.getFlags().func_194127_a(), event.getToolTip());
        }
    }
}
