/*
 * Loot function in the smarthoppers namespace whose behavior all comes from the shared
 * OnCreatedFunction base; its serializer builds it from the loot conditions alone.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class OnCreatedLootFunction extends MinecraftGlue.Loot.OnCreatedFunction {

    public OnCreatedLootFunction(final LootCondition[] conditionsIn) { super(conditionsIn); }
    
    public static class Serializer extends MinecraftGlue.Loot.OnCreatedFunction.Serializer<OnCreatedLootFunction> { 
        public Serializer() { super("smarthoppers", OnCreatedLootFunction.class); }
        @Override
        public OnCreatedLootFunction func_186530_b(final JsonObject object, final JsonDeserializationContext deserializationContext, final LootCondition[] conditionsIn) {
            return new OnCreatedLootFunction(conditionsIn);
        }
    }
    
}
