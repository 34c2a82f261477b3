package org.oblevik.mcmods.styledblocks.items;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.apache.commons.lang3.tuple.Pair;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.recipes.JR;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * A shapeless recipe for creating the styled block stored on a card.
 *
 * <p>
 * This flavour of recipe does not support 'hyper' inputs (composite choices)
 * in its recipe.
 *
 * <p>
 * The craft is:
 * <ol>
 * <li>the template instructions (ie. card) and the main material (to make the style)</li>
 * <li>the chisel (optional as configured); the chisel is damaged by the craft</li>
 * </ol>
 */
public class StyleCardRecipe extends SpecialRecipe {
    
    /** Canonical serialization name (RID). */
    public static final ResourceLocation NAME = ModInfo.r("styled_block_from_card_shapeless");

    public StyleCardRecipe() {
        super(NAME);
    } 

    /**
     * Are chisels required to craft card recipes?
     * 
     * @return TRUE if chisel is a required piece of the recipe.
     */
    static final boolean needChisel() {
        return StbConfig.requireChiselTool();
    }

    /**
     * A valid chisel instance?
     * <p>
     * The gilded chisel or any item tagged as a chisel.
     */
    static final boolean isaChisel(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item==ModItems.gilded_chisel || item.func_206844_a(ModItems.CHISELS);
    }

    // PUBLIC API //

    @Override
    public boolean func_194133_a(int width, int height) {
        // Two slots is the minimum: one for the card and one for the material.
        return ((width*height)>=2);
    }

    @Nullable
    private Pair<ItemStack,ItemStack> getItems(CraftingInventory grid) {
        final boolean require_chisel = needChisel();
        final int n = grid.func_70302_i_();
        ItemStack carditem      = ItemStack.field_190927_a;
        ItemStack material      = ItemStack.field_190927_a;
        ItemStack chisel        = ItemStack.field_190927_a;
        // Each occupied slot is classed in order as card, then chisel, then material. Any second
        // card, chisel or material rejects the whole grid.
        for (int i=0;i<n;i++) {
            final ItemStack stack = grid.func_70301_a(i);
            if (!stack.func_190926_b()) {
                if (StyleCard.isa(stack)) {
                    // Invariant: only one card supported
                    if (!carditem.func_190926_b())
                        return null;
                    carditem = stack;
                    continue;
                }
                // When chisels are not required, a chisel is treated as the material.
                if (require_chisel && isaChisel(stack)) {
                    // Invariant: only one chisel allowed and it can't be broken
                    if (!chisel.func_190926_b() || stack.func_77984_f() && ItemStacks.getUsesLeft(stack)<1)
                        return null;
                    chisel = stack;
                    continue;
                }
                // Invariant: only one material allowed otherwise
                if (!material.func_190926_b())
                    return null;
                material = stack;
            }
        }
        // A card and a material must both be present, plus a chisel when one is required.
        if (carditem.func_190926_b() || material.func_190926_b() || (require_chisel && chisel.func_190926_b()))
            return null;
        final StyleCard card = (StyleCard) carditem.func_77973_b();
        final ItemStack input = card.getTemplateInputs(carditem);
        // The material is checked against the card's stored input, not against the card itself.
        if (!ItemStack.func_179545_c(input,material))
            return null;
        // Returns the card and its stored input prototype, not the grid's material stack.
        return Pair.of(carditem,input);
    }

    @Override
    public boolean matches(CraftingInventory grid, World ignored) {
        return (getItems(grid)!=null);
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory grid) {
        ItemStack out = ItemStack.field_190927_a;
        Pair<ItemStack,ItemStack> items = getItems(grid);
        if (items!=null) {
            StyleCard card = (StyleCard) items.getKey().func_77973_b();
            // The result always comes from the card's stored output, whatever material was placed.
            out = ItemStacks.copy1(card.getTemplateOutput(items.getKey()));
        }
        return out;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInventory grid) {
        // Default leftovers are computed first; only the chisel slot may then be overridden.
        NonNullList<ItemStack> leftovers = JR.defaultRecipeGetRemainingItems(grid);
        if (needChisel()) {
            for (int i=0;i<grid.func_70302_i_();i++) {
                final ItemStack input = grid.func_70301_a(i);
                if (isaChisel(input)) {
                    // Leaves the defaults alone when the chisel has its own container item, cannot
                    // be damaged, or already has a leftover, so nothing is overwritten.
                    if (input.hasContainerItem() || !input.func_77984_f() || !leftovers.get(i).func_190926_b())
                        return leftovers;
                    ItemStack chisel = ItemStacks.copy1(input);
                    // Each craft adds one damage. At damage 63 of a 64 maximum, d becomes 64 and
                    // the chisel is removed.
                    final int d = chisel.func_77952_i()+1;
                    if (SharedGlue.isaProgressAffectedPlayer(ForgeHooks.getCraftingPlayer()))
                        ItemSupport.noteItemNewDurability(ForgeHooks.getCraftingPlayer(),chisel,d);
                    chisel.func_196085_b(d);
                    if (d >= chisel.func_77958_k())
                        chisel = ItemStack.field_190927_a;
                    leftovers.set(i,chisel);
                    // Only the first chisel is handled; getItems already rejects grids with two.
                    return leftovers;
                }
            }
        }
        return leftovers;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return Serializer.INSTANCE;
    }
    
    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<StyleCardRecipe> {

        public static final Serializer INSTANCE = new Serializer();

        /**
         * Nothing is read from JSON or the network, because the recipe has no configurable state;
         * writing is a no-op to match.
         */
        @Override
        public StyleCardRecipe func_199425_a_(ResourceLocation recipeId, JsonObject unused) {
            return new StyleCardRecipe();
        }

        @Override
        public StyleCardRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer unused) {
            return new StyleCardRecipe();
        }

        @Override
        public void func_199427_a_(PacketBuffer unused, StyleCardRecipe recipe) {
            // no-op
        }

    }

}
