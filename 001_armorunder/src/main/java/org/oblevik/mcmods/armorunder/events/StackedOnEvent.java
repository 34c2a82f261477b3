package org.oblevik.mcmods.armorunder.events;

import javax.annotation.Nullable;

import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemStackedOnOtherEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.lib.api.combat.Armory;

/**
 * Normal Forge event paired with information about the listening wearer.
 *
 * <p>See the super for more info.
 */
@Cancelable
public class StackedOnEvent extends WrapperEvent {

    /** Wrapped Forge event. */
    public final ItemStackedOnOtherEvent stackEvent;

    /**
     * Lining layer the stack-on operation targets, if any.
     */
    @Nullable
    public Armory.XLining.Layer targetLining = null;

    /** True if the Forge event was built here instead of being wrapped. */
    public final boolean internal;

    public StackedOnEvent(Player player, ClickAction action, Slot slot, ItemStack clickedOn, ItemStack carried) {
        super(player);
        this.internal = true;
        // Builds a Forge event for callers that have none. Its carried-slot access always reads
        // empty and rejects every set.
        this.stackEvent = new ItemStackedOnOtherEvent(carried, clickedOn, slot, action, player, new SlotAccess() {
            @Override public ItemStack m_142196_() { return ItemStack.f_41583_; }
            @Override public boolean m_142104_(ItemStack unused) { return false; }
        });
    }

    public StackedOnEvent(ItemStackedOnOtherEvent isoe) {
        super(isoe.getPlayer());
        this.stackEvent = isoe;
        // Wraps an existing event, so internal is false.
        this.internal = false;
    }

    @Override
    public ItemStackedOnOtherEvent underlying() {
        return stackEvent;
    }
}
