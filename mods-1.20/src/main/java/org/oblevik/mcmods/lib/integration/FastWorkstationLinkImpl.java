package org.oblevik.mcmods.lib.integration;

import java.util.Optional;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.lib.api.contraption.ExtendedCrafting;
import org.oblevik.mcmods.lib.impl.slot.ContraptionCraftingArea;
import org.oblevik.mcmods.lib.impl.slot.CraftingResultSlot;

/**
 * The crafting link of a contraption's crafting area: finds the recipe for the inputs, shows its
 * result, and crafts in bulk on a shift-click of the result. (With a fast-workbench mod present a
 * recipe cache would sit here; without one the recipe manager is asked each time.)
 */
public final class FastWorkstationLinkImpl {

    /** Finds the recipe for the area's inputs and puts its result (or nothing) in the result container. Server side only. */
    public static <M extends AbstractContainerMenu> void onCraftingAreaChanged(@Nullable Level zone, @Nullable Player player, M menu,
                                                                              ContraptionCraftingArea area, ResultContainer result, boolean forced) {
        if (zone == null || zone.m_5776_()) return;
        final Player was = ExtendedCrafting.AssemblyContext.setCraftingPlayer(player);
        try {
            final RecipeType<Recipe<Container>> type = area.getPrimaryRecipeType();
            final Optional<Recipe<Container>> found = zone.m_7465_().m_44015_(type, area, zone);
            ItemStack out = ItemStack.f_41583_;
            if (found.isPresent()) {
                out = found.get().m_5874_(area, zone.m_9598_());
                result.m_6029_(found.get());
            } else {
                result.m_6029_(null);
            }
            result.m_6836_(0, out);
        } finally {
            ExtendedCrafting.AssemblyContext.setCraftingPlayer(was);
        }
        menu.m_38946_();
    }

    /**
     * Crafts again and again while there is a result and the result can be put away; the test is
     * asked with a copy of each result and answers true when it could not be put away (that craft
     * is not made). Returns empty (nothing more for a shift-click to move).
     */
    public static <M extends AbstractContainerMenu> ItemStack handleBulkCraft(Level zone, Player player, M menu, ContraptionCraftingArea area,
                                                                           CraftingResultSlot resultSlot, BiPredicate<M, ItemStack> failedToPutAway) {
        for (int n = 0; n < 64 * 9; n++) {
            final ItemStack made = resultSlot.m_7993_();
            if (made.m_41619_()) break;
            final ItemStack taken = made.m_41777_();
            if (failedToPutAway.test(menu, taken)) break;
            resultSlot.m_142406_(player, made);
        }
        return ItemStack.f_41583_;
    }

    private FastWorkstationLinkImpl() { }
}
