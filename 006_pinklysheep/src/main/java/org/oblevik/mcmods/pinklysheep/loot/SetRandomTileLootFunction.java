/*
 * Defines a loot function that passes each generated stack to GoldenEgg.setRandomLoot and returns
 * that call's result. The call also receives the random source, the configured loot-table name and
 * the loot context. The nested Serializer registers the function under the pinklysheep namespace.
 * It maps an optional JSON "lootTable" string to and from the stored name.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.oblevik.mcmods.pinklysheep.beanstalk.GoldenEgg;

/**
 * Hands the generated stack to {@link GoldenEgg} so it can be given a
 * random loot table, depending on the loot context.
 *
 */
public final class SetRandomTileLootFunction extends LootFunction
    {
    /**
     * Loot-table name read from JSON. It is null when the key is absent, and is then passed on to
     * GoldenEgg as null.
     */
    final String _lootTable;

    public SetRandomTileLootFunction(LootCondition[] conditionsIn, @Nullable String lootTable) {
        super(conditionsIn);
        _lootTable = lootTable;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
    	// The stack returned by GoldenEgg is what this function yields, whether or not it is the
    	// stack that came in.
    	return GoldenEgg.setRandomLoot(stack, rand, _lootTable, context);
    }
    
    public static class Serializer extends LootFunction.Serializer<SetRandomTileLootFunction>
        {
        static final String sLOOT_NAME = "set_random_loot_table";

        public Serializer(boolean strict) {
            super(new ResourceLocation("pinklysheep", sLOOT_NAME), SetRandomTileLootFunction.class);
        }

        @Override
        public SetRandomTileLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            String name = JsonUtils.func_151219_a(object, "lootTable", (String)null);
            return new SetRandomTileLootFunction(conditionsIn, name);
        }

        @Override
        public void func_186532_a(JsonObject object, SetRandomTileLootFunction lfunction, JsonSerializationContext serializationContext) {
            // The key is omitted when the name is null. Reading the JSON back then gives null
            // again through the deserializer's null default, so round trips keep the same value.
            if (lfunction._lootTable != null) object.add("lootTable", serializationContext.serialize(lfunction._lootTable));
        }
    }
}
