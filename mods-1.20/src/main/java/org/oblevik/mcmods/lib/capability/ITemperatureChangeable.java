package org.oblevik.mcmods.lib.capability;

import net.minecraft.world.item.ItemStack;
import org.oblevik.mcmods.lib.Misc;

/**
 * An item that warms or cools whoever carries it, such as a heat or cool pak.
 */
public interface ITemperatureChangeable {
    /**
     * How strongly the stack changes temperature while its bonus runs (0 when it never does).
     */
    int getTemperatureModifier(ItemStack stack);

    /**
     * True when the stack cools rather than warms (by default: a running cool bonus).
     */
    default boolean isCooled(ItemStack stack) {
        return bonusEffect(stack) == UsedEffect.COOLED;
    }

    /** What a used stack does. */
    enum UsedEffect { NONE, HEATED, COOLED }

    /** How the stack's temperature reaches the carrier. */
    enum Category { CARRIED, WORN, HELD }

    /** The key of the running bonus in the stack's data: {effect, left (ticks)}. */
    String NBT_BONUS = "carrots:TempBonus";

    default Category getTemperatureDelivery() { return Category.CARRIED; }

    /** Seconds a heat bonus lasts. */
    default int getHeatDuration(ItemStack stack) { return 60; }

    /** Seconds a cool bonus lasts. */
    default int getCoolDuration(ItemStack stack) { return 60; }

    /** The running bonus's effect (NONE if none). */
    default UsedEffect bonusEffect(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(NBT_BONUS)) return UsedEffect.NONE;
        final net.minecraft.nbt.CompoundTag bonus = stack.m_41783_().m_128469_(NBT_BONUS);
        if (bonus.m_128451_("left") <= 0) return UsedEffect.NONE;
        try {
            return UsedEffect.valueOf(bonus.m_128461_("effect"));
        } catch (IllegalArgumentException e) {
            return UsedEffect.NONE;
        }
    }

    /** Ticks left of the running bonus (0 if none). */
    default int bonusTicksLeft(ItemStack stack) {
        return bonusEffect(stack) == UsedEffect.NONE ? 0 : stack.m_41783_().m_128469_(NBT_BONUS).m_128451_("left");
    }

    /** True while a bonus runs. */
    default boolean hasBonusTemperature(ItemStack stack) {
        return bonusEffect(stack) != UsedEffect.NONE;
    }

    /** Starts a heat bonus (for the heat duration). */
    default void setHeated(ItemStack stack) {
        setBonus(stack, UsedEffect.HEATED, getHeatDuration(stack) * Misc._1SEC_t);
    }

    /** Starts a cool bonus (for the cool duration). */
    default void setCooled(ItemStack stack) {
        setBonus(stack, UsedEffect.COOLED, getCoolDuration(stack) * Misc._1SEC_t);
    }

    private static void setBonus(ItemStack stack, UsedEffect effect, int ticks) {
        final net.minecraft.nbt.CompoundTag bonus = new net.minecraft.nbt.CompoundTag();
        bonus.m_128359_("effect", effect.name());
        bonus.m_128405_("left", ticks);
        stack.m_41784_().m_128365_(NBT_BONUS, bonus);
    }

    /** The bonus a newly made (crafted) stack carries over (NONE if none). */
    default UsedEffect onCreateCheckBonusTemperature(ItemStack stack) {
        return bonusEffect(stack);
    }

    /**
     * One tick of a carried stack: the running bonus counts down (on the server). True when it
     * ran out on this tick.
     */
    default boolean onUpdateTickBonusTemperature(ItemStack stack, net.minecraft.world.level.Level zone, net.minecraft.world.entity.Entity holder, int slot, boolean selected) {
        if (zone == null || zone.m_5776_() || !hasBonusTemperature(stack)) return false;
        final net.minecraft.nbt.CompoundTag bonus = stack.m_41783_().m_128469_(NBT_BONUS);
        final int left = bonus.m_128451_("left") - 1;
        bonus.m_128405_("left", left);
        return left <= 0;
    }

    /** Tooltip lines of a running bonus: which kind, and the seconds left. */
    default void addBonusTemperatureInformation(ItemStack stack, @javax.annotation.Nullable net.minecraft.world.level.Level zone, java.util.List<net.minecraft.network.chat.Component> tooltip) {
        final UsedEffect e = bonusEffect(stack);
        if (e == UsedEffect.NONE) return;
        tooltip.add(org.oblevik.mcmods.lib.Strings.translatable("tooltip.carrots.temperature." + e.name().toLowerCase(java.util.Locale.ROOT),
                (bonusTicksLeft(stack) + Misc._1SEC_t - 1) / Misc._1SEC_t));
    }
}
