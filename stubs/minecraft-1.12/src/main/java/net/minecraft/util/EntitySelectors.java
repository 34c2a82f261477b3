// Stand-in for Minecraft's EntitySelectors: entity filters.
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

public class EntitySelectors {
    /** HAS_INVENTORY: living entities that are inventories */
    public static final Predicate<Entity> field_96566_b = entity -> entity instanceof IInventory && entity.func_70089_S();

    /** CAN_AI_TARGET: anything but players in creative or spectator mode */
    public static final Predicate<Entity> field_188444_d = entity -> !(entity instanceof EntityPlayer) || !((EntityPlayer) entity).func_175149_v() && !((EntityPlayer) entity).func_184812_l_();
}
