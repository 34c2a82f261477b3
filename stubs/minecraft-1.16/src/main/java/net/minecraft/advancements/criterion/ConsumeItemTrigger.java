// Stand-in for Minecraft's ConsumeItemTrigger: no advancement is loaded that listens to it, so triggering grants nothing.
package net.minecraft.advancements.criterion;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;

public class ConsumeItemTrigger {
    /** trigger */
    public void func_193148_a(ServerPlayerEntity player, ItemStack stack) {
    }
}
