// Stand-in for Minecraft's JsonUtils: typed reads from JSON objects, with defaults.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
    /** getString */
    public static String func_151200_h(JsonObject json, String key) {
        if (!json.has(key))
            throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        JsonElement e = json.get(key);
        if (!e.isJsonPrimitive())
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    /** getString with a default */
    public static String func_151219_a(JsonObject json, String key, String fallback) {
        return json.has(key) ? func_151200_h(json, key) : fallback;
    }

    /** getBoolean with a default */
    public static boolean func_151209_a(JsonObject json, String key, boolean fallback) {
        // There is no primitive check, so an object value raises Gson's
        // UnsupportedOperationException instead of the JsonSyntaxException Minecraft throws.
        return json.has(key) ? json.get(key).getAsBoolean() : fallback;
    }

    /** getInt with a default */
    public static int func_151208_a(JsonObject json, String key, int fallback) {
        // Any primitive Gson can parse is read, so a string "5" gives 5, where Minecraft accepts
        // only JSON numbers and throws JsonSyntaxException otherwise.
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }

    /** getJsonObject */
    public static JsonObject func_152754_s(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonObject())
            throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        return json.getAsJsonObject(key);
    }

    /** getJsonArray */
    public static JsonArray func_151214_t(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonArray())
            throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        return json.getAsJsonArray(key);
    }

    /** deserializeClass */
    public static <T> T func_188174_a(JsonObject json, String key, JsonDeserializationContext context, Class<? extends T> type) {
        if (!json.has(key))
            throw new JsonSyntaxException("Missing " + key);
        return context.deserialize(json.get(key), type);
    }

    /** hasField */
    public static boolean func_151204_g(JsonObject json, String key) {
        return json != null && json.get(key) != null;
    }

    /** isString */
    public static boolean func_151205_a(JsonObject json, String key) {
        return func_151204_g(json, key) && json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isString();
    }

    /** isJsonArray */
    public static boolean func_151202_d(JsonObject json, String key) {
        return func_151204_g(json, key) && json.get(key).isJsonArray();
    }

    /** getString of an element */
    public static String func_151206_a(JsonElement e, String name) {
        if (!e.isJsonPrimitive())
            throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
        return e.getAsString();
    }

    /** getJsonObject of an element */
    public static JsonObject func_151210_l(JsonElement e, String name) {
        if (!e.isJsonObject())
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    /** getFloat */
    public static float func_151217_k(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonPrimitive())
            throw new JsonSyntaxException("Missing " + key + ", expected to find a Float");
        // Only a primitive is required, so a numeric string such as "1.5" passes here, while
        // Minecraft demands a JSON number.
        return json.get(key).getAsFloat();
    }
}
