package org.oblevik.mcmods.lib.api.contraption;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

/**
 * A recipe of a contraption's crafting area: besides the result it says what is left in each input
 * slot, and it may put containers and by-products out through drops.
 */
public interface IExtendedCraftingRecipe extends Recipe<Container> {

    boolean matches(CraftingContainer inputs, Level zone);

    ItemStack assemble(CraftingContainer inputs, RegistryAccess ra);

    /** What each input slot holds after one craft (the whole new slot content). */
    NonNullList<ItemStack> getRemainingItems(CraftingContainer inputs, Player player, OutputDrop containers, OutputDrop byproducts);

    /** The recipe book tab. */
    net.minecraft.world.item.crafting.CraftingBookCategory m_245232_();

    boolean consumeUnlimitedItems();

    boolean consumeDamageableItems();

    default boolean alwaysWipeCleanPerCraft() { return false; }

    default boolean isCoalescedCrafting(ICraftingArea workarea) { return workarea.isCoalescedCrafting(); }
}
