package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Helper class that handles (wraps) an ingredient as defined by the `name` (i.e., ore
 * dictionary name) and `count`. Simple value class.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class NamedIngredient
{
    public final String name() { return _name; }

    public final int count() { return _count; }

    public final boolean isEmpty() { return (_count<1); }

    /**
     * A null or empty name, or a count below one, all count as an empty ingredient.
     */
    public final boolean isEmptyStack() { return (_name==null || _name.isEmpty() || isEmpty()); }

    /** return TRUE if this ingredient matches the actual `stack`; two empties also match **/
    public final boolean matches(final ItemStack stack) {
        boolean iam_emptystack = isEmptyStack();
        // An empty stack matches only an empty ingredient.
        if (MinecraftGlue.ItemStacks_isEmpty(stack)) return iam_emptystack;
        if (iam_emptystack) return false;
        return MinecraftGlue.RID.matches(stack, name());
    }

    /** return TRUE if we match the actual `stack` (no empty checks) **/
    public final boolean matchesfast(final ItemStack stack) {
        // Callers must rule out empty stacks and empty names themselves.
        return MinecraftGlue.RID.matches(stack, name());
    }


    public NamedIngredient(String name, int count) { _name=name; _count=count; }
    /**
     * The default count is one.
     */
    public NamedIngredient(String name) { this(name,1); }

    private String _name;
    private int _count;
}
