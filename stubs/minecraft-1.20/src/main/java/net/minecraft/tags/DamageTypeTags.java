// Stand-in for Minecraft's DamageTypeTags: the damage type tag keys callers name.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Three of these keys carry ids made from their field names rather than the game's own tag names.
 */
public class DamageTypeTags {
    public static final TagKey<DamageType> f_268413_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("f_268413"));
    public static final TagKey<DamageType> f_268415_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("is_projectile"));
    public static final TagKey<DamageType> f_268419_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("is_fire"));
    public static final TagKey<DamageType> f_268437_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("f_268437"));
    public static final TagKey<DamageType> f_268627_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("damages_helmet"));
    public static final TagKey<DamageType> f_268725_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("f_268725"));
    public static final TagKey<DamageType> f_268745_ = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, new ResourceLocation("is_fall"));
}
