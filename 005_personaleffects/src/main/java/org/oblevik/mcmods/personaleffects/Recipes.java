/*
 * Provides item-stack tag helpers and a shapeless recipe variant whose result is its lone grid
 * input with display data stripped except for any custom color. The Serializer reads and writes
 * through the stock shapeless serializer and then passes each parsed recipe through a constructor
 * function, so wrapped recipes keep the vanilla JSON and network format. When crafting,
 * findOnlyInput picks the single occupied slot. A one-count copy then goes through wipeDisplay,
 * and normalizeData runs last.
 */
package org.oblevik.mcmods.personaleffects;

import com.google.gson.JsonObject;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;

final class Recipes {

    final static ItemStack normalizeData(final ItemStack in) {
        // An identity check against the shared empty-stack constant returns it untouched, so that
        // constant is never modified.
        if (in == ItemStack.f_41583_) return in;
        final CompoundTag nbt = in.m_41783_();
        // A tag that passes this check is replaced by null, so a stack whose cleanup left nothing
        // behind ends with no tag at all.
        if (null != nbt && nbt.m_128456_()) {
            in.m_41751_(null);
        }
        return in;
    }

    final static ItemStack wipeLore(final ItemStack in) {
        if (in == ItemStack.f_41583_) return in;
        final CompoundTag nbt = in.m_41783_();
        if (null != nbt) {
            // 10 = compound tag, 9 = list tag
            final CompoundTag display = nbt.m_128425_("display",10) ? nbt.m_128469_("display") : null;
            if (null != display) {
                // Lore is removed only when stored as a list (type 9). Display is then dropped if
                // the same check that normalizeData applies to the whole tag holds for it.
                if (display.m_128425_("Lore",9)) display.m_128473_("Lore");
                if (display.m_128456_()) nbt.m_128473_("display");
            }
        }
        // Ending through normalizeData also drops the outer tag when removing display left it
        // bare.
        return normalizeData(in);
    }

    @Nullable
    final static Integer getCustomColor(final ItemStack in) {
        // Yields null when no display compound exists, and the type-99 check means a color stored
        // under another type is treated as absent.
        final CompoundTag nbt = in.m_41737_("display");
        // 99 = any numeric tag
        return (null != nbt && nbt.m_128425_("color",99)) ? nbt.m_128451_("color") : null;
    }

    final static ItemStack wipeDisplay(final ItemStack in) {
        if (in == ItemStack.f_41583_) return in;
        // Color is read before display is removed, because the removal discards it. For example, a
        // display holding a name, lore and color 16711680 ends holding only color 16711680.
        final Integer color = getCustomColor(in);
        final CompoundTag nbt = in.m_41783_();
        if (null != nbt) {
            // With no color, display stays gone and normalizeData may then clear the tag.
            nbt.m_128473_("display");
            if (null != color) {
                final CompoundTag ncolor = in.m_41698_("display");
                ncolor.m_128405_("color", color);
            }
        }
        return normalizeData(in);
    }

    /**
     * Returns the stack itself, not a copy, when exactly one slot is occupied, and returns the
     * empty constant otherwise. For example, slots [empty, A, empty] give A, while [A, B] return
     * empty as soon as B is reached.
     */
    final static ItemStack findOnlyInput(final CraftingContainer grid) {
        ItemStack out = ItemStack.f_41583_;
        for(int i = 0; i < grid.m_6643_(); ++i) {
            final ItemStack next = grid.m_8020_(i);
            if (!next.m_41619_()) {
                if (!out.m_41619_()) {
                    return ItemStack.f_41583_;
                } else {
                    out = next;
                }
            }
        }
        return out;
    }

    public static class ShapelessWrapping {

        public static class Serializer<R extends ShapelessRecipe> implements RecipeSerializer<R> {

            public Serializer(final Function<ShapelessRecipe,R> new_recipe) {
                _new_recipe = new_recipe;
            }

            @Override
            public R m_6729_(final ResourceLocation recipeId, final JsonObject json) {
                // Both read paths parse with the stock shapeless serializer first and then wrap
                // the result.
                return _new_recipe.apply(RecipeSerializer.f_44077_.m_6729_(recipeId, json));
            }

            @Override
            public R m_8005_(final ResourceLocation recipeId, final FriendlyByteBuf data) {
                return _new_recipe.apply(RecipeSerializer.f_44077_.m_8005_(recipeId, data));
            }

            @Override
            public void m_6178_(final FriendlyByteBuf data, final ShapelessRecipe recipe) {
                // Writing reuses the stock format, so data read back by the network read path
                // matches.
                RecipeSerializer.f_44077_.m_6178_(data, recipe);
            }

            /**
             * Turns each parsed ShapelessRecipe into the concrete wrapped type R.
             */
            private final Function<ShapelessRecipe,R> _new_recipe;

        }

    }

    /**
     * Shapeless recipe wrapper whose result is the single input with its 'display' data wiped,
     * except for any custom color.
     */
    public static final class WipeDisplayRecipe extends ShapelessRecipe {

        public static final String NAME = "wipe_display_shapeless";
        /**
         * The constructor reference lets one generic serializer build this recipe type.
         */
        public static final ShapelessWrapping.Serializer<WipeDisplayRecipe> SERIALIZER = new ShapelessWrapping.Serializer<>(WipeDisplayRecipe::new);

        public WipeDisplayRecipe(final ShapelessRecipe from) {
            // Copies each field of the parsed recipe, reading the result through the static
            // registry access.
            super(from.m_6423_(),from.m_6076_(),from.m_245232_(),from.m_8043_(RegistryAccess.f_243945_),from.m_7527_());
        }

        @Override
        public RecipeSerializer<?> m_7707_() {
            return SERIALIZER;
        }

        /**
         * Leaves nothing behind in the crafting grid.
         */
        public NonNullList<ItemStack> getRemainingItems(final CraftingContainer grid) {
            return NonNullList.m_122780_(grid.m_6643_(),ItemStack.f_41583_);
        }

        @Override
        public ItemStack m_5874_(final CraftingContainer grid, final RegistryAccess ra) {
            final ItemStack out = findOnlyInput(grid);
            // The one-count copy leaves the grid stack itself unchanged and yields a single item
            // even when the input slot holds more.
            return out.m_41619_() ? ItemStack.f_41583_ : wipeDisplay(out.m_255036_(1));
        }

        @Override
        public NonNullList<ItemStack> m_7457_(final Container container) {
            // The cast assumes every container passed in is a crafting grid.
            return getRemainingItems((CraftingContainer)container);
        }

    }

}
