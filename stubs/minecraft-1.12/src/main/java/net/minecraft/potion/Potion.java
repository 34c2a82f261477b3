// Stand-in for Minecraft's Potion: a status effect type with its colour, attribute modifiers and instant or ticking action; registered in the potions registry.
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<>(ForgeRegistries.POTIONS);

    /** isBadEffect */
    private final boolean field_76418_K;
    private final int liquidColor;
    private final Map<IAttribute, AttributeModifier> attributeModifierMap = new HashMap<>();
    private String name = "";
    private boolean beneficial;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.field_76418_K = isBadEffect;
        this.liquidColor = liquidColor;
    }

    /** getPotionById */
    @Nullable
    public static Potion func_188412_a(int id) {
        return field_188414_b.func_148754_a(id);
    }

    /** getIdFromPotion */
    public static int func_188409_a(Potion potion) {
        return field_188414_b.func_148757_b(potion);
    }

    /** isBadEffect */
    public boolean func_76398_f() {
        return field_76418_K;
    }

    /** isInstant */
    public boolean func_76403_b() {
        return false;
    }

    /** getLiquidColor */
    public int func_76401_j() {
        return liquidColor;
    }

    /** setPotionName */
    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    /** getName */
    public String func_76393_a() {
        return name;
    }

    /** setBeneficial */
    public Potion func_188413_j() {
        this.beneficial = true;
        return this;
    }

    /** registerPotionAttributeModifier */
    public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
        attributeModifierMap.put(attribute, new AttributeModifier(UUID.fromString(uuid), func_76393_a(), amount, operation));
        return this;
    }

    /** getAttributeModifierMap */
    public Map<IAttribute, AttributeModifier> func_111186_k() {
        return attributeModifierMap;
    }

    /** getAttributeModifierAmount */
    public double func_111183_a(int amplifier, AttributeModifier modifier) {
        return modifier.func_111164_d() * (amplifier + 1);
    }

    /** isReady: whether performEffect runs this tick */
    public boolean func_76397_a(int duration, int amplifier) {
        // Always false in this stub, so a ticking PotionEffect never calls performEffect.
        // Minecraft's Potion answers true at intervals for regeneration, poison and wither, and on
        // every tick for hunger.
        return false;
    }

    /** performEffect */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
    }

    /** affectEntity: an instant effect's action */
    public void func_180793_a(@Nullable Entity source, @Nullable Entity indirectSource, EntityLivingBase entity, int amplifier, double health) {
        // The sources and the health factor are ignored, and performEffect has an empty body in
        // this stub, so nothing happens. Minecraft's Potion applies instant health or damage
        // scaled by health, and otherwise calls performEffect, which there acts for effects such
        // as regeneration and poison.
        func_76394_a(entity, amplifier);
    }

    /** getPotionDurationString: m:ss, or ** for a very long one */
    public static String func_188410_a(PotionEffect effect, float factor) {
        if (effect.func_100011_g())
            return "**:**";
        int seconds = (int) (effect.func_76459_b() * factor) / 20;
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    /** getPotionFromResourceLocation */
    @Nullable
    public static Potion func_180142_b(String location) {
        return field_188414_b.func_82594_a(new ResourceLocation(location));
    }

    /** Forge: the items that cure the effect; milk */
    public java.util.List<net.minecraft.item.ItemStack> getCurativeItems() {
        java.util.List<net.minecraft.item.ItemStack> items = new java.util.ArrayList<>();
        items.add(new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151117_aB));
        return items;
    }

    /** Forge: whether the effect shows in the inventory screen */
    public boolean shouldRender(PotionEffect effect) {
        return true;
    }

    /** applyAttributesModifiersToEntity: the effect's modifiers, scaled by the amplifier, go on the entity's attributes */
    public void func_111185_a(EntityLivingBase entity, net.minecraft.entity.ai.attributes.AbstractAttributeMap attributes, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            net.minecraft.entity.ai.attributes.IAttributeInstance instance = attributes.func_111151_a(e.getKey());
            if (instance != null) {
                AttributeModifier m = e.getValue();
                instance.func_111124_b(m);
                instance.func_111121_a(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, func_111183_a(amplifier, m), m.func_111169_c()));
            }
        }
    }

    /** removeAttributesModifiersFromEntity */
    public void func_111187_a(EntityLivingBase entity, net.minecraft.entity.ai.attributes.AbstractAttributeMap attributes, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            net.minecraft.entity.ai.attributes.IAttributeInstance instance = attributes.func_111151_a(e.getKey());
            if (instance != null)
                instance.func_111124_b(e.getValue());
        }
    }
}
