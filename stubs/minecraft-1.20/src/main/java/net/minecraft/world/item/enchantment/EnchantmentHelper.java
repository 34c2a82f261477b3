// Stand-in for Minecraft's EnchantmentHelper: reads and writes a stack's enchantment list.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    /** getEnchantments */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> found = new LinkedHashMap<>();
        if (stack.m_41783_() != null) {
            ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
            for (int i = 0; i < list.size(); i++) {
                Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(ResourceLocation.m_135820_(list.m_128728_(i).m_128461_("id")));
                if (e != null)
                    found.put(e, list.m_128728_(i).m_128451_("lvl"));
            }
        }
        return found;
    }

    /** setEnchantments */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)));
            entry.m_128405_("lvl", lvl);
            list.add(entry);
        });
        if (list.isEmpty()) {
            if (stack.m_41783_() != null)
                stack.m_41783_().m_128473_("Enchantments");
        } else
            stack.m_41784_().m_128365_("Enchantments", list);
    }

    /** Forge's getTagEnchantmentLevel: the enchantment's level on the stack, 0 when absent. */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }
}
