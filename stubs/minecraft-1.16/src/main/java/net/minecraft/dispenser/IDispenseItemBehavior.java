// Stand-in for Minecraft's IDispenseItemBehavior: what a dispenser does with the stack it shoots.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public interface IDispenseItemBehavior {
    /** dispense: returns what stays in the dispenser's slot. */
    ItemStack dispense(IBlockSource source, ItemStack stack);
}
