// Stand-in for Minecraft's JsonUtils: typed reads of JSON members that fail with a clear message.
package net.minecraft.util;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {
    /** isString */
    public static boolean func_151205_a(JsonObject json, String member) {
        return json.has(member) && json.get(member).isJsonPrimitive() && json.get(member).getAsJsonPrimitive().isString();
    }

    /** isJsonArray */
    public static boolean func_151202_d(JsonObject json, String member) {
        return json.has(member) && json.get(member).isJsonArray();
    }

    /** hasField */
    public static boolean func_151204_g(@Nullable JsonObject json, String member) {
        return json != null && json.get(member) != null;
    }

    /** getString */
    public static String func_151206_a(JsonElement json, String member) {
        if (json.isJsonPrimitive())
            return json.getAsString();
        throw new JsonSyntaxException("Expected " + member + " to be a string, was " + json);
    }

    /** getString */
    public static String func_151200_h(JsonObject json, String member) {
        if (json.has(member))
            return func_151206_a(json.get(member), member);
        throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
    }

    /** getString */
    public static String func_151219_a(JsonObject json, String member, @Nullable String fallback) {
        return json.has(member) ? func_151206_a(json.get(member), member) : fallback;
    }

    /** getBoolean */
    public static boolean func_151209_a(JsonObject json, String member, boolean fallback) {
        return json.has(member) ? json.get(member).getAsBoolean() : fallback;
    }

    /** getFloat */
    public static float func_151217_k(JsonObject json, String member) {
        if (json.has(member) && json.get(member).isJsonPrimitive())
            return json.get(member).getAsFloat();
        throw new JsonSyntaxException("Missing " + member + ", expected to find a Float");
    }

    /** getInt */
    public static int func_151208_a(JsonObject json, String member, int fallback) {
        return json.has(member) ? json.get(member).getAsInt() : fallback;
    }

    /** getJsonObject */
    public static JsonObject func_151210_l(JsonElement json, String member) {
        if (json.isJsonObject())
            return json.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + member + " to be a JsonObject, was " + json);
    }

    /** getJsonObject */
    public static JsonObject func_152754_s(JsonObject json, String member) {
        if (json.has(member))
            return func_151210_l(json.get(member), member);
        throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
    }

    /** getJsonArray */
    public static JsonArray func_151214_t(JsonObject json, String member) {
        if (json.has(member) && json.get(member).isJsonArray())
            return json.get(member).getAsJsonArray();
        throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonArray");
    }

    /** deserializeClass */
    public static <T> T func_188174_a(JsonObject json, String member, JsonDeserializationContext context, Class<? extends T> type) {
        if (json.has(member))
            return context.deserialize(json.get(member), type);
        throw new JsonSyntaxException("Missing " + member);
    }
}
