// Stand-in for Minecraft 1.15's ILootFunction: changes a stack a loot entry gives.
package net.minecraft.world.storage.loot.functions;

import java.util.function.BiFunction;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.ILootCondition;

public interface ILootFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    interface IBuilder {
        /** build */
        ILootFunction func_216052_b();
    }

    /** Reads and writes a kind of function in loot table JSON. */
    abstract class Serializer<T extends ILootFunction> {
        private final ResourceLocation name;
        private final Class<T> functionClass;

        protected Serializer(ResourceLocation name, Class<T> functionClass) {
            this.name = name;
            this.functionClass = functionClass;
        }

        /** getFunctionName */
        public ResourceLocation func_186529_a() {
            return name;
        }

        /** serialize */
        public abstract void func_186532_a(JsonObject json, T function, JsonSerializationContext context);

        /** deserialize */
        public abstract T func_186530_b(JsonObject json, JsonDeserializationContext context, ILootCondition[] conditions);
    }
}
