// Stand-in for Minecraft's IChunkProvider: the chunks of a world; the stand-in world keeps its blocks itself.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
