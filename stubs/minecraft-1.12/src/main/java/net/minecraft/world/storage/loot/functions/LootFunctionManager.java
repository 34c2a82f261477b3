// Stand-in for Minecraft's LootFunctionManager: loot function serializers by name and by class.
package net.minecraft.world.storage.loot.functions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public class LootFunctionManager {
    private static final Map<ResourceLocation, LootFunction.Serializer<?>> NAME_TO_SERIALIZER = new HashMap<>();
    private static final Map<Class<? extends LootFunction>, LootFunction.Serializer<?>> CLASS_TO_SERIALIZER = new HashMap<>();

    static {
        // Minecraft also registers further functions here, such as enchant_randomly, furnace_smelt
        // and looting_enchant; this stub registers only these five, so other names are unknown.
        func_186582_a(new SetCount.Serializer());
        func_186582_a(new SetMetadata.Serializer());
        func_186582_a(new SetDamage.Serializer());
        func_186582_a(new SetNBT.Serializer());
        func_186582_a(new EnchantWithLevels.Serializer());
    }

    /** registerFunction */
    public static <T extends LootFunction> void func_186582_a(LootFunction.Serializer<? extends T> serializer) {
        ResourceLocation name = serializer.func_186529_a();
        Class<T> type = (Class<T>) serializer.func_186531_b();
        if (NAME_TO_SERIALIZER.containsKey(name))
            throw new IllegalArgumentException("Can't re-register item function name " + name);
        if (CLASS_TO_SERIALIZER.containsKey(type))
            throw new IllegalArgumentException("Can't re-register item function class " + type.getName());
        NAME_TO_SERIALIZER.put(name, serializer);
        CLASS_TO_SERIALIZER.put(type, serializer);
        if (!"minecraft".equals(name.func_110624_b()))
            Loader.instance().note("loot functions", name);
    }

    /** getSerializerForName */
    public static LootFunction.Serializer<?> func_186583_a(ResourceLocation name) {
        LootFunction.Serializer<?> serializer = NAME_TO_SERIALIZER.get(name);
        if (serializer == null)
            throw new IllegalArgumentException("Unknown loot item function '" + name + "'");
        return serializer;
    }

    /** getSerializerFor */
    @SuppressWarnings("unchecked")
    public static <T extends LootFunction> LootFunction.Serializer<T> func_186581_a(T function) {
        LootFunction.Serializer<T> serializer = (LootFunction.Serializer<T>) CLASS_TO_SERIALIZER.get(function.getClass());
        if (serializer == null)
            throw new IllegalArgumentException("Unknown loot item function " + function);
        return serializer;
    }
}
