// Stand-in for Minecraft's GameRules: named rules, as text, with vanilla's defaults.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        for (String on : new String[] { "doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops", "naturalRegeneration", "doDaylightCycle", "sendCommandFeedback" })
            rules.put(on, "true");
        for (String off : new String[] { "keepInventory", "doLimitedCrafting" })
            rules.put(off, "false");
    }

    /** setOrCreateGameRule */
    public void func_82764_b(String name, String value) {
        rules.put(name, value);
    }

    /** getBoolean: false for a rule never set */
    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

}
