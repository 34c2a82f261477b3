// Stand-in for Minecraft's WorldInfo: a world's name, seed and rules.
package net.minecraft.world.storage;

import net.minecraft.world.GameRules;

public class WorldInfo {
    private final String name;
    private final GameRules rules = new GameRules();

    public WorldInfo(String name) {
        this.name = name;
    }

    /** getWorldName */
    public String func_76065_j() {
        return name;
    }

    /** getGameRulesInstance */
    public GameRules func_82574_x() {
        return rules;
    }
}
