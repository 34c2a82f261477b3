package org.oblevik.mcmods.lib.api.combat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * A stack and the equipment slot it is worn in (or none, for a stack not worn: unmapped).
 */
public record EquipmentCell(ItemStack stack, @Nullable EquipmentSlot location) {
    public static final EquipmentCell EMPTY = new EquipmentCell(ItemStack.f_41583_, null);

    public boolean unmapped() { return location == null; }

    public boolean isEmptyInstance() { return this == EMPTY || stack.m_41619_(); }

    /**
     * Chest and leg pieces are the large pieces.
     */
    public boolean isLargepiece() { return location == EquipmentSlot.CHEST || location == EquipmentSlot.LEGS; }

    /**
     * A value per armour slot (head, chest, legs, feet) and one for all of them.
     */
    public static class Distribution<T> {
        @Nullable public T head, chest, legs, feet, all;

        public static <T> Distribution<T> create() { return new Distribution<>(); }

        public Distribution<T> reset() { head = chest = legs = feet = all = null; return this; }

        public void setFeet(final T v) { feet = v; }

        public void setUpperBody(final T v) { head = chest = v; }

        public void setMainBody(final T v) { chest = legs = v; }

        public void setMostBody(final T v) { chest = legs = feet = v; }

        public void setFullBody(final T v) { head = chest = legs = feet = all = v; }

        @Nullable
        public T get(@Nullable final EquipmentSlot slot) {
            if (slot == null) return all;
            return switch (slot) {
            case HEAD -> head;
            case CHEST -> chest;
            case LEGS -> legs;
            case FEET -> feet;
            default -> null;
            };
        }

        public void set(final EquipmentSlot slot, final T v) {
            switch (slot) {
            case HEAD -> head = v;
            case CHEST -> chest = v;
            case LEGS -> legs = v;
            case FEET -> feet = v;
            default -> all = v;
            }
        }

        /**
         * Every piece is filled.
         */
        public boolean isFullBody() { return head != null && chest != null && legs != null && feet != null; }

        /**
         * Does this have a value in every part where the other holds the wanted value?
         */
        public boolean is(final Distribution<?> wanted, final Object value) {
            return (!value.equals(wanted.head) || head != null) && (!value.equals(wanted.chest) || chest != null)
                    && (!value.equals(wanted.legs) || legs != null) && (!value.equals(wanted.feet) || feet != null)
                    && (!value.equals(wanted.all) || isFullBody());
        }

        /**
         * A distribution with nothing in it.
         */
        public static class Empty<T> extends Distribution<T> {
        }
    }
}
