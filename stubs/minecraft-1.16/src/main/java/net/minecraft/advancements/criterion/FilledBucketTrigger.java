// Stand-in for Minecraft's FilledBucketTrigger: no advancement is loaded that listens to it, so triggering grants nothing.
package net.minecraft.advancements.criterion;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;

public class FilledBucketTrigger {
    /** trigger */
    public void func_204817_a(ServerPlayerEntity player, ItemStack stack) {
    }
}
