// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers callers name.
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.ItemDurabilityTrigger;

public class CriteriaTriggers {
    /** ITEM_DURABILITY_CHANGED */
    public static final ItemDurabilityTrigger field_193132_s = new ItemDurabilityTrigger();
}
