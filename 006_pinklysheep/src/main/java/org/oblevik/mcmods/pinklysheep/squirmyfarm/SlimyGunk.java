package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * The slimy gunk every squirmy farm gives off as its squirmies grow.
 */
public final class SlimyGunk extends PinklyItem {

    public SlimyGunk() {
        super("slimy_gunk");
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    /** The gunk a farm of the given squirmies gives off; empty for none or an unknown kind. */
    public static ItemStack create(int amount, SquirmyType type) {
        if (amount <= 0 || type == null || type == SquirmyType.UNKNOWN) {
            return MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return new ItemStack(PinklyItems.slimy_gunk, amount);
    }
}
