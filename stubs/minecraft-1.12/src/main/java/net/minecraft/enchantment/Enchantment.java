// Stand-in for Minecraft's Enchantment: an enchantment type, registered in the enchantments registry.
package net.minecraft.enchantment;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        /** getWeight */
        public int func_185270_a() {
            return weight;
        }
    }

    private final EntityEquipmentSlot[] applicableEquipmentTypes;
    private final Rarity rarity;
    /** type */
    public EnumEnchantmentType field_77351_y;

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity;
        this.field_77351_y = type;
        this.applicableEquipmentTypes = slots;
    }

    /** getRarity */
    public Rarity func_77324_c() {
        return rarity;
    }
}
