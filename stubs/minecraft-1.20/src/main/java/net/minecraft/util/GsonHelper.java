// Stand-in for Minecraft's GsonHelper: typed reads of JSON members.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * A member of the wrong kind throws Gson's own exception here, not the JsonSyntaxException that
 * the game's helper throws.
 */
public class GsonHelper {
    private static com.google.gson.JsonElement need(JsonObject json, String name) {
        if (!json.has(name))
            throw new JsonSyntaxException("Missing " + name);
        return json.get(name);
    }

    /** getAsString */
    public static String m_13906_(JsonObject json, String name) {
        return need(json, name).getAsString();
    }

    /** getAsString with default */
    public static String m_13851_(JsonObject json, String name, String dflt) {
        return json.has(name) ? json.get(name).getAsString() : dflt;
    }

    /** getAsInt with default */
    public static int m_13824_(JsonObject json, String name, int dflt) {
        return json.has(name) ? json.get(name).getAsInt() : dflt;
    }

    /** getAsBoolean with default */
    public static boolean m_13855_(JsonObject json, String name, boolean dflt) {
        return json.has(name) ? json.get(name).getAsBoolean() : dflt;
    }

    /** getAsJsonObject */
    public static JsonObject m_13930_(JsonObject json, String name) {
        return need(json, name).getAsJsonObject();
    }

}
