// Stand-in for Minecraft's IBehaviorDispenseItem: what a dispenser does with one kind of item.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public interface IBehaviorDispenseItem {
    /** dispense: returns what stays in the dispenser slot */
    ItemStack func_82482_a(IBlockSource source, ItemStack stack);
}
