// Stand-in for Minecraft's LootCondition: a test on a loot roll.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;

import net.minecraft.world.storage.loot.LootContext;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import net.minecraft.util.ResourceLocation;

public interface LootCondition {
    /** testCondition */
    boolean func_186618_a(Random rand, LootContext context);


    /** Writes and reads a kind of loot condition in loot table files, under its name. */
    abstract class Serializer<T extends LootCondition> {
        private final ResourceLocation lootTableLocation;
        private final Class<T> conditionClass;

        protected Serializer(ResourceLocation location, Class<T> clazz) {
            this.lootTableLocation = location;
            this.conditionClass = clazz;
        }

        /** getLootTableLocation */
        public ResourceLocation func_186602_a() {
            return lootTableLocation;
        }

        /** getConditionClass */
        public Class<T> func_186604_b() {
            return conditionClass;
        }

        /** serialize */
        public abstract void func_186605_a(JsonObject json, T value, JsonSerializationContext context);

        /** deserialize */
        public abstract T func_186603_b(JsonObject json, JsonDeserializationContext context);
    }
}
