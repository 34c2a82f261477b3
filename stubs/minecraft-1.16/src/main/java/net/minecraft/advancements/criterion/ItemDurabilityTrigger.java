// Stand-in for Minecraft's ItemDurabilityTrigger: no advancement is loaded that listens to it, so triggering grants nothing.
package net.minecraft.advancements.criterion;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;

public class ItemDurabilityTrigger {
    /** trigger */
    public void func_193158_a(ServerPlayerEntity player, ItemStack stack, int newDamage) {
    }
}
