package org.oblevik.mcmods.lib.api.combat;

import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * An enchantment that a lining brings with it: installed on the lined stack (and marked as the
 * lining's, under a data flag) and taken off again with the lining, but never one the stack had
 * on its own.
 */
public class EnchantmentLink {
    private final Armory.XLining lining;
    /** The lining that brings the enchantment. */
    public final Armory.XLining id;
    /** The enchantment it brings. */
    public final Supplier<Enchantment> enchantment;
    /** The data flag that marks the enchantment as the lining's. */
    public final String installedFlag;
    /** The armour slot the link is for (null for any). */
    @Nullable public EquipmentSlot eqslot;

    public EnchantmentLink(final Armory.XLining lining, final Supplier<Enchantment> enchantment, final String installedFlag) {
        this.lining = lining;
        this.id = lining;
        this.enchantment = enchantment;
        this.installedFlag = installedFlag;
    }

    public EnchantmentLink(final Armory.XLining lining, @Nullable final EquipmentSlot eqslot, final Enchantment enchantment, final String installedFlag) {
        this(lining, () -> enchantment, installedFlag);
        this.eqslot = eqslot;
    }

    private boolean isInstalled(final ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(installedFlag);
    }

    /** True if the lining put the enchantment on the stack. */
    public boolean installed(final ItemStack stack) {
        return isInstalled(stack);
    }

    /** True if the lining marked the enchantment as its own but the stack no longer has it as put there (taken off, or raised). */
    public boolean sus(final ItemStack stack) {
        return isInstalled(stack) && EnchantmentHelper.getTagEnchantmentLevel(enchantment.get(), stack) != 1;
    }

    /** Takes off the enchantment if the lining put it there. */
    public void uninstall(final ItemStack stack) {
        dninstall(stack);
    }

    /**
     * Puts the enchantment on the stack at the level, marked with the flag, unless the stack has
     * it already; true if it did.
     */
    protected static boolean installIfAbsent(final ItemStack stack, final Armory.XLining lining, final Enchantment enchantment, final int level,
                                             final String flag) {
        if (stack.m_41619_() || EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack) > 0) return false;
        stack.m_41663_(enchantment, Math.max(1, level));
        stack.m_41784_().m_128379_(flag, true);
        return true;
    }

    /**
     * Puts the enchantment on the stack unless it already has it.
     */
    public void upinstall(final ItemStack stack) {
        if (!isInstalled(stack) && EnchantmentHelper.getTagEnchantmentLevel(enchantment.get(), stack) == 0) {
            stack.m_41663_(enchantment.get(), 1);
            stack.m_41784_().m_128379_(installedFlag, true);
        }
    }

    /**
     * Takes off the enchantment if the lining put it there.
     */
    public void dninstall(final ItemStack stack) {
        if (isInstalled(stack)) {
            final Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
            enchantments.remove(enchantment.get());
            EnchantmentHelper.m_44865_(enchantments, stack);
            stack.m_41783_().m_128473_(installedFlag);
        }
    }

    /**
     * Takes off the enchantment where the lining that brought it is gone; true if it did.
     */
    public boolean check(final ItemStack stack) {
        return check(stack, Armory.getXLining(stack).hasStrict(lining));
    }

    public boolean check(final ItemStack stack, final LiningContext.Slot slot) {
        return check(stack, slot.linings().hasStrict(lining));
    }

    private boolean check(final ItemStack stack, final boolean lined) {
        if (lined || !isInstalled(stack)) return false;
        dninstall(stack);
        return true;
    }
}
