// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers callers name.
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.ConsumeItemTrigger;
import net.minecraft.advancements.criterion.FilledBucketTrigger;
import net.minecraft.advancements.criterion.ItemDurabilityTrigger;
import net.minecraft.advancements.criterion.PlacedBlockTrigger;

/**
 * Only four of Minecraft's triggers are here, and each one's trigger method does nothing.
 */
public class CriteriaTriggers {
    /** ITEM_DURABILITY_CHANGED */
    public static final ItemDurabilityTrigger field_193132_s = new ItemDurabilityTrigger();
    /** PLACED_BLOCK */
    public static final PlacedBlockTrigger field_193137_x = new PlacedBlockTrigger();
    /** CONSUME_ITEM */
    public static final ConsumeItemTrigger field_193138_y = new ConsumeItemTrigger();
    /** FILLED_BUCKET */
    public static final FilledBucketTrigger field_204813_j = new FilledBucketTrigger();
}
