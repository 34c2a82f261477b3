package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.animal.Bee;

/**
 * Helpers for the game's mobs ("non-player entities").
 */
public final class NPE {
    @Nullable
    public static Mob getOrNull(@Nullable final Entity e) {
        return e instanceof Mob m ? m : null;
    }

    /**
     * Makes the mob forget its target; 2 also calms a neutral mob.
     */
    public static void clearAttackTarget(final Mob mob, final int how) {
        mob.m_6710_(null);
        mob.m_21561_(false);
        if (how > 1 && mob instanceof NeutralMob n) n.m_21662_();
    }

    /**
     * Heals a bee by the amount (a negative amount: fully); false for anything else.
     */
    public static boolean healBee(@Nullable final LivingEntity e, final float amount) {
        if (!(e instanceof Bee bee)) return false;
        healIfHurt(bee, amount < 0 ? bee.m_21233_() : amount);
        return true;
    }

    public static void healIfHurt(final LivingEntity e, final float amount) {
        if (e.m_21223_() < e.m_21233_()) e.m_5634_(amount);
    }

    /**
     * A witch, by kind (or, loosely, by the kind's name).
     */
    public static boolean isaWitch(@Nullable final Entity e, final boolean loosely) {
        if (e == null) return false;
        final String kind = String.valueOf(EntityType.m_20613_(e.m_6095_()));
        return kind.equals("minecraft:witch") || (loosely && kind.contains("witch"));
    }

    private NPE() { }
}
