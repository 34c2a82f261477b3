// Stand-in for Minecraft's ShapedRecipe: a width-by-height pattern of ingredients, found anywhere in the grid, mirrored or not.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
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
        return w >= width && h >= height;
    }

    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - width; x++)
            for (int y = 0; y <= grid.m_39346_() - height; y++)
                if (matches(grid, x, y, true) || matches(grid, x, y, false))
                    return true;
        return false;
    }

    private boolean matches(CraftingContainer grid, int x0, int y0, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++)
            for (int y = 0; y < grid.m_39346_(); y++) {
                int px = x - x0, py = y - y0;
                Ingredient need = Ingredient.f_43901_;
                if (px >= 0 && py >= 0 && px < width && py < height)
                    need = ingredients.get(mirrored ? width - px - 1 + py * width : px + py * width);
                if (!need.test(grid.m_8020_(x + y * grid.m_39347_())))
                    return false;
            }
        return true;
    }

    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44076_;
    }

    /** Reads "pattern", "key" and "result", and writes and reads the recipe on the network. */
    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Unlike vanilla, no check rejects an empty pattern, one over three wide or high, or
            // rows of unequal width; an empty pattern or a short later row throws an index
            // exception here instead.
            JsonArray pattern = json.getAsJsonArray("pattern");
            JsonObject key = json.getAsJsonObject("key");
            Map<Character, Ingredient> keys = new HashMap<>();
            // A longer key keeps its first character, a key for space is overwritten below and
            // unused keys pass; vanilla rejects all three.
            key.entrySet().forEach(e -> keys.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue())));
            keys.put(' ', Ingredient.f_43901_);
            // Blank outer rows and columns stay, where vanilla trims them: ["AA", "  "] stays two
            // high, so in a 3x3 grid it misses A items on the bottom row.
            int h = pattern.size(), w = pattern.get(0).getAsString().length();
            NonNullList<Ingredient> ings = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int y = 0; y < h; y++) {
                String row = pattern.get(y).getAsString();
                for (int x = 0; x < w; x++) {
                    Ingredient i = keys.get(row.charAt(x));
                    if (i == null)
                        throw new JsonSyntaxException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    ings.set(x + y * w, i);
                }
            }
            // An unknown category throws here; vanilla falls back to MISC.
            CraftingBookCategory cat = json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()) : CraftingBookCategory.MISC;
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(id, group, cat, w, h, ings, CraftingHelper.getItemStack(json.getAsJsonObject("result"), true));
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            int w = buf.m_130242_(), h = buf.m_130242_();
            String group = buf.m_130277_();
            CraftingBookCategory cat = buf.m_130066_(CraftingBookCategory.class);
            NonNullList<Ingredient> ings = NonNullList.m_122780_(w * h, Ingredient.f_43901_);
            for (int i = 0; i < ings.size(); i++)
                ings.set(i, Ingredient.m_43940_(buf));
            return new ShapedRecipe(id, group, cat, w, h, ings, buf.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {
            buf.m_130130_(recipe.width);
            buf.m_130130_(recipe.height);
            buf.m_130070_(recipe.group);
            buf.m_130068_(recipe.category);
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
