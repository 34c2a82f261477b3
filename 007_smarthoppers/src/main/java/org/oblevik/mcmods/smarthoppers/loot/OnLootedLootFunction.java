/*
 * Loot function in the smarthoppers namespace whose behavior all comes from the shared
 * OnLootedFunction base; its serializer builds it from the loot conditions alone.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class OnLootedLootFunction extends MinecraftGlue.Loot.OnLootedFunction {
    
    public OnLootedLootFunction(LootCondition[] conditionsIn) { super(conditionsIn); }
    
    public static class Serializer extends MinecraftGlue.Loot.OnLootedFunction.Serializer<OnLootedLootFunction> { 
        public Serializer() { super("smarthoppers", OnLootedLootFunction.class); }
        @Override
        public OnLootedLootFunction func_186530_b(final JsonObject object, final JsonDeserializationContext deserializationContext, final LootCondition[] conditionsIn) {
            return new OnLootedLootFunction(conditionsIn);
        }
    }

}
