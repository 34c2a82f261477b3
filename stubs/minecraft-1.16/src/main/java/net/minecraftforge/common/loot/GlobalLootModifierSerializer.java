// Stand-in for Forge's GlobalLootModifierSerializer: reads a global loot modifier from its JSON; a registry entry.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class GlobalLootModifierSerializer<T extends IGlobalLootModifier> extends ForgeRegistryEntry<GlobalLootModifierSerializer<?>> {
    public abstract T read(ResourceLocation location, JsonObject object, ILootCondition[] conditions);

    public abstract JsonObject write(T instance);

    /** The JSON of the conditions, under "conditions"; the host knows no condition types, so only none can be written. */
    public JsonObject makeConditions(ILootCondition[] conditions) {
        if (conditions.length > 0)
            throw new UnsupportedOperationException("No loot condition types are known");
        JsonObject json = new JsonObject();
        json.add("conditions", new JsonArray());
        return json;
    }
}
