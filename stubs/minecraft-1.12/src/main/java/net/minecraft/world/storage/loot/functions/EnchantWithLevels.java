// Stand-in for Minecraft's EnchantWithLevels: enchants a loot stack as the table does at a level.
package net.minecraft.world.storage.loot.functions;

import java.util.Random;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class EnchantWithLevels extends LootFunction {
    private final RandomValueRange randomLevel;
    private final boolean isTreasure;

    public EnchantWithLevels(LootCondition[] conditions, RandomValueRange randomLevel, boolean isTreasure) {
        super(conditions);
        this.randomLevel = randomLevel;
        this.isTreasure = isTreasure;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        return EnchantmentHelper.func_77504_a(rand, stack, randomLevel.func_186511_a(rand), isTreasure);
    }

    public static class Serializer extends LootFunction.Serializer<EnchantWithLevels> {
        public Serializer() {
            super(new ResourceLocation("enchant_with_levels"), EnchantWithLevels.class);
        }

        @Override
        public void func_186532_a(JsonObject object, EnchantWithLevels function, JsonSerializationContext context) {
            object.add("levels", context.serialize(function.randomLevel));
            object.addProperty("treasure", function.isTreasure);
        }

        @Override
        public EnchantWithLevels func_186530_b(JsonObject object, JsonDeserializationContext context, LootCondition[] conditions) {
            return new EnchantWithLevels(conditions, JsonUtils.func_188174_a(object, "levels", context, RandomValueRange.class), JsonUtils.func_151209_a(object, "treasure", false));
        }
    }
}
