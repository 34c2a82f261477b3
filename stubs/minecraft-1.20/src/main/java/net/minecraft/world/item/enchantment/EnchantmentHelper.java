// Stand-in for Minecraft's EnchantmentHelper: the enchantments kept in an item's "Enchantments" (or a book's "StoredEnchantments") list.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    /** storeEnchantment: the entry that stands for an enchantment at a level */
    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    /** getEnchantmentId */
    public static ResourceLocation m_182446_(CompoundTag entry) {
        return ResourceLocation.m_135820_(entry.m_128461_("id"));
    }

    /** getEnchantmentLevel(entry) */
    public static int m_182438_(CompoundTag entry) {
        return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
    }

    /** deserializeEnchantments */
    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = m_182446_(entry);
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null)
                map.put(e, m_182438_(entry));
        }
        return map;
    }

    /** getEnchantments: an enchanted book's stored ones, else the item's own */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        return m_44882_(list);
    }

    /** setEnchantments */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        boolean book = stack.m_150930_(Items.f_42690_);
        enchantments.forEach((e, lvl) -> {
            if (e != null) {
                list.add(m_182443_(ForgeRegistries.ENCHANTMENTS.getKey(e), lvl));
            }
        });
        if (list.isEmpty())
            stack.m_41749_(book ? "StoredEnchantments" : "Enchantments");
        else
            stack.m_41784_().m_128365_(book ? "StoredEnchantments" : "Enchantments", list);
    }

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : m_44882_(stack.m_41785_()).getOrDefault(enchantment, 0);
    }

    /** Forge's getTagEnchantmentLevel: the level written in the item's data */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return m_44843_(enchantment, stack);
    }

    /** hasBindingCurse */
    public static boolean m_44920_(ItemStack stack) {
        return m_44843_(Enchantments.f_44975_, stack) > 0;
    }

    /** hasVanishingCurse */
    public static boolean m_44924_(ItemStack stack) {
        return m_44843_(Enchantments.f_44963_, stack) > 0;
    }
}
