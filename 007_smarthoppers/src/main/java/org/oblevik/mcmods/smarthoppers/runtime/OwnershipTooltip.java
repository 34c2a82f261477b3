/*
 * Adds ownership and access lines to item tooltips by handing each claimable stack to its item's
 * getUiClaimTip, with a detail flag chosen by config.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.core.IClaimable;

/**
 * Helper class for adding ownership / access info to player tips.
 */
public class OwnershipTooltip {
    
    /**
     * Read once from the config in the constructor, so a later config change does not reach this
     * instance.
     */
    private final boolean _expose_details;

    public OwnershipTooltip(final SmartHoppersConfig config) {
        _expose_details = config.showOwnershipTips();
    }

    @SubscribeEvent(priority= EventPriority.HIGHEST)
    public void onItemTooltip(final ItemTooltipEvent event) {
        final ItemStack stack = event.getItemStack();
        final Item item = stack.func_77973_b();
        // Items not implementing IClaimable are skipped; the claimable item appends its own lines
        // to the event's tooltip list.
        if (!stack.func_190926_b() && item instanceof IClaimable) {
            final IClaimable is_a = (IClaimable)item;
            is_a.getUiClaimTip(stack, event.getEntityPlayer(), _expose_details, event.getToolTip());
        }
    }

}
