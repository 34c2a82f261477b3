// Stand-in for Minecraft's WorldInfo: a world's name, rules, spawn point, weather and difficulty; a default world, not hardcore.
package net.minecraft.world.storage;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.WorldType;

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

    private final BlockPos spawn = new BlockPos(0, 64, 0);
    private boolean raining, thundering;

    /** getSpawnX */
    public int func_76079_c() {
        return spawn.func_177958_n();
    }

    /** getSpawnY */
    public int func_76075_d() {
        return spawn.func_177956_o();
    }

    /** getSpawnZ */
    public int func_76074_e() {
        return spawn.func_177952_p();
    }

    /** isHardcoreModeEnabled: the host's worlds are not */
    public boolean func_76093_s() {
        return false;
    }

    /** getTerrainType: the host's worlds are of the default type */
    public WorldType func_76067_t() {
        return WorldType.field_77137_b;
    }

    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    /** getDifficulty */
    public EnumDifficulty func_176130_y() {
        return difficulty;
    }

    /** setDifficulty */
    public void func_176144_a(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

}
