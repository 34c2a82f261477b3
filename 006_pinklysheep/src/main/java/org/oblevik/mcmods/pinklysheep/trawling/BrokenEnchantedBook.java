/*
 * Single-stack burnable item whose NBT holds a list of broken enchantments. isa and
 * getBrokenEnchantments gate reads on the item type and a present tag compound. The tooltip prints
 * one line per list entry. The container-item hooks make each crafting use leave behind a book
 * with the first entry removed, for as long as more than one entry remains.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBurnableItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * A burnable book that carries a list of broken enchantments.
 * While more than one enchantment remains, using the book in a
 * recipe leaves behind a copy with the first enchantment removed.
 */
public final class BrokenEnchantedBook extends PinklyBurnableItem {

    /**
     * Returns true if given is a broken enchanted book.
     */
    public static final boolean isa(ItemStack stack) {
        // Requires a non-empty stack of this exact item that also has a tag compound.
        return !MinecraftGlue.ItemStacks_isEmpty(stack)
            && stack.func_77973_b()==PinklyItems.broken_enchanted_book
            && stack.func_77942_o();
    }

    /**
     * Returns list of broken enchantments associated with this
     * book or null if not present.
     */
    @Nullable
    public static final NBTTagList getBrokenEnchantments(ItemStack stack) {
        NBTTagList enchList = null;
        if (isa(stack)) {
            // Only reached for our own tagged book, so any other stack yields null.
            enchList = MinecraftGlue.Enchants.getBrokenEnchantments(stack);
        }
        return enchList;
    }

    public BrokenEnchantedBook() {
        super("broken_enchanted_book", 200, true);
        // Limits stacks to one book, so a stack holds exactly one enchantment list.
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    /**
     * Cannot be enchanted.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }

    /**
     * No enchantment glint.
     */
    @Override @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
        return false;
    }

    //
    // Containers
    //

    private static final boolean isFurtherStrippable(ItemStack stack) {
        NBTTagList enchList = MinecraftGlue.Enchants.getBrokenEnchantments(stack);
        // Needs at least two entries. A book with three enchantments leaves a book with two
        // behind, while a book with one leaves nothing.
        return enchList!=null && enchList.func_74745_c()>1;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return isFurtherStrippable(stack);
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        // The null stack is returned when the book has one entry or none, matching
        // hasContainerItem.
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isFurtherStrippable(stack)) {
            out = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
            NBTTagList enchList = MinecraftGlue.Enchants.getBrokenEnchantments(out);
            // Drops entry 0 from the list read off the returned book, so a list [A, B, C] becomes
            // [B, C] on the leftover book.
            enchList.func_74744_a(0);
        }
        return out;
    }

    //
    // Inventory display
    //

    @Override @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        // Going through getBrokenEnchantments means other or tagless stacks add nothing beyond the
        // base tooltip.
        NBTTagList enchList = getBrokenEnchantments(stack);
        if (enchList != null) {
            final int n = enchList.func_74745_c();
            for(int i=0; i<n;++i) {
                EnchantmentData edata = MinecraftGlue.Enchants.getData(enchList.func_150305_b(i), false);
                if (edata!=null) {
                    // Shows the enchantment's translated name together with its level.
                    tooltip.add(edata.field_76302_b.func_77316_c(edata.field_76303_c));
                }
                else {
                    // An unreadable entry still gets a red line, so the tooltip keeps one line per
                    // list entry.
                    tooltip.add(TextFormatting.RED +
                        MinecraftGlue.Strings.translateDefault("tooltip.internal.error.missing", "Unknown Data"));
                }
            }
        }
    }

}
