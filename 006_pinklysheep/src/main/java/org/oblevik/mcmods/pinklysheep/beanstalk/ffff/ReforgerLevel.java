package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.item.ItemStack;

/**
 * Simple enumeration that we use to track reforging power. Used to associate various
 * reforging items (such as gems) with a power level so they can be compared.
 * <i>Does not have any 'action' associated with it</i>.
 */
public enum ReforgerLevel
{
    UNDEFINED,
    APPRENTICE,
    JOURNEYMAN,
    MASTER;

    /** TRUE if first reforge level is "better" (more powerful) than `than` when used in a comparison. **/
    public final boolean isBetter(ReforgerLevel than) {
        // Comparison follows declaration order, so reordering constants changes it. Null counts as
        // no level, so any defined level beats it and UNDEFINED beats nothing.
        return (than==null ? this!=UNDEFINED : ordinal()>than.ordinal());
    }

    /** Overload of `isBetter(ReforgerLevel)` for a stack holding a reforger gem **/
    final boolean isBetter(ItemStack than) {
        // An empty stack is treated like null. A non-empty stack must hold a ReforgerGem, or the
        // cast throws ClassCastException.
        return (than.func_190926_b() ? this!=UNDEFINED : ordinal()>((ReforgerGem)than.func_77973_b()).getLevel().ordinal());
    }
}
