// Stand-in for Tough As Nails' TANEnchantments: Thermal Tuning, which works on chest armour.
package toughasnails.api.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TANEnchantments {
    public static final RegistryObject<Enchantment> THERMAL_TUNING;

    static {
        ResourceLocation id = new ResourceLocation("toughasnails", "thermal_tuning");
        ForgeRegistries.ENCHANTMENTS.register(id, new Enchantment(EquipmentSlot.CHEST) {
        });
        THERMAL_TUNING = RegistryObject.create(id, ForgeRegistries.ENCHANTMENTS);
    }
}
