// Stand-in for Minecraft's SoundCategory: the volume groups sounds play in.
package net.minecraft.util;

public enum SoundCategory {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
