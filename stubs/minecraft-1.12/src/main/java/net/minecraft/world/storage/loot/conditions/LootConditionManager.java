// Stand-in for Minecraft's LootConditionManager: the kinds of loot conditions, by name and class.
package net.minecraft.world.storage.loot.conditions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import java.util.Random;
import net.minecraft.world.storage.loot.LootContext;

public class LootConditionManager {
    /**
     * Minecraft registers its own condition kinds, such as killed_by_player, at class load; here
     * both maps start empty, so such names stay unknown.
     */
    private static final Map<ResourceLocation, LootCondition.Serializer<?>> BY_NAME = new HashMap<>();
    private static final Map<Class<?>, LootCondition.Serializer<?>> BY_CLASS = new HashMap<>();

    /** registerCondition */
    public static <T extends LootCondition> void func_186639_a(LootCondition.Serializer<? extends T> serializer) {
        ResourceLocation name = serializer.func_186602_a();
        if (BY_NAME.containsKey(name))
            throw new IllegalArgumentException("Can't re-register item condition name " + name);
        if (BY_CLASS.containsKey(serializer.func_186604_b()))
            throw new IllegalArgumentException("Can't re-register item condition class " + serializer.func_186604_b().getName());
        BY_NAME.put(name, serializer);
        BY_CLASS.put(serializer.func_186604_b(), serializer);
        Loader.instance().note("loot conditions", name);
    }

    /** getSerializerForName */
    public static LootCondition.Serializer<?> func_186641_a(ResourceLocation location) {
        LootCondition.Serializer<?> s = BY_NAME.get(location);
        if (s == null)
            throw new IllegalArgumentException("Unknown loot item condition '" + location + "'");
        return s;
    }

}
