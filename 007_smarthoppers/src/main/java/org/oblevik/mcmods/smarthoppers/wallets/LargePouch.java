/*
 * Defines a 32-slot pouch that reports itself as not nestable in large containers. Its slot filter
 * accepts any non-empty stack except wallets that refuse large-container nesting and items that
 * Wallets.unnestable flags. Both the screen id and the GUI id are LARGE_POUCH.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

public class LargePouch extends Pouch {

    public LargePouch() {
        super(SmartItemOid.LargePouch);
    }

    @Override
    public final boolean isLargeContainerNestable() { return false; }

    @Override
    protected ItemStack emptyInstance() { return Pouch.large(); }

    @Override
    public GUIID getGuiID() { return GUIID.LARGE_POUCH; }

    @Override
    final GUIID getScreenGuiID() { return GUIID.LARGE_POUCH; }

    @Override
    protected int getWalletSize() { return SIZE; }

    @Override
    protected WalletInventory.SlotFilter getSlotFilter() { return selectAnyButLargeContainers; }

    public static final WalletInventory.SlotFilter selectAnyButLargeContainers = new WalletInventory.SlotFilter() {
        @Override
        public boolean apply(ItemStack input) {
            boolean allow = !MinecraftGlue.ItemStacks_isEmpty(input);
            if (allow) {
                Item item = input.func_77973_b();
                // A wallet item decides for itself and Wallets.unnestable is never consulted for
                // it; e.g. another LargePouch is refused because isLargeContainerNestable returns
                // false.
                if (item instanceof WalletItem) {
                    return ((WalletItem)item).isLargeContainerNestable();
                }
                if (Wallets.unnestable(input))
                    return false;
            }
            return allow;
        }
    };

    private static final int SIZE = 32;
}
