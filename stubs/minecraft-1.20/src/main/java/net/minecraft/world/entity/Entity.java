// Stand-in for Minecraft's Entity: something placed in a level, at a position, maybe wet or freezing.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected Level level;
    private BlockPos position = new BlockPos(0, 64, 0);
    private boolean inWater;
    private int ticksFrozen;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** getLevel */
    public Level m_20193_() {
        return level;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return position;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isInWaterOrRain */
    public boolean m_20070_() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    /** getTicksFrozen */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** setTicksFrozen */
    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    /** getPercentFrozen: frozen ticks over the 140 it takes to freeze */
    public float m_146889_() {
        return Math.min(ticksFrozen, 140) / 140f;
    }
}
