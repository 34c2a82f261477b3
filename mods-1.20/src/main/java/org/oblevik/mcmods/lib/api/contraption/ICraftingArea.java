package org.oblevik.mcmods.lib.api.contraption;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * A crafting area of a contraption's menu: a grid of input slots with its own recipe type.
 */
public interface ICraftingArea {

    /** The area's id within its menu. */
    short areaId();

    /** The menu the area belongs to. */
    AbstractContainerMenu super_menu();

    /** True if the inputs are read as one heap of items (slot order matters, not the grid shape). */
    default boolean isCoalescedCrafting() { return false; }

    /** The recipe type looked up for the area. */
    @Nonnull
    <CA extends Container, RE extends Recipe<CA>> RecipeType<RE> getPrimaryRecipeType();

    /** The inputs changed; tells the menu unless the area is quiet. */
    void craftAreaChanged();

    /** True while changes are not passed on (during a multi-slot edit). */
    boolean isQuiet();
}
