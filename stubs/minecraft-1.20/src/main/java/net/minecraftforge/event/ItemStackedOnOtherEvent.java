// Stand-in for Forge's ItemStackedOnOtherEvent: a carried stack clicked onto a slot's stack in a menu; cancelling claims the click.
package net.minecraftforge.event;

import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ItemStackedOnOtherEvent extends Event {
    private final ItemStack carriedItem;
    private final ItemStack stackedOnItem;
    private final Slot slot;
    /**
     * Stored, but unlike Forge's getClickAction, no getter reads it here.
     */
    private final ClickAction clickAction;
    private final Player player;
    private final SlotAccess carriedSlotAccess;

    public ItemStackedOnOtherEvent(ItemStack carriedItem, ItemStack stackedOnItem, Slot slot, ClickAction action, Player player, SlotAccess carriedSlotAccess) {
        this.carriedItem = carriedItem;
        this.stackedOnItem = stackedOnItem;
        this.slot = slot;
        this.clickAction = action;
        this.player = player;
        this.carriedSlotAccess = carriedSlotAccess;
    }

    public ItemStack getCarriedItem() {
        return carriedItem;
    }

    public ItemStack getStackedOnItem() {
        return stackedOnItem;
    }

    public Slot getSlot() {
        return slot;
    }

    public Player getPlayer() {
        return player;
    }

    public SlotAccess getCarriedSlotAccess() {
        return carriedSlotAccess;
    }
}
