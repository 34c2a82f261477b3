// Stand-in for Minecraft's ArmorItem: armour of a material for one slot, giving armour, toughness and knockback resistance there.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Unlike the game's armour, this stub has no use or dispenser behaviour, so right-clicking or
 * dispensing a piece never puts it on.
 */
public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"), LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() {
            return slot;
        }

    }

    private static final UUID[] MODIFIER_UUIDS = { UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150") };
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    /** getMaterial */
    public ArmorMaterial m_40401_() {
        return material;
    }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() {
        return type.m_266308_();
    }

    /** getDefense */
    public int m_40404_() {
        return material.m_7366_(type);
    }

    /** getToughness */
    public float m_40405_() {
        return material.m_6651_();
    }

    /** getDefaultAttributeModifiers */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != m_40402_())
            return super.m_7167_(slot);
        UUID id = MODIFIER_UUIDS[3 - type.ordinal()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", m_40404_(), AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", m_40405_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0)
            b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        return b.build();
    }
}
