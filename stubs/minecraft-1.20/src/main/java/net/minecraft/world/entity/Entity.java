// Stand-in for Minecraft's Entity: something placed in a level, at a position, with an id, maybe wet or freezing.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /** level: open up to 1.19, as the callers read it. */
    public Level f_19853_;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 64, 0);
    private boolean removed;
    private boolean inWater;
    private int ticksFrozen;

    protected Entity(Level level) {
        this.f_19853_ = level;
    }

    /** level */
    public Level m_9236_() {
        return f_19853_;
    }

    /** getLevel (before 1.20) */
    public Level m_20193_() {
        return f_19853_;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    /** getX */
    public double m_20185_() {
        return position.x;
    }

    /** getY */
    public double m_20186_() {
        return position.y;
    }

    /** getZ */
    public double m_20189_() {
        return position.z;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** discard: removed from its level. */
    public void m_146870_() {
        removed = true;
        f_19853_.getEntities().remove(this);
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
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
