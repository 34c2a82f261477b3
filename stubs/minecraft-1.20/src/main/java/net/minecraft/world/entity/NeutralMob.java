// Stand-in for Minecraft's NeutralMob: a mob that angers at whoever hurts it.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

public interface NeutralMob {
    /** getRemainingPersistentAngerTime */
    int m_6784_();

    /** setRemainingPersistentAngerTime */
    void m_7870_(int ticks);

    /** getPersistentAngerTarget */
    @Nullable
    UUID m_6120_();

    /** setPersistentAngerTarget */
    void m_6925_(@Nullable UUID target);

    /** isAngryAt */
    default boolean m_21674_(LivingEntity entity) {
        return m_6784_() > 0 && entity.m_20148_().equals(m_6120_());
    }

    /** stopBeingAngry */
    default void m_21662_() {
        m_6925_(null);
        m_7870_(0);
    }
}
