package org.oblevik.mcmods.superblocks.common;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.lib.api.IBurnable;

/**
 * Profile/attributes for a custom block or item variant. Describes the traits
 * of a specific derivative so they can be looked up later when the block or
 * item is built and registered.
 *
 * @see IBurnable
 */
public interface HcbProfile extends IBurnable {

    /**
     * Forge/FML mod registration id.
     */
    public @Nonnull String fmlid();

    /**
     * Recipe id for this profile, or null if none.
     */
    default @Nullable String recipeid() { return null; }

    /**
     * Name of any loot table registered for this profile.
     */
    default @Nonnull String lootid() { return "hcb_"+fmlid(); }

    /**
     * True if denotes a block variant, false if not a block.
     */
    boolean isBlock();

    /**
     * True if denotes an item variant.
     */
    boolean isItem();

    /**
     * True if this denotes an edible variant.
     */
    default boolean isFood() { return false; }

    /**
     * True if this is a high capacity variant.
     */
    default boolean isHighCapacity() { return false; }

    /**
     * True if this is a dense variant.
     */
    default boolean isDense() { return false; }

    /**
     * True if block falls by default in air.
     */
    default boolean isFalling() { return false; }

    /**
     * True if by default this variant is also 'see through'.
     */
    default boolean isTranslucent() { return false; }

    /**
     * True if this should not be craftable in-game.
     */
    default boolean isUncraftable() { return false; }

    /**
     * True if this profile presents as a container.
     */
    default boolean isContainer() { return false; }

    /**
     * True if breaks with glassy sound and effect.
     */
    default boolean isShatterable() { return false; }

    /**
     * True if this is wood-like.
     */
    default boolean isLikeWood() { return false; }

    /**
     * True if this is cloth-like.
     */
    default boolean isLikeCloth() { return false; }

    /**
     * True if cannot be moved by a piston and should be static.
     */
    default boolean isUnmovable() { return false; }

    /**
     * True if this profile supports huge volumes.
     */
    default boolean isHugeVolumeCapable() { return false; }

    /**
     * Burn time for the given stack; -1 if none defined.
     */
    default int burnTime(ItemStack stack) { return -1; }

    /**
     * Category denoting what this profile is 'like'.
     */
    default LikeCategory like() { return LikeCategory.UNDEFINED; }

    /**
     * Friendly report for profile.
     */
    public String toString();
}
