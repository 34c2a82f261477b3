/*
 * Loot function whose behavior is entirely inherited from the shared IfPresentUseLootFunction
 * base; this class supplies the smarthoppers serializer that maps the JSON keys prefer, type and
 * modid to the item id, item type and required mod id.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.util.JsonUtils;
import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class IfBetterItemLootFunction extends MinecraftGlue.Loot.IfPresentUseLootFunction {

    public IfBetterItemLootFunction(LootCondition[] conditionsIn, String itemid, Type type, String modid) {
        super(conditionsIn, itemid, type, modid);
    }
        
    public static class Serializer extends MinecraftGlue.Loot.IfPresentUseLootFunction.Serializer<IfBetterItemLootFunction> { 
        public Serializer() { super("smarthoppers", IfBetterItemLootFunction.class); }
        
        @Override
        public IfBetterItemLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            // Blank prefer and modid values are trimmed to null so they act as if absent; the type
            // text is converted by Type.fromLString.
            final String itemid = StringUtils.trimToNull(JsonUtils.func_151219_a(object, "prefer", null));
            final Type type = Type.fromLString(JsonUtils.func_151219_a(object, "type", null));
            final String req_modid = StringUtils.trimToNull(JsonUtils.func_151219_a(object, "modid", null));
            return new IfBetterItemLootFunction(conditionsIn, itemid, type, req_modid);
        }
        
        @Override
        public void func_186532_a(JsonObject object, IfBetterItemLootFunction lfunction, JsonSerializationContext serializationContext) { 
            // Each id is written only when non-null, and the type only when Type.toLString returns
            // a string, so unset values are left out of the JSON.
            if (lfunction._modid != null) 
                object.add("modid", serializationContext.serialize(lfunction._modid));
            if (lfunction._itemid != null) 
                object.add("prefer", serializationContext.serialize(lfunction._itemid));
            final String type = Type.toLString(lfunction._itemtype);
            if (type != null) 
                object.add("type", serializationContext.serialize(type));
        }
    }
    
}
