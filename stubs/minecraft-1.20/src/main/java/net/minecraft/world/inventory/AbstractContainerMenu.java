// Stand-in for Minecraft's AbstractContainerMenu: slots over containers, with the carried stack; clicks and shift-clicks move stacks as the game does.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemStackedOnOtherEvent;

/**
 * Unlike the game's menu, which acts only for a server player and drops the carried stack for a
 * dead or disconnected one (and whatever does not fit), this stub always hands it to m_36054_ and
 * then empties the carried slot whatever was left.
 */
public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** containerId */
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null)
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** getCarried */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack: what a shift-click on the slot moves */
    public abstract ItemStack m_7648_(Player player, int index);

    /** slotsChanged */
    public void m_6199_(Container container) {
        m_38946_();
    }

    /** broadcastChanges: nothing to send here */
    public void m_38946_() {
    }

    /** removed: the menu closes */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            player.m_150109_().m_36054_(carried);
            carried = ItemStack.f_41583_;
        }
    }

    /** moveItemStackTo: merges into like stacks, then empty slots, in the slot range */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_())
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int max = Math.min(slot.m_5866_(here), stack.m_41741_());
                    int room = max - here.m_41613_();
                    if (room > 0) {
                        int take = Math.min(room, stack.m_41613_());
                        here.m_41769_(take);
                        stack.m_41774_(take);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                int take = Math.min(slot.m_5866_(stack), stack.m_41613_());
                slot.m_5852_(stack.m_255036_(take));
                stack.m_41774_(take);
                moved = true;
            }
        }
        return moved;
    }

    /** A player clicks a slot: picks up, places, swaps, or shift-moves; Forge's stacked-on event, then the carried item, may claim a click. */
    public void clicked(int index, ClickAction action, boolean shift, Player player) {
        Slot slot = f_38839_.get(index);
        // The game returns at once when m_8010_ refuses the slot; here a shift-click runs without
        // that check.
        if (shift) {
            ItemStack left;
            do {
                left = m_7648_(player, index);
            } while (!left.m_41619_() && ItemStack.m_150942_(slot.m_7993_(), left));
            return;
        }
        ItemStack here = slot.m_7993_();
        // The game asks Forge, the carried item and then the slot's item, even when either stack
        // is empty; here the slot's item is never asked, and only when both hold items.
        if (!carried.m_41619_() && !here.m_41619_()) {
            ItemStackedOnOtherEvent e = new ItemStackedOnOtherEvent(carried, here, slot, action, player, new net.minecraft.world.entity.SlotAccess() {
                public ItemStack m_142196_() {
                    return carried;
                }

                public boolean m_142104_(ItemStack s) {
                    carried = s;
                    return true;
                }
            });
            if (MinecraftForge.EVENT_BUS.post(e) || carried.m_41720_().m_142207_(carried, slot, action, player))
                return;
        }
        if (carried.m_41619_()) {
            if (!here.m_41619_() && slot.m_8010_(player)) {
                int take = action == ClickAction.PRIMARY ? here.m_41613_() : (here.m_41613_() + 1) / 2;
                carried = slot.m_6201_(take);
                slot.m_142406_(player, carried);
            }
        } else if (slot.m_5857_(carried)) {
            if (here.m_41619_() || ItemStack.m_150942_(here, carried)) {
                int put = action == ClickAction.PRIMARY ? carried.m_41613_() : 1;
                put = Math.min(put, slot.m_5866_(carried) - here.m_41613_());
                if (put > 0) {
                    slot.m_5852_(carried.m_255036_(here.m_41613_() + put));
                    carried.m_41774_(put);
                }
            } else if (slot.m_8010_(player)) {
                ItemStack swap = here;
                slot.m_5852_(carried);
                carried = swap;
            }
        }
    }
}
