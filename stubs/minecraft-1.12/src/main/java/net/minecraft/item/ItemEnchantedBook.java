// Stand-in for Minecraft's ItemEnchantedBook: a book holding stored enchantments.
package net.minecraft.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;

/**
 * Minecraft's class also marks a book with stored enchantments uncommon and lists those
 * enchantments in its tooltip; this stub leaves rarity and tooltip to Item.
 */
public class ItemEnchantedBook extends Item {
    public ItemEnchantedBook() {
        func_77625_d(1);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }

    /** getEnchantments */
    public static NBTTagList func_92110_g(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null ? tag.func_150295_c("StoredEnchantments", Constants.NBT.TAG_COMPOUND) : new NBTTagList();
    }

    /** addEnchantment: a higher level of an enchantment already there replaces it */
    public static void func_92115_a(ItemStack stack, EnchantmentData data) {
        NBTTagList list = func_92110_g(stack);
        boolean add = true;
        int id = Enchantment.func_185258_b(data.field_76302_b);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound e = list.func_150305_b(i);
            if (e.func_74765_d("id") == id) {
                if (e.func_74765_d("lvl") < data.field_76303_c)
                    e.func_74777_a("lvl", (short) data.field_76303_c);
                add = false;
                break;
            }
        }
        if (add) {
            NBTTagCompound e = new NBTTagCompound();
            e.func_74777_a("id", (short) id);
            e.func_74777_a("lvl", (short) data.field_76303_c);
            list.func_74742_a(e);
        }
        if (!stack.func_77942_o())
            stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("StoredEnchantments", list);
    }

    /** getEnchantedItemStack */
    public static ItemStack func_92111_a(EnchantmentData data) {
        ItemStack stack = new ItemStack(Items.field_151134_bR);
        func_92115_a(stack, data);
        return stack;
    }
}
