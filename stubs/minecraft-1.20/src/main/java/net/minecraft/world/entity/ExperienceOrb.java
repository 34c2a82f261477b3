// Stand-in for Minecraft's ExperienceOrb: experience points lying in the world.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value;
    private int count = 1;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        this.value = value;
        setPos(x, y, z);
    }

    /** award: the experience is spawned at the point as one orb. */
    public static void m_147082_(ServerLevel level, Vec3 at, int amount) {
        if (amount > 0)
            level.addFreshEntity(new ExperienceOrb(level, at.f_82479_, at.f_82480_, at.f_82481_, amount));
    }

    /** getValue */
    public int m_20801_() {
        return value;
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag out) {
        out.m_128365_("Value", ShortTag.valueOf((short) value));
        out.m_128405_("Count", count);
    }
    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
        value = tag.m_128448_("Value");
    }
}
