// Stand-in for Minecraft's SetDamage: sets a loot stack's damage as a share of its durability.
package net.minecraft.world.storage.loot.functions;

import java.util.Random;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class SetDamage extends LootFunction {
    private final RandomValueRange damageRange;

    public SetDamage(LootCondition[] conditions, RandomValueRange damageRange) {
        super(conditions);
        this.damageRange = damageRange;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        // Minecraft logs a warning for a stack that cannot be damaged; this stub leaves it
        // unchanged without one.
        if (stack.func_77984_f())
            stack.func_77964_b(MathHelper.func_76141_d((1.0F - damageRange.func_186507_b(rand)) * stack.func_77958_k()));
        return stack;
    }

    public static class Serializer extends LootFunction.Serializer<SetDamage> {
        public Serializer() {
            super(new ResourceLocation("set_damage"), SetDamage.class);
        }

        @Override
        public void func_186532_a(JsonObject object, SetDamage function, JsonSerializationContext context) {
            object.add("damage", context.serialize(function.damageRange));
        }

        @Override
        public SetDamage func_186530_b(JsonObject object, JsonDeserializationContext context, LootCondition[] conditions) {
            return new SetDamage(conditions, JsonUtils.func_188174_a(object, "damage", context, RandomValueRange.class));
        }
    }
}
