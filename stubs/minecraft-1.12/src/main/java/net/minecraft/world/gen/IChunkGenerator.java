// Stand-in for Minecraft's IChunkGenerator: what generates a world's terrain; the stand-in generates none.
package net.minecraft.world.gen;

public interface IChunkGenerator {
}
