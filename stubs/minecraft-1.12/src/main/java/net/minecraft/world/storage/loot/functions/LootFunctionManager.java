// Stand-in for Minecraft's LootFunctionManager: the kinds of loot functions, by name and class.
package net.minecraft.world.storage.loot.functions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public class LootFunctionManager {
    private static final Map<ResourceLocation, LootFunction.Serializer<?>> BY_NAME = new HashMap<>();
    private static final Map<Class<?>, LootFunction.Serializer<?>> BY_CLASS = new HashMap<>();

    /** registerFunction */
    public static <T extends LootFunction> void func_186582_a(LootFunction.Serializer<? extends T> serializer) {
        ResourceLocation name = serializer.func_186529_a();
        if (BY_NAME.containsKey(name))
            throw new IllegalArgumentException("Can't re-register item function name " + name);
        if (BY_CLASS.containsKey(serializer.func_186531_b()))
            throw new IllegalArgumentException("Can't re-register item function class " + serializer.func_186531_b().getName());
        BY_NAME.put(name, serializer);
        BY_CLASS.put(serializer.func_186531_b(), serializer);
        Loader.instance().note("loot functions", name);
    }

    /** getSerializerForName */
    public static LootFunction.Serializer<?> func_186583_a(ResourceLocation location) {
        LootFunction.Serializer<?> s = BY_NAME.get(location);
        if (s == null)
            throw new IllegalArgumentException("Unknown loot item function '" + location + "'");
        return s;
    }

    /** getSerializerFor */
    public static LootFunction.Serializer<?> func_186584_a(LootFunction function) {
        LootFunction.Serializer<?> s = BY_CLASS.get(function.getClass());
        if (s == null)
            throw new IllegalArgumentException("Unknown loot item function " + function);
        return s;
    }
}
