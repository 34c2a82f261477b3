// Stand-in for Minecraft's EntitySelectors: entity filters.
package net.minecraft.util;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;

public class EntitySelectors {
    /** HAS_INVENTORY: living entities that are inventories */
    public static final Predicate<Entity> field_96566_b = entity -> entity instanceof IInventory && entity.func_70089_S();
}
