/*
 * Gives MinecraftGlue's on-created loot function a concrete class, plus a serializer that
 * registers it under the "pinklysheep" namespace.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class OnCreatedLootFunction extends MinecraftGlue.Loot.OnCreatedFunction
{

  public OnCreatedLootFunction(LootCondition[] conditionsIn) { super(conditionsIn); }

  public static class Serializer extends MinecraftGlue.Loot.OnCreatedFunction.Serializer<OnCreatedLootFunction>
  {
    public Serializer() {
      super("pinklysheep", OnCreatedLootFunction.class);
    }

    @Override
    public OnCreatedLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
      return new OnCreatedLootFunction(conditionsIn);
    }
  }

}
