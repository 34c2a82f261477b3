// Stand-in for Minecraft's IItemColor: an item stack's tint.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    /** colorMultiplier */
    int func_186726_a(ItemStack stack, int tintIndex);
}
