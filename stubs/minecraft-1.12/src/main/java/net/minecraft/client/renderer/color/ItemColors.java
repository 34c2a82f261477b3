// Stand-in for Minecraft's ItemColors: the tint handlers by item.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new HashMap<>();

    /** colorMultiplier: white when no handler is registered */
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.func_77973_b());
        return color == null ? -1 : color.func_186726_a(stack, tintIndex);
    }

    /** registerItemColorHandler */
    public void func_186730_a(IItemColor color, Item... items) {
        for (Item item : items)
            colors.put(item, color);
    }
}
