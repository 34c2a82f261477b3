/*
 * Static helpers that decide whether a stack may be placed inside a wallet, plus factories that
 * each delegate to one wallet type's own creator. unnestable chains several refusal checks, and
 * the last of them probes the stack's item handler capability through isItemHandler.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.Collection;

import net.minecraft.block.BlockShulkerBox;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;
import org.oblevik.mcmods.smarthoppers.items.TemplateCard;

/**
 * Well-known wallets, pouches and bags added by the mod.
 */
public final class Wallets {

    // -------------------------------------------------------------------------------------
    // Wallet (Helpers)
    // -------------------------------------------------------------------------------------
    //
    /** True if the given stack exposes the item handler capability **/
    public static final boolean isItemHandler(ItemStack stack) {
        // Any exception thrown while probing the capability is swallowed, and the stack is then
        // treated as not being an item handler.
        try {
            return stack.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        } catch(Exception e) { }
        return false;
    }
    
    /** True if the given stack cannot be added to another wallet **/
    public static final boolean unnestable(ItemStack stack) {
        // An empty stack leaves item null, so it counts as unnestable. Each later check runs only
        // while nothing has refused the stack yet. Wallet items, jabba boxes, block items whose
        // block is a shulker box, and finally any stack exposing an item handler are all refused.
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        boolean blocked = (item==null) || (item instanceof WalletItem) || JabbaBoxBlock.isa_jabba_box(stack);
        if (!blocked) blocked = (item instanceof ItemBlock) && (((ItemBlock)item).func_179223_d() instanceof BlockShulkerBox);
        if (!blocked) blocked = isItemHandler(stack);
        return blocked;
    }
    
    // -------------------------------------------------------------------------------------
    // Wallet Factories
    // -------------------------------------------------------------------------------------
    //
    public static ItemStack new_pouch() { return Pouch.small(); }

    public static ItemStack new_large_pouch() { return Pouch.large(); }

    public static ItemStack new_card_holder() { return CardHolder.create(); }

    public static ItemStack new_card_holder(String id, Collection<ITemplateInstruction> templates, String displayName) {
        // The array is sized to the whole collection, but null templates are skipped and leave
        // null entries at the end. For three templates with the middle one null, contents is
        // [card, card, null].
        ItemStack[] contents = new ItemStack[templates.size()];
        int i = 0;
        for(ITemplateInstruction template: templates) if (template!=null) contents[i++] = TemplateCard.create(template);
        return CardHolder.create(id, contents, displayName);
    }

    public static ItemStack new_loot_bag() { return LootBag.generic(); }
    
    public static ItemStack new_swap_bag() { return NpcInventoryBag.sticky(); }

    public static ItemStack new_slot_dropbox() { return S3WalletItem.empty(); }

    // -------------------------------------------------------------------------------------
    // (Internals)
    // -------------------------------------------------------------------------------------
    //
    private Wallets() { }
}
