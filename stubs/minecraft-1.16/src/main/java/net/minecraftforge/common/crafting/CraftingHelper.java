// Stand-in for Forge's CraftingHelper: the recipe condition types, and testing a recipe's conditions.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();

    public static synchronized <T extends IConditionSerializer<?>> T register(T serializer) {
        if (CONDITIONS.putIfAbsent(serializer.getID(), serializer) != null)
            throw new IllegalStateException("Duplicate recipe condition serializer: " + serializer.getID());
        return serializer;
    }

    /** The ids of the condition types registered so far. */
    public static synchronized java.util.Set<ResourceLocation> getConditionIds() {
        return new java.util.LinkedHashSet<>(CONDITIONS.keySet());
    }

    /** True when every condition listed under the member holds (or there are none). */
    public static boolean processConditions(JsonObject json, String memberName) {
        if (!json.has(memberName))
            return true;
        for (JsonElement e : json.getAsJsonArray(memberName)) {
            JsonObject condition = e.getAsJsonObject();
            ResourceLocation type = new ResourceLocation(condition.get("type").getAsString());
            IConditionSerializer<?> serializer = CONDITIONS.get(type);
            if (serializer == null)
                throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!serializer.read(condition).test())
                return false;
        }
        return true;
    }
}
