// Stand-in for Minecraft's Potion (with Forge's additions): a status effect type, its ticking, attribute changes and cures.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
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
    private final Map<IAttribute, AttributeModifier> attributeModifierMap = new LinkedHashMap<>();
    private String name = "";
    private boolean beneficial;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.field_76418_K = isBadEffect;
        this.liquidColor = liquidColor;
    }

    /** getPotionFromResourceLocation */
    @Nullable
    public static Potion func_180142_b(String id) {
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(id));
    }

    /** getPotionDurationString: m:ss, or ** for an endless effect */
    public static String func_188410_a(PotionEffect effect, float factor) {
        if (effect.func_100011_g())
            return "**:**";
        int secs = (int) (effect.func_76459_b() * factor) / 20;
        return secs / 60 + ":" + String.format("%02d", secs % 60);
    }

    /** performEffect */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        if (this == net.minecraft.init.MobEffects.field_76428_l && entity.func_110143_aJ() < entity.func_110138_aP())
            entity.func_70691_i(1.0F);
        else if (this == net.minecraft.init.MobEffects.field_76436_u && entity.func_110143_aJ() > 1.0F)
            entity.func_70097_a(net.minecraft.util.DamageSource.field_76376_m, 1.0F);
        else if (this == net.minecraft.init.MobEffects.field_82731_v)
            entity.func_70097_a(net.minecraft.util.DamageSource.field_82727_n, 1.0F);
        else if (this == net.minecraft.init.MobEffects.field_76432_h || this == net.minecraft.init.MobEffects.field_76433_i)
            func_180793_a(null, null, entity, amplifier, 1.0D);
    }

    /** affectEntity: the instant effects of healing and harming */
    public void func_180793_a(@Nullable Entity source, @Nullable Entity indirect, EntityLivingBase entity, int amplifier, double health) {
        if (this == net.minecraft.init.MobEffects.field_76432_h)
            entity.func_70691_i((float) Math.max(4 << amplifier, 0) * (float) health);
        else if (this == net.minecraft.init.MobEffects.field_76433_i)
            entity.func_70097_a(net.minecraft.util.DamageSource.field_76376_m, (float) (6 << amplifier) * (float) health);
        else
            func_76394_a(entity, amplifier);
    }

    /** isReady: whether the effect acts on this tick */
    public boolean func_76397_a(int duration, int amplifier) {
        int every = 25 >> amplifier;
        return every <= 0 || duration % every == 0;
    }

    /** isInstant */
    public boolean func_76403_b() {
        return this == net.minecraft.init.MobEffects.field_76432_h || this == net.minecraft.init.MobEffects.field_76433_i;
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

    /** isBadEffect */
    public boolean func_76398_f() {
        return field_76418_K;
    }

    /** isBeneficial */
    public boolean func_188408_i() {
        return beneficial;
    }

    /** setBeneficial */
    public Potion func_188413_j() {
        beneficial = true;
        return this;
    }

    public int getLiquidColor() {
        return liquidColor;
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

    /** removeAttributesModifiersFromEntity */
    public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap attributes, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet())
            attributes.func_111151_a(e.getKey()).func_111124_b(e.getValue());
    }

    /** applyAttributesModifiersToEntity */
    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap attributes, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            IAttributeInstance instance = attributes.func_111151_a(e.getKey());
            AttributeModifier m = e.getValue();
            instance.func_111124_b(m);
            instance.func_111121_a(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, func_111183_a(amplifier, m), m.func_111169_c()));
        }
    }

    /** getAttributeModifierAmount */
    public double func_111183_a(int amplifier, AttributeModifier modifier) {
        return modifier.func_111164_d() * (amplifier + 1);
    }

    /** Forge: the items that cure the effect (milk). */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> cures = new ArrayList<>();
        cures.add(new ItemStack(Items.field_151117_aB));
        return cures;
    }

    /** Forge: whether the effect shows in the inventory; nothing is drawn. */
    public boolean shouldRender(PotionEffect effect) {
        return true;
    }

    /** getIdFromPotion */
    public static int func_188409_a(Potion potion) {
        return field_188414_b.func_148757_b(potion);
    }

    /** getPotionById */
    @Nullable
    public static Potion func_188412_a(int id) {
        return field_188414_b.func_148754_a(id);
    }

    /** getLiquidColor */
    public int func_76401_j() {
        return getLiquidColor();
    }
}
