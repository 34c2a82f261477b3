/*
 * Stores the first enchantment of a single-enchantment book into an empty enchantment pocket
 * liner, but only while the enchantment pocket special liner is enabled in the configuration.
 * Matching and the static assemble both scan the grid and give up as soon as a second book or a
 * second empty pocket appears; other items are ignored. The crafting path wraps the grid in
 * InvWrapper so that assemble works on any IItemHandler. The result is a one-item copy of the
 * pocket whose instance data holds the raw enchantment, plus the serialized book for books outside
 * Minecraft, and no grid item is left behind.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;

/**
 * Shapeless recipe that stores the enchantment of a single-enchantment
 * book into an empty enchantment pocket liner.
 */
public class FillEnchantmentPocketRecipe extends ShapelessRecipeWrapping {

    public static final String NAME = ModInfo.rstring("fill_enchantment_pocket_shapeless");

    public static final Serializer<FillEnchantmentPocketRecipe> SERIALIZER = new Serializer<>(FillEnchantmentPocketRecipe::new);

    public FillEnchantmentPocketRecipe(ShapelessRecipe from) {
        super(from);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    /**
     * In the scans below, a stack that fails this check is treated like any other ignored item.
     */
    private static final boolean isEnchantedBook(ItemStack in) {
        return Enchants.isSingleEnchantmentBook(in);
    }

    /**
     * Inverts the InstanceData test used by the emptying recipe's filled check, so one pocket can
     * never be both fillable here and emptiable there.
     */
    private static final boolean isEmptyPocket(ItemStack in) {
        return LiningItem.isa(in)
            && in.m_204117_(ModTags.ENCHANTMENT_POCKETS)
            && !InstanceData.present(in);
    }

    private boolean isEnabled() {
        return ModConfig.includeSpecialLiner(Armory.XLining.ENCHANTMENT_POCKET);
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level zone) {
        // The config check runs first, so when the liner is disabled the wrapped ingredient check
        // is skipped entirely.
        boolean match = this.isEnabled() && super.m_5818_(grid, zone);
        if (match) { // evaluate custom matching rules (now)...
            match = false; // prevent multiple books or pockets
            ItemStack book = null;
            ItemStack empty_pocket = null;
            for (int i = 0; i<grid.m_6643_(); ++i) {
                ItemStack next = grid.m_8020_(i);
                if (next.m_41619_()) continue;
                if (FillEnchantmentPocketRecipe.isEnchantedBook(next)) {
                    // Returning at once on a duplicate makes two books or two pockets fail, even
                    // when the wrapped recipe accepted the ingredients.
                    if (book!=null) return false;
                    book = next;
                } else if (FillEnchantmentPocketRecipe.isEmptyPocket(next)) {
                    if (empty_pocket!=null) return false;
                    empty_pocket = next;
                } // ignore other items
            }
            // need both a book and an empty pocket in the grid
            match = (book!=null && empty_pocket!=null);
        }
        return match;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess ra) {
        // InvWrapper adapts the crafting grid so this path and any other IItemHandler caller share
        // the same static assemble.
        return assemble(new InvWrapper(grid));
    }

    /**
     * Constructs the output item by copying the first enchantment of the input
     * book into a copy of the empty pocket. When the book is not a Minecraft item
     * the original book is stored in the pocket's data as well.
     */
    public static final ItemStack assemble(IItemHandler grid) {
        ItemStack recipe_output = ItemStack.f_41583_;
        ItemStack book = null, empty_pocket = null;
        for (int i = 0; i<grid.getSlots(); ++i) {
            ItemStack next = grid.getStackInSlot(i);
            if (next.m_41619_()) continue;
            if (FillEnchantmentPocketRecipe.isEnchantedBook(next)) {
                if (book!=null) return recipe_output; // only one book allowed!
                book = next;
            } else if (FillEnchantmentPocketRecipe.isEmptyPocket(next)) {
                if (empty_pocket!=null) return recipe_output; // only one pocket allowed!
                empty_pocket = next;
            } // ignore other items
        }
        if (book!=null && empty_pocket!=null) {
            // If the book yields no enchantment, the output stays as initialised and the craft
            // produces nothing.
            EnchantmentInstance ei = Enchants.getFirst(book, false);
            if (ei!=null) {
                // copy1 yields a one-item copy, so a stacked pocket in the grid still produces a
                // single filled pocket.
                recipe_output = ItemStacks.copy1(empty_pocket);
                CompoundTag d = Enchants.asRawData(ei);
                // Books from other mods keep their full serialized form under "book__", which the
                // emptying recipe reads back to restore that exact book; Minecraft books are
                // rebuilt from the enchantment alone.
                if (!ModIntegration.MINECRAFT.belongsTo(book)) d.m_128365_("book__", book.serializeNBT());
                InstanceData.set(recipe_output, d);
            }
        }
        return recipe_output;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        // Every slot is left empty, so both the book and the pocket are consumed; the list is
        // sized to the grid so slot indices line up.
        return SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
    }

    @Override
    public NonNullList m_7457_(Container container) {
        return this.getRemainingItems((CraftingContainer)container);
    }

}
