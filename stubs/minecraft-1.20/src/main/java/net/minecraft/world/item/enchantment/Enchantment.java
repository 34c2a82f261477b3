// Stand-in for Minecraft's Enchantment: a kind of enchantment and the slots it works in.
package net.minecraft.world.item.enchantment;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    private final EquipmentSlot[] slots;

    protected Enchantment(EquipmentSlot... slots) {
        this(EnchantmentCategory.BREAKABLE, 1, false, false, slots);
    }

    private Enchantment(EnchantmentCategory category, int maxLevel, boolean curse, boolean treasure, EquipmentSlot... slots) {
        this.f_44672_ = category;
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.treasure = treasure;
        this.slots = slots;
    }

    /** getSlotItems: what the entity holds or wears in this enchantment's slots. */
    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : slots) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_())
                items.put(slot, stack);
        }
        return items;
    }
    /** category */
    public final EnchantmentCategory f_44672_;
    private final int maxLevel;
    private final boolean curse;
    private final boolean treasure;

    public Enchantment(EnchantmentCategory category, int maxLevel, boolean curse, boolean treasure) {
        // Slots come from the category; vanilla subclasses pass their own, so Feather Falling
        // there lists all four armour slots.
        this(category, maxLevel, curse, treasure, switch (category) {
        case ARMOR_FEET -> new EquipmentSlot[] { EquipmentSlot.FEET };
        case ARMOR_LEGS -> new EquipmentSlot[] { EquipmentSlot.LEGS };
        case ARMOR_CHEST -> new EquipmentSlot[] { EquipmentSlot.CHEST };
        case ARMOR_HEAD -> new EquipmentSlot[] { EquipmentSlot.HEAD };
        case ARMOR, WEARABLE -> new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
        default -> EquipmentSlot.values();
        });
    }

    /** getMinLevel */
    public int m_44702_() {
        return 1;
    }

    /** getMaxLevel */
    public int m_6586_() {
        return maxLevel;
    }

    /** getDescriptionId */
    public String m_44704_() {
        var id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        // Vanilla instead yields unregistered_sadface for a missing id and replaces slashes in the
        // path with dots.
        return "enchantment." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) {
        return f_44672_.m_7454_(stack.m_41720_());
    }

    /** Forge's canApplyAtEnchantingTable */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return m_6081_(stack);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }

    /** getFullname: the name, with the level in roman numerals unless the enchantment has one level */
    public net.minecraft.network.chat.Component m_44700_(int level) {
        // No colour is set; vanilla makes curses red and others gray.
        net.minecraft.network.chat.MutableComponent name = net.minecraft.network.chat.Component.m_237115_(m_44704_());
        if (level != 1 || m_6586_() != 1)
            name.m_7220_(net.minecraft.network.chat.Component.m_237113_(" ")).m_7220_(net.minecraft.network.chat.Component.m_237115_("enchantment.level." + level));
        return name;
    }
}
