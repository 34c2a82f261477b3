// Stand-in for Minecraft's SetMetadata: sets a loot stack's metadata.
package net.minecraft.world.storage.loot.functions;

import java.util.Random;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class SetMetadata extends LootFunction {
    private final RandomValueRange metaRange;

    public SetMetadata(LootCondition[] conditions, RandomValueRange metaRange) {
        super(conditions);
        this.metaRange = metaRange;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        // Minecraft logs a warning when the stack is damageable; this stub skips it silently.
        if (!stack.func_77984_f())
            stack.func_77964_b(metaRange.func_186511_a(rand));
        return stack;
    }

    public static class Serializer extends LootFunction.Serializer<SetMetadata> {
        public Serializer() {
            super(new ResourceLocation("set_data"), SetMetadata.class);
        }

        @Override
        public void func_186532_a(JsonObject object, SetMetadata function, JsonSerializationContext context) {
            object.add("data", context.serialize(function.metaRange));
        }

        @Override
        public SetMetadata func_186530_b(JsonObject object, JsonDeserializationContext context, LootCondition[] conditions) {
            return new SetMetadata(conditions, JsonUtils.func_188174_a(object, "data", context, RandomValueRange.class));
        }
    }
}
