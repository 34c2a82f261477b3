/*
 * Gives MinecraftGlue's on-looted loot function a concrete class, plus a serializer that registers
 * it under the "pinklysheep" namespace.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Stamps item as having been looted.
 */
public final class OnLootedLootFunction extends MinecraftGlue.Loot.OnLootedFunction
{

  public OnLootedLootFunction(LootCondition[] conditionsIn) { super(conditionsIn); }

  public static class Serializer extends MinecraftGlue.Loot.OnLootedFunction.Serializer<OnLootedLootFunction>
  {
    public Serializer() {
      super("pinklysheep", OnLootedLootFunction.class);
    }

    @Override
    public OnLootedLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
      return new OnLootedLootFunction(conditionsIn);
    }
  }

}
