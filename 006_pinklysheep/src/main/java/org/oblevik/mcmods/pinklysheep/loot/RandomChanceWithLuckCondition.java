/*
 * A loot condition registered as pinklysheep:random_chance_with_luck. It passes when a uniform
 * random float falls below chance plus luck times luck_multiplier. Both values are read from and
 * written back to JSON under those names.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public final class RandomChanceWithLuckCondition implements LootCondition
{

  final float _chance;
  final float _luckMultiplier;

  public RandomChanceWithLuckCondition(float chanceIn, float luckMultiplierIn) {
    this._chance = chanceIn;
    this._luckMultiplier = luckMultiplierIn;
  }

  public boolean func_186618_a(Random rand, LootContext context) { //test
    final float luck = context.func_186491_f();
    // nextFloat lies in [0,1). With chance 0.1, luck 2 and multiplier 0.05 the threshold is 0.2,
    // so it passes about one time in five. A threshold of 1 or more always passes, and one of 0 or
    // less never does.
    return rand.nextFloat() < this._chance + luck*this._luckMultiplier;
  }

  public static class Serializer extends LootCondition.Serializer<RandomChanceWithLuckCondition>
  {
    public Serializer() {
      super(new ResourceLocation("pinklysheep", "random_chance_with_luck"), RandomChanceWithLuckCondition.class);
    }

    @Override
    public void func_186605_a(JsonObject json, RandomChanceWithLuckCondition condition, JsonSerializationContext context) {
      json.addProperty("chance", condition._chance);
      json.addProperty("luck_multiplier", condition._luckMultiplier);
    }

    @Override
    public RandomChanceWithLuckCondition func_186603_b(JsonObject json, JsonDeserializationContext context) {
      // Both keys are read as floats through JsonUtils.func_151217_k.
      return new RandomChanceWithLuckCondition(JsonUtils.func_151217_k(json, "chance"), JsonUtils.func_151217_k(json, "luck_multiplier"));
    }

  }

}
