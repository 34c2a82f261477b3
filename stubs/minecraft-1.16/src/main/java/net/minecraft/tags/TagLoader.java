// Stand-in for Minecraft's TagLoader: reads data/<namespace>/tags/<registry>/*.json from the classpath and binds the tags.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class TagLoader {
    private static final Logger LOGGER = LogManager.getLogger();

    private record Entry(String id, boolean tag, boolean required) {
    }

    public static void loadAll() {
        List<Map.Entry<String, URL>> files = ModScanner.resources("data/");
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            if (registry.tagFolder != null)
                load(registry, files);
    }

    private static <V extends IForgeRegistryEntry<V>> void load(ForgeRegistry<V> registry, List<Map.Entry<String, URL>> files) {
        Map<ResourceLocation, List<Entry>> raw = new LinkedHashMap<>();
        for (Map.Entry<String, URL> file : files) {
            String[] parts = file.getKey().split("/", 4); // data, namespace, tags, rest
            String folder = "tags/" + registry.tagFolder + "/";
            if (parts.length < 4 || !"tags".equals(parts[2]) || !(parts[2] + "/" + parts[3]).startsWith(folder) || !parts[3].endsWith(".json"))
                continue;
            String path = parts[3].substring(registry.tagFolder.length() + 1, parts[3].length() - ".json".length());
            // A file that cannot be read or parsed, or that has no values array, throws out of
            // loadAll and stops all tag loading; Minecraft logs such a file and goes on without
            // it.
            JsonObject json = read(file.getValue());
            List<Entry> entries = raw.computeIfAbsent(new ResourceLocation(parts[1], path), k -> new ArrayList<>());
            if (json.has("replace") && json.get("replace").getAsBoolean())
                entries.clear();
            for (JsonElement e : json.getAsJsonArray("values")) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean();
                entries.add(id.startsWith("#") ? new Entry(id.substring(1), true, required) : new Entry(id, false, required));
            }
        }
        Map<ResourceLocation, Set<V>> bound = new LinkedHashMap<>();
        for (ResourceLocation id : raw.keySet()) {
            Set<V> members = resolve(registry, raw, id, new HashSet<>());
            if (members != null)
                bound.put(id, members);
        }
        registry.bindTags(bound);
    }

    /** The members of a tag, or null when a required entry is missing (then the tag fails, as in the game). */
    private static <V extends IForgeRegistryEntry<V>> Set<V> resolve(ForgeRegistry<V> registry, Map<ResourceLocation, List<Entry>> raw, ResourceLocation id, Set<ResourceLocation> seen) {
        if (!seen.add(id) || !raw.containsKey(id))
            return null;
        Set<V> members = new LinkedHashSet<>();
        for (Entry e : raw.get(id)) {
            ResourceLocation ref = new ResourceLocation(e.id());
            Set<V> found = null;
            if (e.tag())
                found = resolve(registry, raw, ref, seen);
            else if (registry.containsKey(ref))
                found = Set.of(registry.getValue(ref));
            if (found != null)
                members.addAll(found);
            else if (e.required()) {
                LOGGER.error("Couldn't load tag {} as it is missing the entry {}", id, e.id());
                return null;
            }
        }
        seen.remove(id);
        return members;
    }

    private static JsonObject read(URL url) {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
