// Stand-in for Minecraft's ItemBook: a book, which the enchanting table takes.
package net.minecraft.item;

public class ItemBook extends Item {
    @Override
    public boolean func_77616_k(ItemStack stack) {
        return stack.func_190916_E() == 1;
    }

    @Override
    public int func_77619_b() {
        return 1;
    }
}
