// Stand-in for Minecraft 1.15's LootFunctionManager: the kinds of loot function, by name.
package net.minecraft.world.storage.loot.functions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class LootFunctionManager {
    private static final Map<ResourceLocation, ILootFunction.Serializer<?>> BY_NAME = new LinkedHashMap<>();

    /** registerFunction */
    public static synchronized <T extends ILootFunction> void func_186582_a(ILootFunction.Serializer<? extends T> serializer) {
        // Only names are checked; Minecraft also rejects reusing a registered function class.
        if (BY_NAME.containsKey(serializer.func_186529_a()))
            throw new IllegalArgumentException("Can't re-register item function name " + serializer.func_186529_a());
        BY_NAME.put(serializer.func_186529_a(), serializer);
    }

    public static synchronized Map<ResourceLocation, ILootFunction.Serializer<?>> getRegistered() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(BY_NAME));
    }
}
