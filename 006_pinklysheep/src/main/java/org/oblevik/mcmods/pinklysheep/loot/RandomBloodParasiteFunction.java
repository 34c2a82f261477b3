/*
 * A loot function registered as pinklysheep:init_parasite. It passes BloodLeech stacks to
 * BloodLeech.randomizeLoot and leaves every other stack untouched. The very stack it was given is
 * always returned, so any change randomizeLoot makes has to be made on that stack.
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

import org.oblevik.mcmods.pinklysheep.beanstalk.BloodLeech;

/**
 * Randomizes Blood Parasite loot.
 */
public final class RandomBloodParasiteFunction extends LootFunction
{

  public RandomBloodParasiteFunction(final LootCondition[] conditionsIn) {
    super(conditionsIn);
  }

  public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) { //apply
    ItemStack output = stack;
    if (stack.func_77973_b() instanceof BloodLeech) {
      BloodLeech.randomizeLoot(stack);
    }
    return output;
  }

  public static class Serializer extends LootFunction.Serializer<RandomBloodParasiteFunction>
  {
    public Serializer(boolean odd) {
      super(new ResourceLocation("pinklysheep", "init_parasite"), RandomBloodParasiteFunction.class);
    }

    @Override
    public RandomBloodParasiteFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
      return new RandomBloodParasiteFunction(conditionsIn);
    }

    @Override
    public void func_186532_a(JsonObject object, RandomBloodParasiteFunction functionClazz, JsonSerializationContext serializationContext) {
      ;
    }
  }

}
