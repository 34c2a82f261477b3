// Stand-in for Forge's PlayerMainInvWrapper: a player's 36 main inventory slots as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class PlayerMainInvWrapper implements IItemHandler {
    private final PlayerInventory inventory;

    public PlayerMainInvWrapper(PlayerInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return inventory.field_70462_a.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.field_70462_a.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack in = getStackInSlot(slot);
        if (stack.func_190926_b() || (!in.func_190926_b() && !(ItemStack.func_179545_c(in, stack) && ItemStack.func_77970_a(in, stack))))
            return stack;
        int moved = Math.min(stack.func_77976_d() - in.func_190916_E(), stack.func_190916_E());
        if (moved <= 0)
            return stack;
        // Forge's wrapper animates the changed slot on the client, or makes the player's open
        // container send its changes on the server; this stub does neither.
        if (!simulate) {
            if (in.func_190926_b())
                inventory.field_70462_a.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else
                in.func_190917_f(moved);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }
}
