package org.oblevik.mcmods.lib.api;

import java.util.function.BooleanSupplier;

/**
 * Whether something (an item, a recipe) is hidden now; asked each time, so a config change shows at once.
 */
@FunctionalInterface
public interface HiddenPredicate extends BooleanSupplier {
    boolean isTrue();

    @Override
    default boolean getAsBoolean() { return isTrue(); }

    default HiddenPredicate or(final HiddenPredicate other) {
        return () -> isTrue() || other.isTrue();
    }

    default HiddenPredicate and(final HiddenPredicate other) {
        return () -> isTrue() && other.isTrue();
    }
}
