// Stand-in for Minecraft's ExperienceOrb: dropped experience points.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    /** value */
    public int f_20770_;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        m_6034_(x, y, z);
        this.f_20770_ = value;
    }

    /** getValue */
    public int m_20801_() {
        return f_20770_;
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
        tag.m_128376_("Value", (short) f_20770_);
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
        f_20770_ = tag.m_128448_("Value");
    }
}
