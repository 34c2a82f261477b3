// Stand-in for Minecraft's WorldData: what the world save says of itself.
package net.minecraft.world.level.storage;

public interface WorldData {
    /** getLevelName */
    String m_5462_();
}
