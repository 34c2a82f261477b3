// Stand-in for Minecraft's RecipeManager: reads data/<namespace>/recipes/*.json through the registered serializers, skipping those whose conditions fail.
package net.minecraft.item.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads recipes through a direct load() call over the scanned mod resources, not as a data-pack
 * reload listener, and keeps them in one map in load order rather than per type.
 */
public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();

    public void load() {
        recipes.clear();
        for (Map.Entry<String, URL> file : ModScanner.resources("data/")) {
            String[] parts = file.getKey().split("/", 4); // data, namespace, recipes, path
            if (parts.length < 4 || !"recipes".equals(parts[2]) || !parts[3].endsWith(".json"))
                continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
            try (Reader in = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                if (!CraftingHelper.processConditions(json, "conditions")) {
                    LOGGER.debug("Skipping loading recipe {} as its conditions were not met", id);
                    continue;
                }
                IRecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null)
                    throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
                recipes.put(id, serializer.func_199425_a_(id, json));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (RuntimeException e) {
                // Every RuntimeException is logged and the file skipped. Minecraft catches only
                // IllegalArgumentException and JsonParseException here.
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    /** getRecipe: the first loaded recipe of the type that matches the inventory. */
    @SuppressWarnings("unchecked")
    public <C extends IInventory, T extends IRecipe<C>> Optional<T> func_215371_a(IRecipeType<T> type, C inv, World world) {
        for (IRecipe<?> recipe : recipes.values())
            if (recipe.func_222127_g() == type && ((T) recipe).matches(inv, world))
                return Optional.of((T) recipe);
        return Optional.empty();
    }
}
