// Stand-in for Forge's CraftingHelper: recipe ingredients from objects and from JSON, shaped patterns, and the JSON recipes of each mod (assets/<mod>/recipes, its _factories.json, conditions) loaded into the recipes registry.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import net.minecraftforge.oredict.OreIngredient;

public class CraftingHelper {
    /** An ingredient of an ingredient, stack, item, block or ore name; null for anything else. */
    public static Ingredient getIngredient(Object obj) {
        if (obj instanceof Ingredient i)
            return i;
        if (obj instanceof ItemStack s)
            return Ingredient.func_193369_a(s.func_77946_l());
        if (obj instanceof Item i)
            return Ingredient.func_193369_a(new ItemStack(i, 1, 32767));
        if (obj instanceof Block b)
            return Ingredient.func_193369_a(new ItemStack(b, 1, 32767));
        if (obj instanceof String s)
            return new OreIngredient(s);
        return null;
    }

    /** An ingredient from JSON: {"item", "data"}, {"type": "forge:ore_dict", "ore"}, or an array of either. */
    public static Ingredient getIngredient(JsonElement json, JsonContext context) {
        if (json == null || json.isJsonNull())
            throw new JsonSyntaxException("Json cannot be null");
        if (json.isJsonArray()) {
            NonNullList<Ingredient> all = NonNullList.func_191196_a();
            json.getAsJsonArray().forEach(e -> all.add(getIngredient(e, context)));
            return new CompoundIngredient(all);
        }
        JsonObject obj = json.getAsJsonObject();
        String type = context.appendModId(JsonUtils.func_151219_a(obj, "type", "minecraft:item"));
        if ("forge:ore_dict".equals(type))
            return new OreIngredient(JsonUtils.func_151200_h(obj, "ore"));
        if (INGREDIENTS.containsKey(type))
            return INGREDIENTS.get(type).parse(context, obj);
        if (!"minecraft:item".equals(type) && !"minecraft:item_nbt".equals(type))
            throw new JsonSyntaxException("Unknown ingredient type: " + type);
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

    private static final Map<String, IRecipeFactory> RECIPES = new HashMap<>();
    private static final Map<String, IIngredientFactory> INGREDIENTS = new HashMap<>();
    private static final Map<String, IConditionFactory> CONDITIONS = new HashMap<>();
    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger("CraftingHelper");

    static {
        RECIPES.put("minecraft:crafting_shaped", net.minecraftforge.oredict.ShapedOreRecipe::factory);
        RECIPES.put("forge:ore_shaped", net.minecraftforge.oredict.ShapedOreRecipe::factory);
        RECIPES.put("minecraft:crafting_shapeless", net.minecraftforge.oredict.ShapelessOreRecipe::factory);
        RECIPES.put("forge:ore_shapeless", net.minecraftforge.oredict.ShapelessOreRecipe::factory);
        CONDITIONS.put("forge:mod_loaded", (context, json) -> {
            boolean loaded = net.minecraftforge.fml.common.Loader.isModLoaded(JsonUtils.func_151200_h(json, "modid"));
            return () -> loaded;
        });
        CONDITIONS.put("forge:item_exists", (context, json) -> {
            boolean exists = Item.field_150901_e.func_82594_a(new ResourceLocation(context.appendModId(JsonUtils.func_151200_h(json, "item")))) != null;
            return () -> exists;
        });
    }

    /** processConditions: whether every condition of the array holds */
    public static boolean processConditions(com.google.gson.JsonArray conditions, JsonContext context) {
        for (JsonElement c : conditions) {
            JsonObject json = c.getAsJsonObject();
            String type = context.appendModId(JsonUtils.func_151200_h(json, "type"));
            IConditionFactory factory = CONDITIONS.get(type);
            if (factory == null)
                throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!factory.parse(context, json).getAsBoolean())
                return false;
        }
        return true;
    }

    /** Loads each mod's JSON recipes: its _factories.json first, then every recipe whose conditions hold, named by its file. */
    public static void loadRecipes() {
        for (net.minecraftforge.fml.common.ModContainer mod : net.minecraftforge.fml.common.Loader.instance().getActiveModList()) {
            String prefix = "assets/" + mod.getModId() + "/recipes/";
            JsonContext context = new JsonContext(mod.getModId());
            List<Map.Entry<String, java.net.URL>> files = net.minecraftforge.fml.common.discovery.ModScanner.resources(prefix);
            for (Map.Entry<String, java.net.URL> file : files)
                if (file.getKey().equals(prefix + "_factories.json"))
                    loadFactories(context, read(file.getValue()));
            for (Map.Entry<String, java.net.URL> file : files) {
                String name = file.getKey().substring(prefix.length());
                if (!name.endsWith(".json") || name.startsWith("_"))
                    continue;
                ResourceLocation key = new ResourceLocation(mod.getModId(), name.substring(0, name.length() - ".json".length()));
                try {
                    JsonObject json = read(file.getValue());
                    if (json.has("conditions") && !processConditions(JsonUtils.func_151214_t(json, "conditions"), context))
                        continue;
                    String type = context.appendModId(JsonUtils.func_151200_h(json, "type"));
                    IRecipeFactory factory = RECIPES.get(type);
                    if (factory == null)
                        throw new JsonSyntaxException("Unknown recipe type: " + type);
                    IRecipe recipe = factory.parse(context, json);
                    recipe.setRegistryName(key);
                    net.minecraftforge.fml.common.registry.ForgeRegistries.RECIPES.register(recipe);
                } catch (RuntimeException e) {
                    LOGGER.error("Parsing error loading recipe {}", key, e);
                }
            }
        }
    }

    /** The "recipes", "ingredients" and "conditions" of a mod's _factories.json: names of its classes, made once each. */
    private static void loadFactories(JsonContext context, JsonObject json) {
        load(context, json, "recipes", RECIPES, IRecipeFactory.class);
        load(context, json, "ingredients", INGREDIENTS, IIngredientFactory.class);
        load(context, json, "conditions", CONDITIONS, IConditionFactory.class);
    }

    private static <T> void load(JsonContext context, JsonObject json, String section, Map<String, T> into, Class<T> type) {
        if (json.has(section))
            for (Map.Entry<String, JsonElement> e : JsonUtils.func_152754_s(json, section).entrySet())
                try {
                    Class<?> c = Class.forName(e.getValue().getAsString(), true, Thread.currentThread().getContextClassLoader());
                    into.put(context.appendModId(e.getKey()), type.cast(c.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException | ClassCastException ex) {
                    throw new JsonSyntaxException("Could not make " + section + " factory " + e.getValue() + " of " + context.getModId(), ex);
                }
    }

    private static JsonObject read(java.net.URL url) {
        try (java.io.Reader in = new java.io.InputStreamReader(url.openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
