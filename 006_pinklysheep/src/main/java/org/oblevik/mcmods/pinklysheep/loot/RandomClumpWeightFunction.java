/*
 * A loot function registered as pinklysheep:random_clump_weight. It replaces a WeightyClump stack
 * with a fresh stack from WeightyClump.random, and any other stack is returned as it came. The
 * serializer stores no parameters.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.oblevik.mcmods.pinklysheep.ore.WeightyClump;

/**
 * Initializes a chosen item with a random ClumpWeight value.
 * <P><I>Can also serve as a "copy-only" dummy function</I>
 */
public final class RandomClumpWeightFunction extends LootFunction
{

  public RandomClumpWeightFunction(final LootCondition[] conditionsIn) {
    super(conditionsIn);
  }

  public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) { //apply
    ItemStack output = stack;
    if (stack.func_77973_b() instanceof WeightyClump) {
      final WeightyClump clumpitem = (WeightyClump)stack.func_77973_b();
      // The replacement is a new stack built from the clump item alone; only the size is carried
      // over below.
      output = WeightyClump.random(clumpitem, rand);
      // Only sizes above 1 are carried over. A stack of 5 gives an output of 5, while a single
      // item keeps whatever size WeightyClump.random produced.
      if (stack.func_190916_E()>1) output.func_190920_e(stack.func_190916_E());
    }
    return output;
  }

  public static class Serializer extends LootFunction.Serializer<RandomClumpWeightFunction>
  {
    public Serializer(boolean strict) {
      super(new ResourceLocation("pinklysheep", "random_clump_weight"), RandomClumpWeightFunction.class);
    }

    @Override
    public RandomClumpWeightFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
      return new RandomClumpWeightFunction(conditionsIn);
    }

    @Override
    public void func_186532_a(JsonObject object, RandomClumpWeightFunction functionClazz, JsonSerializationContext serializationContext) {
      ;
    }
  }

}
