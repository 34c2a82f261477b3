// Stand-in for Minecraft's MapStorage: named saved-data objects of a world, kept while the world is loaded.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    /** getOrLoadData */
    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        return type.isInstance(data) ? data : null;
    }

    /** setData */
    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }
}
