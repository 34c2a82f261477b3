// Stand-in for Minecraft's BiomeDecorator: how many trees and plants a biome gets.
package net.minecraft.world.biome;

public class BiomeDecorator {
    /** treesPerChunk */
    public int field_76832_z;
}
