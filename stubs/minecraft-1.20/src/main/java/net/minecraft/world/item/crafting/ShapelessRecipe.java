// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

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
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44077_;
    }

    /** Each filled slot takes one ingredient, and every ingredient is taken. */
    @Override
    public boolean matches(CraftingContainer grid, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_())
                continue;
            Ingredient taken = left.stream().filter(ing -> ing.test(stack)).findFirst().orElse(null);
            if (taken == null)
                return false;
            left.remove(taken);
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients"))
                ingredients.add(Ingredient.fromJson(e));
            if (ingredients.isEmpty())
                throw new JsonParseException("No ingredients for shapeless recipe");
            JsonObject out = json.getAsJsonObject("result");
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(out.get("item").getAsString()));
            if (item == null)
                throw new JsonParseException("Unknown item '" + out.get("item").getAsString() + "'");
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC;
            return new ShapelessRecipe(id, group, category, new ItemStack(item, out.has("count") ? out.get("count").getAsInt() : 1), ingredients);
        }

        /** Reads what m_6178_ wrote: group, category, each ingredient's items, the result. */
        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            String group = buffer.readUtf();
            CraftingBookCategory category = CraftingBookCategory.valueOf(buffer.readUtf());
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = buffer.readVarInt(); i > 0; i--) {
                List<Item> items = new ArrayList<>();
                for (int j = buffer.readVarInt(); j > 0; j--)
                    items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.readUtf())));
                ingredients.add(Ingredient.of(items));
            }
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.readUtf()));
            return new ShapelessRecipe(id, group, category, new ItemStack(item, buffer.readVarInt()), ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapelessRecipe recipe) {
            buffer.writeUtf(recipe.group);
            buffer.writeUtf(recipe.category.name());
            buffer.writeVarInt(recipe.ingredients.size());
            for (Ingredient ingredient : recipe.ingredients) {
                buffer.writeVarInt(ingredient.getItems().size());
                ingredient.getItems().forEach(item -> buffer.writeUtf(ForgeRegistries.ITEMS.getKey(item).toString()));
            }
            buffer.writeUtf(ForgeRegistries.ITEMS.getKey(recipe.result.m_41720_()).toString());
            buffer.writeVarInt(recipe.result.m_41613_());
        }
    }
}
