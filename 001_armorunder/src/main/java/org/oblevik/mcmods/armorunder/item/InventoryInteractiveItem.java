package org.oblevik.mcmods.armorunder.item;

import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.armorunder.events.StackedOnEvent;
import org.oblevik.mcmods.armorunder.xlining.XLiningEventsHandler;
import org.oblevik.mcmods.lib.api.combat.Armory;

/**
 * Base type for non-lining Items who want to interact with items in their carrier's inventory.
 * A secondary click of this item onto a lined item in an inventory slot is turned into a
 * StackedOnEvent that is passed to the XLining events handler.
 */
public abstract class InventoryInteractiveItem extends ModItem {

    public InventoryInteractiveItem(String oid, BooleanSupplier hide_unless, @Nullable Item.Properties ip) { super(oid, hide_unless, ip); }

    public InventoryInteractiveItem(String oid, BooleanSupplier hide_unless) { super(oid, hide_unless); }

    public InventoryInteractiveItem(String oid) { super(oid); }

    /**
     * The layer is read from the interactive item. Without a stored value it falls back to the
     * start value.
     */
    @Nonnull
    public static final Armory.XLining.Layer selectedLayer(final ItemStack interactiveItem) {
        return Armory.XLining.Layer.read(interactiveItem, Armory.XLining.Layer.startValue());
    }

    /**
     * Only secondary clicks onto a non-empty slot that passes the player check and holds a lined
     * item become events. The click counts as handled only if the XLining handler cancels the
     * event.
     */
    public final boolean overrideStackedOnLinedItem(final ItemStack stack, final Slot theirslot, final ClickAction click, final Player player) {
        boolean handled = false;
        if (click == ClickAction.SECONDARY) {
            final ItemStack affecting = theirslot.m_7993_();
            if (!affecting.m_41619_() && theirslot.m_150651_(player) && Armory.hasAnyLining(affecting)) {
                final StackedOnEvent our_e = newInternalEvent(stack, click, affecting, theirslot, player);
                XLiningEventsHandler.onOtherStackedOnLinedItem(our_e);
                handled = our_e.isCanceled();
            }
        }
        return handled;
    }

    @Override
    public boolean m_142207_(final ItemStack stack, final Slot theirslot, final ClickAction click, final Player player) {
        // Only acts when the carried stack really is this item. Any other stack falls through to
        // the default behavior.
        if (click == ClickAction.SECONDARY && stack.m_150930_(this)) {
            // An unhandled click is still consumed when alwaysConsumeStackedOnEvent says so. By
            // default that is for items with a max stack size of 1.
            return overrideStackedOnLinedItem(stack, theirslot, click, player) || alwaysConsumeStackedOnEvent(stack);
        }
        return false;
    }

    /**
     * Subclasses may return their own event type. The handler only sees what this returns.
     */
    @Nonnull
    protected StackedOnEvent newInternalEvent(final ItemStack carrying, final ClickAction click, final ItemStack affecting, final Slot hitslot, final Player player) {
        return new StackedOnEvent(player, click, hitslot, affecting, carrying);
    }

    /**
     * By default the event is always consumed if the carrying stack's max stack size is 1.
     */
    protected boolean alwaysConsumeStackedOnEvent(final ItemStack instance) { return (getMaxStackSize(instance) == 1); }
}
