// Stand-in for Minecraft's ShapedRecipe: a crafting recipe of a pattern of ingredients, placed anywhere in the grid, or mirrored.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ShapedRecipe implements ICraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack output;

    public ShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack output) {
        this.id = id;
        this.group = group;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.output = output;
    }

    /** deserializeItem: {"item": id, "count": n}. */
    public static ItemStack func_199798_a(JsonObject json) {
        // Unlike the game, which rejects an item object that has a "data" key, this stub ignores
        // that key.
        ResourceLocation item = new ResourceLocation(json.get("item").getAsString());
        Item found = ForgeRegistries.ITEMS.getValue(item);
        if (found == null)
            throw new JsonSyntaxException("Unknown item '" + item + "'");
        return new ItemStack(found, json.has("count") ? json.get("count").getAsInt() : 1);
    }

    @Override
    public ResourceLocation func_199560_c() {
        return id;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return IRecipeSerializer.field_222157_a;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return ingredients;
    }

    @Override
    public boolean matches(CraftingInventory inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - width; x++)
            for (int y = 0; y <= inv.func_174923_h() - height; y++)
                if (matchesAt(inv, x, y, true) || matchesAt(inv, x, y, false))
                    return true;
        return false;
    }

    private boolean matchesAt(CraftingInventory inv, int left, int top, boolean mirrored) {
        for (int x = 0; x < inv.func_174922_i(); x++)
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int rx = x - left, ry = y - top;
                Ingredient want = Ingredient.field_193370_a;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height)
                    want = ingredients.get((mirrored ? width - rx - 1 : rx) + ry * width);
                if (!want.test(inv.func_70301_a(x + y * inv.func_174922_i())))
                    return false;
            }
        return true;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inv) {
        return output.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int w, int h) {
        return w >= width && h >= height;
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            key.put(' ', Ingredient.field_193370_a);
            for (Map.Entry<String, com.google.gson.JsonElement> e : json.getAsJsonObject("key").entrySet())
                key.put(e.getKey().charAt(0), Ingredient.func_199802_a(e.getValue()));
            JsonArray pattern = json.getAsJsonArray("pattern");
            // Unlike the game, this stub does not reject rows of unequal width, key symbols longer
            // than one character, a ' ' key entry or unused key symbols, and it keeps blank outer
            // rows and columns instead of trimming them.
            int height = pattern.size(), width = pattern.get(0).getAsString().length();
            NonNullList<Ingredient> ingredients = NonNullList.func_191197_a(width * height, Ingredient.field_193370_a);
            for (int y = 0; y < height; y++) {
                String row = pattern.get(y).getAsString();
                for (int x = 0; x < width; x++) {
                    Ingredient ing = key.get(row.charAt(x));
                    if (ing == null)
                        throw new JsonSyntaxException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    ingredients.set(x + y * width, ing);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(recipeId, group, width, height, ingredients, func_199798_a(json.getAsJsonObject("result")));
        }

        @Override
        public ShapedRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            // Throws in this stub, where the game reads the recipe from the buffer.
            throw new UnsupportedOperationException("The host sends no packets");
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, ShapedRecipe recipe) {
            // Throws in this stub, where the game writes the recipe to the buffer.
            throw new UnsupportedOperationException("The host sends no packets");
        }
    }
}
