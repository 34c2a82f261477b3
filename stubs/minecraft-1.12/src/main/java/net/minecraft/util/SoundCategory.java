// Stand-in for Minecraft's SoundCategory: sound volumes; nothing is played.
package net.minecraft.util;

public enum SoundCategory {
    MASTER,
    MUSIC,
    RECORDS,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT,
    VOICE;
}
