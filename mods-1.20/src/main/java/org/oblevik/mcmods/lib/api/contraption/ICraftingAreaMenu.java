package org.oblevik.mcmods.lib.api.contraption;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.level.Level;

/**
 * A menu with one or more crafting areas, each with its own result container.
 */
public interface ICraftingAreaMenu {

    boolean hasCraftingArea(short area_id);

    @Nonnull
    ResultContainer getResultContainer(short area_id);

    @Nonnull
    <CA extends ICraftingArea> CA getCraftContainer(short area_id);

    /** The inputs changed during a bulk craft by the player. */
    default void slotsBulkChanged(Level zone, Player player, Container c) { }
}
