// Stand-in for Minecraft's Container: the server side of an open inventory screen: its slots, clicks, shift-click moves and the stacks merged into slot ranges.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
    /** inventoryItemStacks: the last stacks seen in each slot */
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    /** inventorySlots */
    public List<Slot> field_75151_b = new ArrayList<>();
    /** windowId */
    public int field_75152_c;

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return field_75151_b.get(index);
    }

    /** canInteractWith */
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    /** detectAndSendChanges: remembers the slots' stacks (no client to send them to) */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++)
            field_75153_a.set(i, field_75151_b.get(i).func_75211_c().func_77946_l());
    }

    /** onCraftMatrixChanged */
    public void func_75130_a(IInventory inventory) {
        func_75142_b();
    }

    /** onContainerClosed: the cursor stack goes back to the player */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** transferStackInSlot: shift-click; containers say where a stack goes */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a;
    }

    /** canMergeSlot: whether a double-click may gather from the slot */
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return true;
    }

    /** slotClick: picking up, placing or shift-moving stacks with the cursor */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (slotId < 0 || slotId >= field_75151_b.size())
            return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.func_82869_a(player))
                return ItemStack.field_190927_a;
            return func_82846_b(player, slotId);
        }
        if (clickType != ClickType.PICKUP)
            return ItemStack.field_190927_a;
        ItemStack inSlot = slot.func_75211_c();
        ItemStack held = inv.func_70445_o();
        ItemStack result = inSlot.func_77946_l();
        if (inSlot.func_190926_b()) {
            if (!held.func_190926_b() && slot.func_75214_a(held)) {
                int count = dragType == 0 ? held.func_190916_E() : 1;
                slot.func_75215_d(held.func_77979_a(Math.min(count, slot.func_178170_b(held))));
            }
        } else if (slot.func_82869_a(player)) {
            if (held.func_190926_b()) {
                int count = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                ItemStack taken = slot.func_75209_a(count);
                inv.func_70437_b(taken);
                slot.func_190901_a(player, taken);
            } else if (slot.func_75214_a(held) && ItemStack.func_179545_c(inSlot, held) && ItemStack.func_77970_a(inSlot, held)) {
                int count = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(inSlot) - inSlot.func_190916_E());
                if (count > 0) {
                    held.func_190918_g(count);
                    inSlot.func_190917_f(count);
                }
            } else if (slot.func_75214_a(held) && held.func_190916_E() <= slot.func_178170_b(held)) {
                slot.func_75215_d(held);
                inv.func_70437_b(inSlot);
            }
        }
        slot.func_75218_e();
        return result;
    }

    /** mergeItemStack: tops up same stacks in the slot range, then fills empty slots (from the end when reversed); true if any moved */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.func_77985_e())
            for (int i = reverseDirection ? endIndex - 1 : startIndex; !stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex); i += reverseDirection ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                if (!there.func_190926_b() && ItemStack.func_179545_c(stack, there) && ItemStack.func_77970_a(stack, there)) {
                    int max = Math.min(slot.func_178170_b(there), stack.func_77976_d());
                    int total = there.func_190916_E() + stack.func_190916_E();
                    if (total <= max) {
                        stack.func_190920_e(0);
                        there.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (there.func_190916_E() < max) {
                        stack.func_190918_g(max - there.func_190916_E());
                        there.func_190920_e(max);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        if (!stack.func_190926_b())
            for (int i = reverseDirection ? endIndex - 1 : startIndex; reverseDirection ? i >= startIndex : i < endIndex; i += reverseDirection ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), max)));
                    moved = true;
                    break;
                }
            }
        return moved;
    }
}
