/*
 * Turns a filled enchantment pocket liner back into a book. A grid matches when the wrapped
 * shapeless recipe passes and some slot holds a lining item tagged as an enchantment pocket that
 * carries instance data. The result is built from a copy of that data, and the pocket's slot is
 * given a fresh stack of the same item without data as its leftover. Both steps use only the first
 * filled pocket found when scanning slots in order.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;

/**
 * Shapeless recipe that empties a filled enchantment pocket liner back into
 * an empty liner and the enchantment book.
 */
public class EmptyEnchantmentPocketRecipe extends ShapelessRecipeWrapping {

    public static final String NAME = ModInfo.rstring("empty_enchantment_pocket_shapeless");

    public static final Serializer<EmptyEnchantmentPocketRecipe> SERIALIZER = new Serializer<>(EmptyEnchantmentPocketRecipe::new);

    public EmptyEnchantmentPocketRecipe(ShapelessRecipe from) {
        super(from);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    /**
     * A pocket counts as filled only when all three checks hold, so a pocket without instance data
     * never triggers this recipe.
     */
    private static final boolean isFilledPocket(ItemStack in) {
        return LiningItem.isa(in)
            && in.m_204117_(ModTags.ENCHANTMENT_POCKETS)
            && InstanceData.present(in);
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level zone) {
        // The wrapped recipe checks the ingredients first, and the filled-pocket scan runs only if
        // it passes, so this rule can only narrow which grids match.
        boolean match = super.m_5818_(grid, zone);
        if (match) { // evaluate custom matching rules (now)...
            match = false; // require a filled pocket in the grid
            for (int i = 0; i<grid.m_6643_(); ++i) {
                ItemStack next = grid.m_8020_(i);
                if (!next.m_41619_() && EmptyEnchantmentPocketRecipe.isFilledPocket(next)) {
                    match = true;
                    break;
                }
            }
        }
        return match;
    }

    /**
     * Restores the enchantment book stored in the filled pocket; if no book
     * was stored, we generate a plain enchanted book from the pocket's
     * enchantment data.
     */
    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess ra) {
        ItemStack recipe_output = ItemStack.f_41583_;
        for (int i = 0; i<grid.m_6643_(); ++i) {
            ItemStack next = grid.m_8020_(i);
            if (next.m_41619_() || !EmptyEnchantmentPocketRecipe.isFilledPocket(next)) continue;
            CompoundTag d = InstanceData.copy(next);
            if (d!=null) {
                EnchantmentInstance ei = Enchants.getData(d, false);
                if (ei!=null) {
                    // A "book__" tag holds the whole original book, which the fill recipe stores
                    // for books not belonging to Minecraft; without it a new book is made from the
                    // one stored enchantment.
                    if (!d.m_128441_("book__")) {
                        recipe_output = EnchantedBookItem.m_41161_(ei);
                    } else {
                        recipe_output = ItemStack.m_41712_(d.m_128469_("book__"));
                    }
                }
            }
            // Stops after the first filled pocket even when its data gave no output, leaving the
            // result as initialised; later pockets are never tried.
            break;
        }
        return recipe_output;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        NonNullList<ItemStack> leftovers = super.m_7457_(grid);
        for (int i = 0; i<grid.m_6643_(); ++i) {
            ItemStack next = grid.m_8020_(i);
            // Replaces only the first filled pocket with a new one-item stack of the same item and
            // no tags; every other slot keeps what the superclass reported.
            if (EmptyEnchantmentPocketRecipe.isFilledPocket(next)) {
                ItemStack scrubbed = new ItemStack(next.m_41720_());
                leftovers.set(i, scrubbed);
                break;
            }
        }
        return leftovers;
    }

    @Override
    public NonNullList m_7457_(Container container) {
        // The cast is unchecked, so a container that is not a CraftingContainer throws
        // ClassCastException.
        return this.getRemainingItems((CraftingContainer)container);
    }

}
