// Stand-in for Minecraft's EntitySelectors: shared entity tests.
package net.minecraft.util;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public final class EntitySelectors {
    /** IS_ALIVE */
    public static final Predicate<Entity> field_94557_a = e -> e != null && e.func_70089_S();
    /** NOT_SPECTATING */
    public static final Predicate<Entity> field_180132_d = e -> !(e instanceof EntityPlayer) || !((EntityPlayer) e).func_175149_v();
    /** CAN_AI_TARGET: alive, and no player in creative or spectator mode */
    public static final Predicate<Entity> field_188444_d = e -> e != null && e.func_70089_S()
            && (!(e instanceof EntityPlayer) || (!((EntityPlayer) e).func_175149_v() && !((EntityPlayer) e).func_184812_l_()));

    private EntitySelectors() {
    }
}
