// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers the project fires; each counts what set it off.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class CriteriaTriggers {
    /** CONSUME_ITEM */
    public static final ConsumeItemTrigger field_193138_y = new ConsumeItemTrigger();

    public static class ConsumeItemTrigger {
        /** The stacks players consumed, as fired. */
        public final List<ItemStack> fired = new ArrayList<>();

        /** trigger */
        public void func_193148_a(EntityPlayerMP player, ItemStack item) {
            fired.add(item.func_77946_l());
        }
    }
}
