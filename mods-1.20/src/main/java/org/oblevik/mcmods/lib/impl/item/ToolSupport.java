package org.oblevik.mcmods.lib.impl.item;

import net.minecraft.world.item.ItemStack;

/**
 * Damage and repair cost of gear, read and set as kept in its data ("Damage", "RepairCost").
 */
public final class ToolSupport {
    public static int getRawDamageValue(final ItemStack stack) {
        return stack.m_41773_();
    }

    public static void forceDamageValue(final ItemStack stack, final int damage) {
        stack.m_41721_(damage);
    }

    public static int getRawRepairCost(final ItemStack stack) {
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("RepairCost");
    }

    public static void forceRepairCost(final ItemStack stack, final int cost) {
        stack.m_41784_().m_128405_("RepairCost", cost);
    }

    public static boolean hasRepairCost(final ItemStack stack) {
        return getRawRepairCost(stack) > 0;
    }

    public static void clearRepairCost(final ItemStack stack) {
        if (stack.m_41783_() != null) stack.m_41783_().m_128473_("RepairCost");
    }

    /**
     * Repairs the gear by the part (0..1) of its durability (or, not relative, by that many points); true when it was damaged.
     */
    public static boolean mendItemBy(final ItemStack stack, final float by, final boolean relative) {
        if (!stack.m_41768_()) return false;
        final int points = relative ? Math.max(1, (int) (by * stack.m_41776_())) : (int) by;
        stack.m_41721_(Math.max(0, stack.m_41773_() - points));
        return true;
    }

    private ToolSupport() { }
}
