package org.oblevik.mcmods.lib.api.contraption;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.StackRef;

/**
 * Where extra outputs of a craft go (containers, by-products). Accepting a stack returns what was
 * not taken (empty if all of it was).
 */
@FunctionalInterface
public interface OutputDrop {

    /** Takes the stack (that came from the given input slot) for the player; returns what is left. */
    ItemStack accept(int fromSlot, ItemStack stack, @Nullable Player player);

    /** Into any slot of the handler, in slot order. */
    static OutputDrop into(IItemHandler handler) {
        return (from, stack, player) -> {
            ItemStack left = stack;
            for (int i = 0; i < handler.getSlots() && !left.m_41619_(); i++) left = handler.insertItem(i, left, false);
            return left;
        };
    }

    /** Into the holder: set if it is empty, grown if it holds the same item, else refused. */
    static OutputDrop into(StackRef ref) {
        return (from, stack, player) -> {
            if (stack.m_41619_()) return ItemStack.f_41583_;
            if (ref.isEmpty()) {
                ref.set(stack.m_41777_());
                return ItemStack.f_41583_;
            }
            final ItemStack held = ref.get();
            if (ItemStack.m_150942_(held, stack) && held.m_41613_() + stack.m_41613_() <= held.m_41741_()) {
                held.m_41769_(stack.m_41613_());
                return ItemStack.f_41583_;
            }
            return stack;
        };
    }

    /** Gives to the player (or drops at the player). */
    static OutputDrop giveback() {
        return (from, stack, player) -> {
            if (!stack.m_41619_() && player != null) SharedGlue.giveStrictItemToPlayer(player, stack);
            return player != null ? ItemStack.f_41583_ : stack;
        };
    }

    /** This drop first; what it leaves goes to the player (or is dropped at the player). */
    default OutputDrop orGivebackOrDrop() {
        final OutputDrop first = this;
        return (from, stack, player) -> giveback().accept(from, first.accept(from, stack, player), player);
    }
}
