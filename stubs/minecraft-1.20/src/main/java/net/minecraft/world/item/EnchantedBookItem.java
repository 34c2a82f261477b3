// Stand-in for Minecraft's EnchantedBookItem: a book that stores enchantments in "StoredEnchantments".
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    /** getEnchantments */
    public static ListTag m_41163_(ItemStack book) {
        CompoundTag tag = book.m_41783_();
        return tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    /** addEnchantment */
    public static void m_41153_(ItemStack book, EnchantmentInstance ei) {
        ListTag list = m_41163_(book);
        // This always appends, while the game keeps one entry per enchantment and only raises its
        // level when the new one is higher.
        list.add(EnchantmentHelper.m_182443_(ForgeRegistries.ENCHANTMENTS.getKey(ei.f_44947_), ei.f_44948_));
        book.m_41784_().m_128365_("StoredEnchantments", list);
    }

    /** createForEnchantment */
    public static ItemStack m_41161_(EnchantmentInstance ei) {
        ItemStack book = new ItemStack(Items.f_42690_);
        m_41153_(book, ei);
        return book;
    }
}
