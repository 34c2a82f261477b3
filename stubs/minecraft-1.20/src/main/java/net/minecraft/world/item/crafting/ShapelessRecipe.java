// Stand-in for Minecraft's ShapelessRecipe: a bag of ingredients, each taken by one stack of the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public boolean m_8004_(int w, int h) {
        return w * h >= ingredients.size();
    }

    /** matches: every stack takes a distinct ingredient and every ingredient is taken */
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++)
            if (!grid.m_8020_(i).m_41619_())
                stacks.add(grid.m_8020_(i));
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int n, boolean[] used) {
        if (n == stacks.size())
            return true;
        for (int i = 0; i < ingredients.size(); i++)
            if (!used[i] && ingredients.get(i).test(stacks.get(n))) {
                used[i] = true;
                if (assign(stacks, n + 1, used))
                    return true;
                used[i] = false;
            }
        return false;
    }

    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44077_;
    }

    /** Reads "ingredients" and "result", and writes and reads the recipe on the network. */
    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> ings = NonNullList.m_122779_();
            // Unlike vanilla, no check rejects a list with no ingredients or more than nine; with
            // none left, matches succeeds on an empty grid, as both sizes are zero and assign
            // returns at once.
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                Ingredient i = Ingredient.m_43917_(e);
                if (!i.m_43947_())
                    ings.add(i);
            }
            // An unknown category throws here; vanilla falls back to MISC.
            CraftingBookCategory cat = json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()) : CraftingBookCategory.MISC;
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapelessRecipe(id, group, cat, CraftingHelper.getItemStack(json.getAsJsonObject("result"), true), ings);
        }

        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            String group = buf.m_130277_();
            CraftingBookCategory cat = buf.m_130066_(CraftingBookCategory.class);
            NonNullList<Ingredient> ings = NonNullList.m_122779_();
            for (int n = buf.m_130242_(); n > 0; n--)
                ings.add(Ingredient.m_43940_(buf));
            return new ShapelessRecipe(id, group, cat, buf.m_130267_(), ings);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapelessRecipe recipe) {
            buf.m_130070_(recipe.group);
            buf.m_130068_(recipe.category);
            buf.m_130130_(recipe.ingredients.size());
            recipe.ingredients.forEach(i -> i.m_43923_(buf));
            buf.m_130055_(recipe.result);
        }
    }

    /** matches, for any container: only a crafting grid can match */
    @Override
    public boolean m_5818_(net.minecraft.world.Container container, Level level) {
        return container instanceof CraftingContainer grid && m_5818_(grid, level);
    }

    /** assemble, for any container */
    @Override
    public ItemStack m_5874_(net.minecraft.world.Container container, RegistryAccess access) {
        return container instanceof CraftingContainer grid ? m_5874_(grid, access) : ItemStack.f_41583_;
    }
}
