// Stand-in for Minecraft's ItemElytra: elytra, usable until nearly broken.
package net.minecraft.item;

public class ItemElytra extends Item {
    public ItemElytra() {
        func_77625_d(1);
        func_77656_e(432);
    }

    /** isUsable */
    public static boolean func_185069_d(ItemStack stack) {
        return stack.func_77952_i() < stack.func_77958_k() - 1;
    }
}
