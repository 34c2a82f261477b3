// Stand-in for Minecraft's EnchantmentHelper: reads and writes a stack's enchantment list.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Items;

/**
 * Reads and writes a stack's enchantment list in its tag; unlike Minecraft, getEnchantments does
 * not clamp levels to 0..255, so a level is returned exactly as stored.
 */
public class EnchantmentHelper {
    /** getEnchantments */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> found = new LinkedHashMap<>();
        if (stack.m_41783_() != null) {
            // an enchanted book keeps its enchantments as stored ones
            ListTag list = stack.m_41783_().m_128437_(stack.m_150930_(net.minecraft.world.item.Items.f_42690_) ? "StoredEnchantments" : "Enchantments", 10);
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
            // Writes the level as an int tag, where Minecraft stores it as a short.
            entry.m_128405_("lvl", lvl);
            list.add(entry);
        });
        // For a book this replaces the stored list, and an empty map removes it; Minecraft instead
        // adds each entry to the stored list and removes only Enchantments.
        String key = stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments";
        if (list.isEmpty()) {
            if (stack.m_41783_() != null)
                stack.m_41783_().m_128473_(key);
        } else
            stack.m_41784_().m_128365_(key, list);
    }

    /** Forge's getTagEnchantmentLevel: the enchantment's level on the stack, 0 when absent. */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }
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

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : m_44882_(stack.m_41785_()).getOrDefault(enchantment, 0);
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
