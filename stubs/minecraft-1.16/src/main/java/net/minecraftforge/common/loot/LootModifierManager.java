// Stand-in for Forge's LootModifierManager: loads the modifiers listed in data/forge/loot_modifiers/global_loot_modifiers.json.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();

    public void load() {
        modifiers.clear();
        Map<String, URL> files = new LinkedHashMap<>();
        ModScanner.resources("data/").forEach(e -> files.put(e.getKey(), e.getValue()));
        List<ResourceLocation> entries = new ArrayList<>();
        URL list = files.get("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (list != null) {
            JsonObject json = read(list);
            // "replace" clears a list that is still empty here, so it has no effect; Forge uses it
            // to drop entries gathered from lower-priority data packs.
            if (json.has("replace") && json.get("replace").getAsBoolean())
                entries.clear();
            for (JsonElement e : json.getAsJsonArray("entries"))
                entries.add(new ResourceLocation(e.getAsString()));
        }
        for (ResourceLocation id : entries) {
            URL file = files.get("data/" + id.func_110624_b() + "/loot_modifiers/" + id.func_110623_a() + ".json");
            if (file == null) {
                LOGGER.error("Couldn't find loot modifier {}", id);
                continue;
            }
            JsonObject json = read(file);
            GlobalLootModifierSerializer<?> serializer = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) {
                LOGGER.error("Couldn't parse loot modifier {}: unknown type {}", id, json.get("type"));
                continue;
            }
            // Any listed condition makes the modifier be skipped here, since no condition types
            // are known; Forge reads the conditions and applies them.
            if (json.has("conditions") && json.getAsJsonArray("conditions").size() > 0) {
                LOGGER.error("Couldn't parse loot modifier {}: no loot condition types are known", id);
                continue;
            }
            modifiers.put(id, serializer.read(id, json, new ILootCondition[0]));
        }
    }

    public Iterable<IGlobalLootModifier> getAllLootMods() {
        return modifiers.values();
    }

    private static JsonObject read(URL url) {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
