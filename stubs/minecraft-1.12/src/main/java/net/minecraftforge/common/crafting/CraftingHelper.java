// Stand-in for Forge's CraftingHelper: recipe ingredients from objects and from JSON, shaped patterns, and the mods' JSON recipes with their factories (recipes, ingredients, conditions, Forge's own among them).
package net.minecraftforge.common.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreIngredient;
import net.minecraftforge.oredict.OreDictionary;

public class CraftingHelper {
    private static final Map<ResourceLocation, IRecipeFactory> RECIPE_FACTORIES = new HashMap<>();
    private static final Map<ResourceLocation, IConditionFactory> CONDITION_FACTORIES = new HashMap<>();
    private static final Map<ResourceLocation, IIngredientFactory> INGREDIENT_FACTORIES = new HashMap<>();
    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger("CraftingHelper");

    static {
        // minecraft:crafting_shaped and minecraft:crafting_shapeless go to the ore recipe
        // factories here; Forge builds vanilla ShapedRecipes and ShapelessRecipes for them.
        RECIPE_FACTORIES.put(new ResourceLocation("minecraft:crafting_shaped"), net.minecraftforge.oredict.ShapedOreRecipe::factory);
        RECIPE_FACTORIES.put(new ResourceLocation("forge:ore_shaped"), net.minecraftforge.oredict.ShapedOreRecipe::factory);
        RECIPE_FACTORIES.put(new ResourceLocation("minecraft:crafting_shapeless"), net.minecraftforge.oredict.ShapelessOreRecipe::factory);
        RECIPE_FACTORIES.put(new ResourceLocation("forge:ore_shapeless"), net.minecraftforge.oredict.ShapelessOreRecipe::factory);
        // Only these two condition types exist here; Forge also registers forge:and, forge:or,
        // forge:not and forge:false.
        CONDITION_FACTORIES.put(new ResourceLocation("forge:mod_loaded"), (context, json) -> {
            boolean loaded = net.minecraftforge.fml.common.Loader.isModLoaded(JsonUtils.func_151200_h(json, "modid"));
            return () -> loaded;
        });
        CONDITION_FACTORIES.put(new ResourceLocation("forge:item_exists"), (context, json) -> {
            boolean exists = Item.field_150901_e.func_82594_a(new ResourceLocation(context.appendModId(JsonUtils.func_151200_h(json, "item")))) != null;
            return () -> exists;
        });
    }

    /** Host: registers a mod's JSON recipes (assets/<modid>/recipes), as Forge does before the recipe registry event: the factories of its _factories.json first, then each recipe whose conditions hold, named by its file. */
    public static void loadRecipes(String modId) {
        String prefix = "assets/" + modId + "/recipes/";
        List<Map.Entry<String, URL>> files = ModScanner.resources(prefix);
        JsonContext context = new JsonContext(modId);
        for (Map.Entry<String, URL> file : files)
            if (file.getKey().equals(prefix + "_factories.json"))
                loadFactories(read(file.getValue()), context);
        // Files starting with an underscore, _constants.json among them, are skipped, and no
        // constants reach the context, so "#" names stay unresolved; Forge reads _constants.json
        // into the JsonContext first.
        for (Map.Entry<String, URL> file : files) {
            String name = file.getKey().substring(prefix.length());
            if (name.startsWith("_") || !name.endsWith(".json"))
                continue;
            ResourceLocation key = new ResourceLocation(modId, name.substring(0, name.length() - ".json".length()));
            try {
                JsonObject json = read(file.getValue());
                if (json.has("conditions") && !processConditions(JsonUtils.func_151214_t(json, "conditions"), context))
                    continue;
                IRecipe recipe = getRecipe(json, context);
                ForgeRegistries.RECIPES.register(recipe.setRegistryName(key));
            } catch (com.google.gson.JsonParseException e) {
                LOGGER.error("Parsing error loading recipe {}", key, e);
            }
        }
    }

    private static JsonObject read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The recipe and condition factories a _factories.json names, each under the mod's id. */
    private static void loadFactories(JsonObject json, JsonContext context) {
        if (json.has("recipes"))
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("recipes").entrySet())
                RECIPE_FACTORIES.put(new ResourceLocation(context.getModId(), e.getKey()), make(e.getValue().getAsString(), IRecipeFactory.class));
        if (json.has("conditions"))
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("conditions").entrySet())
                CONDITION_FACTORIES.put(new ResourceLocation(context.getModId(), e.getKey()), make(e.getValue().getAsString(), IConditionFactory.class));
        if (json.has("ingredients"))
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("ingredients").entrySet())
                INGREDIENT_FACTORIES.put(new ResourceLocation(context.getModId(), e.getKey()), make(e.getValue().getAsString(), IIngredientFactory.class));
    }

    private static <T> T make(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new JsonSyntaxException("Could not make factory " + className, e);
        }
    }

    /** Whether every condition of a recipe holds. */
    public static boolean processConditions(JsonArray conditions, JsonContext context) {
        for (JsonElement c : conditions) {
            JsonObject json = c.getAsJsonObject();
            ResourceLocation type = new ResourceLocation(context.appendModId(JsonUtils.func_151200_h(json, "type")));
            IConditionFactory factory = CONDITION_FACTORIES.get(type);
            if (factory == null)
                throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!factory.parse(context, json).getAsBoolean())
                return false;
        }
        return true;
    }

    /** A recipe made by the factory its type names. */
    public static IRecipe getRecipe(JsonObject json, JsonContext context) {
        ResourceLocation type = new ResourceLocation(context.appendModId(JsonUtils.func_151200_h(json, "type")));
        IRecipeFactory factory = RECIPE_FACTORIES.get(type);
        if (factory == null)
            throw new JsonSyntaxException("Unknown recipe type: " + type);
        return factory.parse(context, json);
    }

    /** An ingredient of an ingredient, stack, item, block or ore name; null for anything else. */
    public static Ingredient getIngredient(Object obj) {
        if (obj instanceof Ingredient i)
            return i;
        if (obj instanceof ItemStack s)
            return Ingredient.func_193369_a(s.func_77946_l());
        if (obj instanceof Item i)
            return Ingredient.func_193369_a(new ItemStack(i, 1, OreDictionary.WILDCARD_VALUE));
        if (obj instanceof Block b)
            return Ingredient.func_193369_a(new ItemStack(b, 1, OreDictionary.WILDCARD_VALUE));
        if (obj instanceof String s)
            return new OreIngredient(s);
        return null;
    }

    /** An ingredient from JSON: {"item", "data"}, {"type": "forge:ore_dict", "ore"}, a type of a mod's ingredient factory, or an array of these. */
    public static Ingredient getIngredient(JsonElement json, JsonContext context) {
        if (json == null || json.isJsonNull())
            throw new JsonSyntaxException("Json cannot be null");
        // An array always becomes a CompoundIngredient here, even with no entry or one; Forge
        // merges the plain item ingredients, returns a lone result as it is and throws on an empty
        // array.
        if (json.isJsonArray()) {
            NonNullList<Ingredient> all = NonNullList.func_191196_a();
            json.getAsJsonArray().forEach(e -> all.add(getIngredient(e, context)));
            return new CompoundIngredient(all);
        }
        JsonObject obj = json.getAsJsonObject();
        String type = context.appendModId(JsonUtils.func_151219_a(obj, "type", "minecraft:item"));
        if ("forge:ore_dict".equals(type))
            return new OreIngredient(JsonUtils.func_151200_h(obj, "ore"));
        IIngredientFactory factory = INGREDIENT_FACTORIES.get(new ResourceLocation(type));
        if (factory != null)
            return factory.parse(context, obj);
        if (!"minecraft:item".equals(type) && !"minecraft:item_nbt".equals(type))
            throw new JsonSyntaxException("Unknown ingredient type: " + type);
        // The kind is picked by an "nbt" key rather than by the type, and the stack is built
        // without its NBT; Forge gives minecraft:item_nbt an IngredientNBT of the full
        // getItemStack stack and maps minecraft:empty to the empty ingredient, where this stub
        // throws.
        ItemStack stack = getItemStackBasic(obj, context);
        return obj.has("nbt") ? new IngredientNBT(stack) : Ingredient.func_193369_a(stack);
    }

    /** A stack from JSON: "item", "data" (metadata), "count" and "nbt". */
    public static ItemStack getItemStack(JsonObject json, JsonContext context) {
        ItemStack stack = getItemStackBasic(json, context);
        stack.func_190920_e(JsonUtils.func_151208_a(json, "count", 1));
        if (json.has("nbt"))
            try {
                JsonElement nbt = json.get("nbt");
                stack.func_77982_d(JsonToNBT.func_180713_a(nbt.isJsonObject() ? nbt.toString() : JsonUtils.func_151200_h(json, "nbt")));
            } catch (NBTException e) {
                throw new JsonSyntaxException("Invalid NBT Entry: " + e);
            }
        return stack;
    }

    private static ItemStack getItemStackBasic(JsonObject json, JsonContext context) {
        String name = context.appendModId(JsonUtils.func_151200_h(json, "item"));
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(name));
        if (item == null)
            throw new JsonSyntaxException("Unknown item '" + name + "'");
        if (item.func_77614_k() && !json.has("data"))
            throw new JsonSyntaxException("Missing data for item '" + name + "'");
        return new ItemStack(item, 1, JsonUtils.func_151208_a(json, "data", 0));
    }

    /** Parses a shaped pattern: optional mirrored flag, the rows, then character and ingredient pairs. */
    public static ShapedPrimer parseShaped(Object... recipe) {
        ShapedPrimer ret = new ShapedPrimer();
        StringBuilder shape = new StringBuilder();
        int idx = 0;
        if (recipe[idx] instanceof Boolean b) {
            ret.mirrored = b;
            idx++;
        }
        if (recipe[idx] instanceof String[] rows) {
            for (String row : rows) {
                ret.width = row.length();
                shape.append(row);
            }
            ret.height = rows.length;
            idx++;
        } else {
            while (recipe[idx] instanceof String row) {
                ret.width = row.length();
                shape.append(row);
                ret.height++;
                idx++;
            }
        }
        Map<Character, Ingredient> key = new HashMap<>();
        key.put(' ', Ingredient.field_193370_a);
        // Unlike Forge, neither this loop nor the fill below rejects a key for ' ' or keys the
        // pattern never uses, and rows of uneven length are not checked against width times
        // height.
        for (; idx < recipe.length; idx += 2) {
            Ingredient ing = getIngredient(recipe[idx + 1]);
            if (ing == null)
                throw new RuntimeException("Invalid shaped ore recipe: " + recipe[idx + 1]);
            key.put((Character) recipe[idx], ing);
        }
        ret.input = NonNullList.func_191197_a(ret.width * ret.height, Ingredient.field_193370_a);
        for (int i = 0; i < shape.length(); ++i) {
            Ingredient ing = key.get(shape.charAt(i));
            if (ing == null)
                throw new IllegalArgumentException("Pattern references symbol '" + shape.charAt(i) + "' but it's not defined in the key");
            ret.input.set(i, ing);
        }
        return ret;
    }

    public static class ShapedPrimer {
        public int height;
        public int width;
        public boolean mirrored = true;
        public NonNullList<Ingredient> input;
    }
}
