// Stand-in for Minecraft's GameRules: the named rules of a world, with vanilla's defaults.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.LinkedHashMap;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        for (String rule : new String[] { "doMobLoot", "doTileDrops", "doMobSpawning", "doEntityDrops", "doDaylightCycle", "keepInventory" })
            rules.put(rule, "keepInventory".equals(rule) ? "false" : "true");
    }

    /** setOrCreateGameRule */
    public void func_82764_b(String key, String value) {
        rules.put(key, value);
    }

    /** getBoolean */
    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

    /** hasRule */
    public boolean func_82765_e(String name) {
        return rules.containsKey(name);
    }

    /** getInt */
    public int func_180263_c(String name) {
        try {
            return Integer.parseInt(rules.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
