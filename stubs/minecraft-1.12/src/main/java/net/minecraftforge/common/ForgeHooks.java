// Stand-in for Forge's ForgeHooks: Forge's game hooks the project calls.
package net.minecraftforge.common;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ForgeHooks {
    /** What stays in each grid slot after crafting: the item's container item. */
    public static NonNullList<ItemStack> defaultRecipeGetRemainingItems(InventoryCrafting inv) {
        NonNullList<ItemStack> ret = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < ret.size(); i++)
            ret.set(i, inv.func_70301_a(i).func_77973_b().getContainerItem(inv.func_70301_a(i)));
        return ret;
    }
}
