// Stand-in for Minecraft's Enchantment: an enchantment kind with its category and level range.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    /** category */
    public final EnchantmentCategory f_44672_;
    private final int maxLevel;
    private final boolean curse;
    private final boolean treasure;

    public Enchantment(EnchantmentCategory category, int maxLevel, boolean curse, boolean treasure) {
        this.f_44672_ = category;
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.treasure = treasure;
    }

    /** getMinLevel */
    public int m_44702_() {
        return 1;
    }

    /** getMaxLevel */
    public int m_6586_() {
        return maxLevel;
    }

    /** isCurse */
    public boolean m_6589_() {
        return curse;
    }

    /** isTreasureOnly */
    public boolean m_6591_() {
        return treasure;
    }

    /** getDescriptionId */
    public String m_44704_() {
        var id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return "enchantment." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }

    /** getFullname */
    public Component m_44700_(int level) {
        return Component.m_237115_(m_44704_()).m_130946_(level == 1 && maxLevel == 1 ? "" : " " + level);
    }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) {
        return f_44672_.m_7454_(stack.m_41720_());
    }

    /** Forge's canApplyAtEnchantingTable */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return m_6081_(stack);
    }

    /** isCompatibleWith */
    public final boolean m_44695_(Enchantment other) {
        return this != other;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }
}
