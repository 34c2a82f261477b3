// Stand-in for Minecraft's ItemEnchantedBook: a book that carries stored enchantments.
package net.minecraft.item;

public class ItemEnchantedBook extends Item {
    public ItemEnchantedBook() {
        func_77625_d(1);
    }
}
