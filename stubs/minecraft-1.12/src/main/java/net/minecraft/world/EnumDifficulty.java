// Stand-in for Minecraft's EnumDifficulty: the difficulty.
package net.minecraft.world;

public enum EnumDifficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

}
