// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers that callers name.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;

public class CriteriaTriggers {
    /** CONSUME_ITEM */
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();
}
