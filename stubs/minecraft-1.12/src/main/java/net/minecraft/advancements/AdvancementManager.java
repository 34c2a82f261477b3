// Stand-in for Minecraft's AdvancementManager with its players' progress: the advancements of the classpath's assets/<namespace>/advancements/*.json; a fired trigger meets a player's criteria, and an advancement whose criteria are all met is the player's.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.loading.ModScanner;

public class AdvancementManager {
    private static Map<ResourceLocation, JsonObject> criteria;
    /** Per player, the criteria met, as "advancement#criterion". */
    private static final Map<EntityPlayerMP, Set<String>> MET = new WeakHashMap<>();

    /** Each advancement's criteria, read once. */
    private static synchronized Map<ResourceLocation, JsonObject> criteria() {
        if (criteria == null) {
            criteria = new LinkedHashMap<>();
            for (Map.Entry<String, URL> file : ModScanner.resources("assets/")) {
                String[] path = file.getKey().split("/", 4);
                if (path.length == 4 && path[2].equals("advancements") && path[3].endsWith(".json"))
                    criteria.put(new ResourceLocation(path[1], path[3].substring(0, path[3].length() - 5)), read(file.getValue()).getAsJsonObject("criteria"));
            }
        }
        return criteria;
    }

    private static JsonObject read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Meets, for the player, each criterion of that trigger whose item condition (item id, data) the stack answers. */
    static synchronized void trigger(EntityPlayerMP player, String trigger, ItemStack stack) {
        for (Map.Entry<ResourceLocation, JsonObject> advancement : criteria().entrySet())
            for (Map.Entry<String, JsonElement> criterion : advancement.getValue().entrySet()) {
                JsonObject c = criterion.getValue().getAsJsonObject();
                JsonObject item = c.has("conditions") ? c.getAsJsonObject("conditions").getAsJsonObject("item") : null;
                if (trigger.equals(c.get("trigger").getAsString()) && (item == null
                        || (new ResourceLocation(item.get("item").getAsString()).equals(stack.func_77973_b().getRegistryName())
                            && (!item.has("data") || item.get("data").getAsInt() == stack.func_77960_j()))))
                    MET.computeIfAbsent(player, p -> new HashSet<>()).add(advancement.getKey() + "#" + criterion.getKey());
            }
    }

    /** Host and tests: whether the player has met every criterion of the advancement. */
    public static synchronized boolean isDone(EntityPlayerMP player, ResourceLocation advancement) {
        JsonObject all = criteria().get(advancement);
        Set<String> met = MET.getOrDefault(player, Set.of());
        return all != null && all.keySet().stream().allMatch(c -> met.contains(advancement + "#" + c));
    }
}
