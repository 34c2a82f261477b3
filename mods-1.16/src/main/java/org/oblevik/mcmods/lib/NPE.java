package org.oblevik.mcmods.lib;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.IronGolemEntity;

/**
 * Non-player entity checks.
 */
public final class NPE {

    /**
     * An iron golem guarding a village: a living one unless dead ones count, and one the village
     * made itself unless player-made ones count.
     */
    public static boolean isVillageProtector(Entity e, boolean aliveOnly, boolean playerMadeToo) {
        return e instanceof IronGolemEntity && (!aliveOnly || e.func_70089_S())
                && (playerMadeToo || !((IronGolemEntity) e).func_70850_q());
    }

    private NPE() {
    }
}
