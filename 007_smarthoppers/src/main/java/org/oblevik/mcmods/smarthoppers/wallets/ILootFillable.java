package org.oblevik.mcmods.smarthoppers.wallets;

/** Indicates that a piece of content supports MC's loot engine. */
public interface ILootFillable {

    /**
     * Does this item's component or internal inventory support backing with
     * randomized contents by a loot engine?
     * @return {@code true} if it does, {@code false} if not
     */
    default boolean isLootEndemic() {
        // Opt-in: implementers override this to return true.
        return false;
    }
}
