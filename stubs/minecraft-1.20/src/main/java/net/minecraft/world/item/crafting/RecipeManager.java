// Stand-in for Minecraft's RecipeManager: the recipes read from the classpath's data/<namespace>/recipes/ folders when the server starts, by type.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    /** Reads every recipe file; one whose conditions fail is skipped, one that fails to parse is logged and skipped. */
    public synchronized void load() {
        byName.clear();
        // Reads only classpath resources, once per call, unlike vanilla, which reads the server's
        // data packs on each reload.
        for (Map.Entry<String, URL> file : ModScanner.resources("data/")) {
            String[] parts = file.getKey().split("/", 4); // data, namespace, recipes, path
            if (parts.length < 4 || !"recipes".equals(parts[2]) || !parts[3].endsWith(".json"))
                continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try (Reader in = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                // Conditions see the empty context, so tag-based ones can differ from Forge, which
                // passes the reload's context.
                if (!CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) {
                    LOGGER.debug("Skipping loading recipe {} as its conditions were not met", id);
                    continue;
                }
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null)
                    throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type").getAsString() + "'");
                byName.put(id, serializer.m_6729_(id, json));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        LOGGER.info("Loaded {} recipes", byName.size());
    }

    /** getRecipeFor: the first recipe of the type that matches */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return m_44013_(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> all = new ArrayList<>();
        for (Recipe<?> r : byName.values())
            if (r.m_6671_() == type)
                all.add((T) r);
        return all;
    }

}
