/*
 * A loot function registered as pinklysheep:set_random_plantable. Each apply rolls a type count
 * from the types range. A stack with an item-handler capability gets that many random
 * GreenLitterRegistry outputs inserted into randomly ordered empty slots. Any other stack is
 * replaced by a single random output. Sizes come from the optional count range through resized.
 * The serializer defaults types to exactly 1 and treasure to false, and writes count only when it
 * is set.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.items.IItemHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.crops.GreenLitterRegistry;

/**
 * Fills a container ItemStack with random outputs from our &quot;GreenLitterRegistry&quot;,
 * or replaces a plain ItemStack with one such random output.
 * 
 * <P>If the rolled type count is zero, outputs an empty stack unless <i>stack</i> is a
 * plantable or a food item.
 * @see GreenLitterRegistry
 */
public final class RandomPlantableFunction extends LootFunction
{
  /**
   * Rolled once per apply to decide how many outputs to produce; the serializer always supplies
   * one.
   */
  @Nonnull
  final RandomValueRange _types_range;
  /**
   * When null, every output is sized to 1 by resized.
   */
  @Nullable
  final RandomValueRange _value_range;
  /**
   * Passed to GreenLitterRegistry.randomLoot on every roll.
   */
  final boolean _treasure_flag;

  public RandomPlantableFunction(final LootCondition[] conditionsIn, boolean treasureFlag, @Nonnull RandomValueRange types, @Nullable RandomValueRange value) {
    super(conditionsIn);
    this._treasure_flag = treasureFlag;
    this._types_range = types;
    this._value_range = value;
  }

  /**
   * Changes the given stack and returns it. An amount of 0 or less becomes 1, and the amount is
   * then capped by seed.func_77976_d(): a roll of 70 with a cap of 64 gives 64.
   */
  private static ItemStack resized(ItemStack seed, int amount) {
    if (amount<=0) amount = 1;
    amount = Math.min(amount,seed.func_77976_d());
    seed.func_190920_e(amount);
    return seed;
  }

  public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) { //apply
    ItemStack output = stack;
    int count = _types_range.func_186511_a(rand);
    if (count>0) {
      final IItemHandler handler = MinecraftGlue.getItemHandlerCapability(stack, null);
      if (handler!=null) {
        final ItemStack[] seeds = GreenLitterRegistry.randomLoot(count, rand, _treasure_flag);
        final List<Integer> empties = MinecraftGlue.Loot.getEmptySlotsRandomized(handler, rand);
        // Outputs beyond the empty slots are dropped: 5 rolled with 3 empty slots inserts the
        // first 3 seeds.
        count = Math.min(count, empties.size());
        for(int i=0; i<count; ++i) {
          // Each inserted stack rolls its own size.
          final int amount = _value_range!=null ? _value_range.func_186511_a(rand) : 0;
          final ItemStack seed = resized(seeds[i], amount);
          // False makes this a real insert rather than a simulation.
          handler.insertItem(empties.get(i), seed, false);
        }
      } else {
        // Without a handler, one output replaces the input stack entirely.
        final ItemStack seed = GreenLitterRegistry.randomLoot(1, rand, _treasure_flag)[0];
        final int amount = _value_range!=null ? _value_range.func_186511_a(rand) : 0;
        output = resized(seed, amount);
      }
    } else if (GreenLitterRegistry.plantableFrom(stack)==null && !(stack.func_77973_b() instanceof ItemFood)) {
      output = MinecraftGlue.ItemStacks_NULLSTACK();
    }
    return output;
  }

  public static class Serializer extends LootFunction.Serializer<RandomPlantableFunction>
  {
    public Serializer(boolean modInit) {
      super(new ResourceLocation("pinklysheep", "set_random_plantable"), RandomPlantableFunction.class);
    }

    @Override
    public RandomPlantableFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
      // Treasure defaults to false when the key is absent.
      final boolean treasure = JsonUtils.func_151209_a(object, "treasure", false);
      RandomValueRange types = null;
      if (object.has("types")) {
        types = JsonUtils.func_188174_a(object, "types", deserializationContext, RandomValueRange.class);
      } else { types = new RandomValueRange(1, 1); }
      RandomValueRange count = null;
      // A missing "count" leaves the range null, which means size 1.
      if (object.has("count")) {
        count = JsonUtils.func_188174_a(object, "count", deserializationContext, RandomValueRange.class);
      }
      return new RandomPlantableFunction(conditionsIn, treasure, types, count);
    }

    @Override
    public void func_186532_a(JsonObject object, RandomPlantableFunction functionClazz, JsonSerializationContext serializationContext) {
      // Treasure and types are always written, so reading the result back gives the same settings.
      object.add("treasure", serializationContext.serialize(functionClazz._treasure_flag));
      object.add("types", serializationContext.serialize(functionClazz._types_range));
      if (functionClazz._value_range!=null) {
        object.add("count", serializationContext.serialize(functionClazz._value_range));
      }
    }
  }

}
