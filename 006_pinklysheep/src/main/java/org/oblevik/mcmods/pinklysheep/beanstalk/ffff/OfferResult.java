package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.item.ItemStack;

/** Outcome of a reforge offer: either the offered stack or the reason it was rejected **/
final class OfferResult
{
    NoReforgeReason rejection;
    ItemStack offer;

    OfferResult() {
        this(ItemStack.field_190927_a);
    }

    OfferResult(ItemStack out) {
        offer = out;
        // An empty offer starts rejected as UNSPECIFIED, so a default result counts as rejected
        // until accept is called.
        rejection = (out.func_190926_b() ? NoReforgeReason.UNSPECIFIED : NoReforgeReason.NONE);
    }

    final void reject(NoReforgeReason rr) {
        rejection = rr;
        // Rejecting always clears the offer.
        offer = ItemStack.field_190927_a;
    }

    final void accept(ItemStack stack) {
        rejection = NoReforgeReason.NONE;
        // The stack is not checked, so accepting an empty stack still counts as not rejected.
        offer = stack;
    }

    final boolean rejected() {
        return (rejection != NoReforgeReason.NONE);
    }
}
