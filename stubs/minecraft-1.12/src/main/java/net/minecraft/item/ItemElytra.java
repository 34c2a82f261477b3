// Stand-in for Minecraft's ItemElytra: the item type, for type checks and its static helpers.
package net.minecraft.item;

public class ItemElytra extends Item {
    public ItemElytra() {
        func_77625_d(1);
        func_77656_e(432);
    }

    /** isUsable: not about to break */
    public static boolean func_185069_d(ItemStack stack) {
        return stack.func_77952_i() < stack.func_77958_k() - 1;
    }
}
