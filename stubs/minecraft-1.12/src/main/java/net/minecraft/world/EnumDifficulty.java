// Stand-in for Minecraft's EnumDifficulty: the game difficulties.
package net.minecraft.world;

public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
