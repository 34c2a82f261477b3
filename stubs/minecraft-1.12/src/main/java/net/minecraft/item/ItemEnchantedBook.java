// Stand-in for Minecraft's ItemEnchantedBook: a book that carries stored enchantments.
package net.minecraft.item;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemEnchantedBook extends Item {
    public ItemEnchantedBook() {
        func_77625_d(1);
    }

    /** getEnchantments */
    public static NBTTagList func_92110_g(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null ? tag.func_150295_c("StoredEnchantments", 10) : new NBTTagList();
    }

    /** addEnchantment: stores it, or raises a stored one to the higher level */
    public static void func_92115_a(ItemStack stack, EnchantmentData data) {
        NBTTagList list = func_92110_g(stack);
        int id = Enchantment.func_185258_b(data.field_76302_b);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (entry.func_74765_d("id") == id) {
                if (entry.func_74765_d("lvl") < data.field_76303_c)
                    entry.func_74777_a("lvl", (short) data.field_76303_c);
                return;
            }
        }
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) id);
        entry.func_74777_a("lvl", (short) data.field_76303_c);
        list.func_74742_a(entry);
        stack.func_77983_a("StoredEnchantments", list);
    }

    /** getEnchantedItemStack */
    public static ItemStack func_92111_a(EnchantmentData data) {
        ItemStack book = new ItemStack(Items.field_151134_bR);
        func_92115_a(book, data);
        return book;
    }
}
