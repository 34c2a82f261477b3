// Stand-in for Minecraft's GameRules: the named rules of a world, with vanilla's defaults.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        for (String rule : new String[] { "doMobLoot", "doTileDrops", "doMobSpawning", "doEntityDrops", "doDaylightCycle", "keepInventory" })
            rules.put(rule, "keepInventory".equals(rule) ? "false" : "true");
    }

    /** getBoolean */
    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }
}
