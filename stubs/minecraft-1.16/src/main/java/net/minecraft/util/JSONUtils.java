// Stand-in for Minecraft's JSONUtils.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class JSONUtils {
    /** getString: the member as a string, or an error when it is missing or not a string. */
    public static String func_151200_h(JsonObject json, String member) {
        if (!json.has(member) || !json.get(member).isJsonPrimitive())
            throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        return json.get(member).getAsString();
    }
}
