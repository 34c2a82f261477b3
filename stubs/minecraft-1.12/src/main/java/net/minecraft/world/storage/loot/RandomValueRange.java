// Stand-in for Minecraft's RandomValueRange: a random number in a range, read from and written to JSON.
package net.minecraft.world.storage.loot;

import java.lang.reflect.Type;
import java.util.Random;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import net.minecraft.util.math.MathHelper;

/**
 * Minecraft's class also offers getMin and isInRange; this stub has only getMax and the two
 * generators.
 */
public class RandomValueRange {
    private final float min;
    private final float max;

    public RandomValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public RandomValueRange(float value) {
        this(value, value);
    }

    /** getMax */
    public float func_186512_b() {
        return max;
    }

    /** generateInt */
    public int func_186511_a(Random rand) {
        return MathHelper.func_76136_a(rand, MathHelper.func_76141_d(min), MathHelper.func_76141_d(max));
    }

    /** generateFloat */
    public float func_186507_b(Random rand) {
        return MathHelper.func_151240_a(rand, min, max);
    }

    public static class Serializer implements JsonDeserializer<RandomValueRange>, JsonSerializer<RandomValueRange> {
        @Override
        public RandomValueRange deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (json.isJsonPrimitive())
                return new RandomValueRange(json.getAsFloat());
            JsonObject o = json.getAsJsonObject();
            return new RandomValueRange(o.get("min").getAsFloat(), o.get("max").getAsFloat());
        }

        @Override
        public JsonElement serialize(RandomValueRange range, Type type, JsonSerializationContext context) {
            if (range.min == range.max)
                return new JsonPrimitive(range.min);
            JsonObject o = new JsonObject();
            o.addProperty("min", range.min);
            o.addProperty("max", range.max);
            return o;
        }
    }
}
