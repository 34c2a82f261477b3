// Stand-in for Minecraft's WorldInfo: a world's name, spawn point, time, weather, type and difficulty.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldType;

public class WorldInfo {
    private final String name;
    private int spawnX, spawnY = 64, spawnZ;
    private long totalTime, worldTime;
    private boolean raining, thundering;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private GameType gameType = GameType.SURVIVAL;
    private WorldType type = WorldType.field_77137_b;

    public WorldInfo(String name) {
        this.name = name;
    }

    /** getWorldName */
    public String func_76065_j() {
        return name;
    }

    /** getSpawnX, getSpawnY, getSpawnZ */
    public int func_76079_c() {
        return spawnX;
    }

    public int func_76075_d() {
        return spawnY;
    }

    public int func_76074_e() {
        return spawnZ;
    }

    /** setSpawn */
    public void func_176143_a(net.minecraft.util.math.BlockPos pos) {
        spawnX = pos.func_177958_n();
        spawnY = pos.func_177956_o();
        spawnZ = pos.func_177952_p();
    }

    /** getWorldTotalTime */
    public long func_82573_f() {
        return totalTime;
    }

    /** setWorldTotalTime */
    public void func_82572_b(long time) {
        totalTime = time;
    }

    /** getWorldTime */
    public long func_76073_f() {
        return worldTime;
    }

    /** setWorldTime */
    public void func_76068_b(long time) {
        worldTime = time;
    }

    /** isRaining */
    public boolean func_76059_o() {
        return raining;
    }

    /** setRaining */
    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    /** isThundering */
    public boolean func_76061_m() {
        return thundering;
    }

    /** setThundering */
    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    /** getDifficulty */
    public EnumDifficulty func_176130_y() {
        return difficulty;
    }

    /** setDifficulty */
    public void func_176144_a(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** getGameType */
    public GameType func_76077_q() {
        return gameType;
    }

    /** getTerrainType */
    public WorldType func_76067_t() {
        return type;
    }
}
