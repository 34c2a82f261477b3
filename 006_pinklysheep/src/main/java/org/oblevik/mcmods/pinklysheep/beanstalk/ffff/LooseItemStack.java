package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Provides simple mutable item stack container used during the reforge workflow.
 * The count is kept apart from the stored stack and never drops below zero; a
 * count below one means the container is empty.
 */
final class LooseItemStack
{
    public LooseItemStack(final ItemStack sstack) {
        // An empty stack counts as zero, whatever size it reports.
        _count = (sstack.func_190926_b()?0:sstack.func_190916_E());
        // Stacks of two or more are cut down to a single-item copy, so the held stack's own size
        // is never the count. Empty and single stacks are kept as given, without copying.
        _stack = (_count<2 ? sstack : MinecraftGlue.ItemStacks_copyItemStackSingle(sstack));
    }

    public LooseItemStack(final LooseItemStack from) {
        // The shared empty stack is reused as is; any other stack is copied so the two containers
        // never share one.
        _stack = (from._stack==ItemStack.field_190927_a ? ItemStack.field_190927_a : from._stack.func_77946_l());
        _count = from._count;
    }

    public final int count() { return _count; }

    public final boolean isEmpty() { return (_count<1); }

    public final boolean isEmptyStack() { return (_stack.func_190926_b() || isEmpty()); }

    public final ItemStack stack() { return _stack; }            // only for fast-n-dirty; mess with count at your peril!
    /**
     * Negative adjustments stop at zero: with a count of 3, adjust(-5) leaves 0.
     */
    public final int adjust(int n) { _count += n; if (_count<0) _count=0; return count(); }

    public final LooseItemStack copy() { return new LooseItemStack(this); }

    /**
     * Rebuilds a full stack from the tracked count. A held single item with a count of 7 gives a
     * stack of 7.
     */
    public final ItemStack toStack() { return (isEmptyStack() ? ItemStack.field_190927_a : MinecraftGlue.ItemStacks_copyItemStack(_stack,_count)); }

    public final boolean matches(final ItemStack input, final boolean strict) {
        boolean iam_emptystack = _stack.func_190926_b();
        // An empty input matches only an empty held stack.
        if (input.func_190926_b()) return iam_emptystack;
        if (iam_emptystack) return false;
        if (!OreDictionary.itemMatches(_stack, input, strict)) return false;
        // Strict mode adds a second comparison of the two stacks on top of the ore-dictionary
        // match.
        if (strict) {
            if (!ItemStack.func_77970_a(_stack, input)) return false;
        }
        return true;
    }

    /**
     * Only the held stack's emptiness is checked here, not the tracked count.
     */
    public final boolean matches(final NamedIngredient ingredient) {
        boolean iam_emptystack = _stack.func_190926_b();
        if (ingredient.isEmptyStack()) return iam_emptystack;
        if (iam_emptystack) return false;
        return ingredient.matchesfast(_stack);
    }

    private ItemStack _stack;
    private int _count;

}
