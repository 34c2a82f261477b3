package org.oblevik.mcmods.lib.impl.block;

import javax.annotation.Nullable;

import org.apache.commons.lang3.function.TriFunction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * A menu made of views: runs of slot numbers that belong together (the contraption's slots, the
 * player's slots). A shift-click moves a stack from the contraption to the player and back.
 */
public abstract class ContainerMenuBase extends AbstractContainerMenu {

    /** A run of menu slot numbers, start inclusive, end exclusive. */
    public record View(int start_slotnumber, int end_slotnumber) {
        public View(IItemHandler items, int start) {
            this(start, start + items.getSlots());
        }

        public boolean contains(int slotnumber) { return slotnumber >= start_slotnumber && slotnumber < end_slotnumber; }

        public int size() { return end_slotnumber - start_slotnumber; }

        public boolean isEmpty() { return size() <= 0; }
    }

    @Nullable protected View _contraption_view;
    @Nullable protected View _player_view;

    protected ContainerMenuBase(@Nullable MenuType<?> type, int id) {
        super(type, id);
    }

    public View getViewedPlayer() { return _player_view; }

    public View getViewedContraption() { return _contraption_view; }

    /** A special shift-click move for the slot, or null for the usual one. */
    @Nullable
    protected TriFunction<Player, Integer, ItemStack, Boolean> getOtherQuickTransferHandler(int slot_number) {
        return null;
    }

    /**
     * The usual shift-click: from the player's slots into the contraption's, from anywhere else into
     * the player's. Returns a copy of the stack as it was if anything moved, else empty.
     */
    protected ItemStack quickMoveStackImpl0(Player player, int slot_number) {
        if (slot_number < 0 || slot_number >= f_38839_.size()) return ItemStack.f_41583_;
        final Slot slot = m_38853_(slot_number);
        if (!slot.m_6657_() || !slot.m_8010_(player)) return ItemStack.f_41583_;
        final ItemStack here = slot.m_7993_();
        final ItemStack was = here.m_41777_();
        final ItemStack moving = here.m_41777_();
        boolean moved;
        if (_player_view != null && _player_view.contains(slot_number)) {
            moved = _contraption_view != null && m_38903_(moving, _contraption_view.start_slotnumber(), _contraption_view.end_slotnumber(), false);
        } else {
            final TriFunction<Player, Integer, ItemStack, Boolean> other = getOtherQuickTransferHandler(slot_number);
            if (other != null) moved = Boolean.TRUE.equals(other.apply(player, slot_number, moving));
            else moved = _player_view != null && m_38903_(moving, _player_view.start_slotnumber(), _player_view.end_slotnumber(), true);
        }
        if (!moved || moving.m_41613_() == was.m_41613_()) return ItemStack.f_41583_;
        final int gone = was.m_41613_() - moving.m_41613_();
        slot.m_6201_(gone);
        slot.m_142406_(player, was.m_255036_(gone));
        return was;
    }
}
