package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item stack helpers.
 */
public final class ItemStacks {
    /**
     * Nothing there: a null or empty stack.
     */
    public static boolean shouldIgnore(@Nullable final ItemStack stack) {
        return stack == null || stack.m_41619_();
    }

    public static ItemStack copy(final ItemStack stack) {
        return stack.m_41777_();
    }

    public static boolean isEmpty(@Nullable final ItemStack stack) {
        return shouldIgnore(stack);
    }

    public static ItemStack NULLSTACK() {
        return ItemStack.f_41583_;
    }

    public static ItemStack create(final Item item) {
        return new ItemStack(item);
    }

    public static ItemStack copy(final ItemStack stack, final int count) {
        return stack.m_255036_(count);
    }

    /**
     * A copy of one of the stack.
     */
    public static ItemStack copy1(final ItemStack stack) {
        return stack.m_255036_(1);
    }

    /**
     * Damage left before it breaks; a stack that takes no damage has its count.
     */
    public static int getUsesLeft(final ItemStack stack) {
        return stack.m_41763_() ? stack.m_41776_() - stack.m_41773_() : stack.m_41613_();
    }

    /**
     * The part of its durability left (0..1); 1 for a stack that takes no damage.
     */
    public static float getDurabilityLeft(final ItemStack stack) {
        return stack.m_41763_() ? (float) getUsesLeft(stack) / stack.m_41776_() : 1.0F;
    }

    public static boolean isBroken(final ItemStack stack) {
        return stack.m_41763_() && getUsesLeft(stack) <= 0;
    }

    public static boolean isFlaggedUnbreakable(final ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_("Unbreakable");
    }

    /**
     * Marked in its data as gear whose linings stay.
     */
    public static boolean isFlaggedUnstrippable(final ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_("Unstrippable");
    }

    public static CompoundTag getOrCreateData(final ItemStack stack) {
        return stack.m_41784_();
    }

    public static boolean hasData(final ItemStack stack, final String key, final int type) {
        return stack.m_41783_() != null && stack.m_41783_().m_128425_(key, type);
    }

    public static int getInt(final ItemStack stack, final String key) {
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_(key);
    }

    public static void setInt(final ItemStack stack, final String key, final int value) {
        stack.m_41784_().m_128405_(key, value);
    }

    /**
     * A number kept under the key, of any number type; 0 for none.
     */
    public static Number getNumber(final ItemStack stack, final String key) {
        final Tag t = stack.m_41783_() == null ? null : stack.m_41783_().m_128423_(key);
        return t instanceof NumericTag n ? n.getAsNumber() : 0;
    }

    public static void setFlag(final ItemStack stack, final String key, final boolean on) {
        if (on) stack.m_41784_().m_128379_(key, true);
        else removeData(stack, key, true);
    }

    public static boolean hasMap(final ItemStack stack, final String key) {
        return hasData(stack, key, 10);
    }

    /**
     * The compound kept under the key; an empty one (not stored) when there is none.
     */
    public static CompoundTag getMap(final ItemStack stack, final String key) {
        return stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_().m_128469_(key);
    }

    /**
     * Removes the key; when asked, drops the data too once it is empty.
     */
    public static void removeData(final ItemStack stack, final String key, final boolean prune) {
        final CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        tag.m_128473_(key);
        if (prune && tag.m_128456_()) stack.m_41751_(null);
    }

    private ItemStacks() { }
}
