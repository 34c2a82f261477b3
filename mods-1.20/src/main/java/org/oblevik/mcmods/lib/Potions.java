package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

import org.oblevik.mcmods.lib.impl.MobSideeffect;

/**
 * Status effect helpers: making, adding and removing effects, effects that foods give, and cure
 * profiles.
 */
public final class Potions {

    /**
     * Stands for "no effect" where an effect the library offers is not there.
     */
    public static final MobEffect NO_EFFECT = new MobEffect(MobEffectCategory.NEUTRAL, 0) { };

    public static boolean isEmpty(final MobEffect effect) {
        return effect == null || effect == NO_EFFECT;
    }

    public static MobEffectInstance newPotionEffect(final MobEffect effect, final int ticks, final int amplifier) {
        return new MobEffectInstance(effect, ticks, amplifier);
    }

    public static void addPotionEffect(final LivingEntity entity, final MobEffect effect, final int secs,
                                       final int amplifier, final boolean ambient, final boolean particles) {
        entity.m_7292_(new MobEffectInstance(effect, secs * Misc._1SEC_t, amplifier, ambient, particles));
    }

    private record FoodEffect(MobEffect effect, int ticks, int amplifier, float chance) { }

    private static final Map<Item, List<FoodEffect>> FOOD_EFFECTS = new HashMap<>();

    /**
     * Eating the item will also give the effect, with the given chance.
     */
    public static void addPotionEffect(final Item food, final MobEffect effect, final int ticks,
                                       final int amplifier, final float chance) {
        FOOD_EFFECTS.computeIfAbsent(food, f -> new ArrayList<>()).add(new FoodEffect(effect, ticks, amplifier, chance));
    }

    static void onFoodEaten(final LivingEntityUseItemEvent.Finish event) {
        final LivingEntity eater = event.getEntity();
        for (final FoodEffect e : FOOD_EFFECTS.getOrDefault(event.getItem().m_41720_(), List.of()))
            if (SharedGlue.shouldTry(eater.m_217043_(), e.chance))
                eater.m_7292_(new MobEffectInstance(e.effect, e.ticks, e.amplifier));
    }

    /**
     * Removes the effect unless a lasting (ambient) source keeps it up.
     */
    public static void removePotionEffect(final LivingEntity entity, final MobEffect effect) {
        final MobEffectInstance active = entity.m_21124_(effect);
        if (active != null && !active.m_19571_()) entity.m_21195_(effect);
    }

    public static void removePotionEffectUnconditionally(final LivingEntity entity, final MobEffect effect) {
        entity.m_21195_(effect);
    }

    /**
     * The entity's effects changed outside the game's own paths; send them again.
     */
    public static void markEffectsDirty(final LivingEntity entity) {
        entity.f_20948_ = true;
    }

    /**
     * The library's effect tags (data/carrots/tags/mob_effect).
     */
    public static final class Tags {
        public static final TagKey<MobEffect> BAD_JUJU = RID.Tags.forMobEffect(LibInfo.rstring("bad_juju"));
        public static final TagKey<MobEffect> UNLUCK = RID.Tags.forMobEffect(LibInfo.rstring("unluck"));
        public static final TagKey<MobEffect> BLINDNESS = RID.Tags.forMobEffect(LibInfo.rstring("blindness"));
        public static final TagKey<MobEffect> DARKNESS = RID.Tags.forMobEffect(LibInfo.rstring("darkness"));
        public static final TagKey<MobEffect> INVISIBILITY = RID.Tags.forMobEffect(LibInfo.rstring("invisibility"));
        public static final TagKey<MobEffect> POISON = RID.Tags.forMobEffect(LibInfo.rstring("poison"));
        public static final TagKey<MobEffect> EXTERNAL_BURNING = RID.Tags.forMobEffect(LibInfo.rstring("external_burning"));
        public static final TagKey<MobEffect> VERTICAL_MOVEMENT = RID.Tags.forMobEffect(LibInfo.rstring("vertical_movement"));

        private Tags() { }
    }

    /**
     * Gives the effect for the seconds at the level.
     */
    public static void addPotionEffect(final LivingEntity entity, final MobEffect effect, final int secs, final int amplifier) {
        addPotionEffect(entity, effect, secs, amplifier, false, true);
    }

    /**
     * What a totem of undying gives: regeneration, absorption and fire resistance.
     */
    public static void addTotemOfUndyingEffect(final LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
    }

    /**
     * What an enchanted golden apple gives: regeneration, resistance, fire resistance and absorption.
     */
    public static void addEnchantedGoldenAppleEffect(final LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 6000, 0));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3));
    }

    public static boolean has(final LivingEntity entity, final MobEffect effect) {
        return entity.m_21023_(effect);
    }

    /** True if the entity has the effect or any effect of the tag. */
    public static boolean has(final LivingEntity entity, final MobEffect effect, @Nullable final TagKey<MobEffect> tag) {
        if (entity.m_21023_(effect)) return true;
        if (tag == null) return false;
        for (final MobEffectInstance e : entity.m_21220_()) if (RID.isIn(e.m_19544_(), tag)) return true;
        return false;
    }

    /**
     * Is the effect the given one (when given) or in the tag?
     */
    public static boolean isIn(final MobEffect effect, @Nullable final MobEffect same, @Nullable final TagKey<MobEffect> tag) {
        return effect == same || (tag != null && RID.isIn(effect, tag));
    }

    /**
     * The highest level (amplifier + 1) of the effect, or of any in the tag, on the entity; 0 for none.
     */
    public static int getLevel(final LivingEntity entity, final MobEffect effect, final TagKey<MobEffect> tag) {
        int level = 0;
        for (final MobEffectInstance e : entity.m_21220_())
            if (isIn(e.m_19544_(), effect, tag)) level = Math.max(level, e.m_19564_() + 1);
        return level;
    }

    /**
     * The affliction an effect stands for: its id.
     */
    public static String getApplying(final MobEffect effect) {
        return String.valueOf(RID.of(effect));
    }

    public static boolean isVisible(final MobEffectInstance e) {
        return e.m_19572_();
    }

    /**
     * Lasting more than an hour, or without end.
     */
    public static boolean isLikelyForever(final MobEffectInstance e) {
        return e.m_267577_() || e.m_19557_() > 72000;
    }

    /**
     * A potion with effects (not water or an awkward base).
     */
    public static boolean isReal(@Nullable final Potion potion) {
        return potion != null && !potion.m_43488_().isEmpty();
    }

    public static <T extends MobEffectInstance> boolean notBadEffect(final T e) {
        return e.m_19544_().m_19483_() != MobEffectCategory.HARMFUL;
    }

    /** True if the effect is not harmful. */
    public static boolean notBadEffect(final MobEffect e) {
        return e.m_19483_() != MobEffectCategory.HARMFUL;
    }

    public static boolean hasAtLeastOneNegativeEffect(final LivingEntity entity) {
        return entity.m_21220_().stream().anyMatch(e -> !notBadEffect(e));
    }

    /**
     * The effects a potion fluid carries in its data.
     */
    public static List<MobEffectInstance> getEffects(final FluidStack fluid) {
        return fluid.isEmpty() ? List.of() : PotionUtils.m_43566_(fluid.getTag());
    }

    /**
     * The effects of a potion stack; with {@code real}, only when it is a real potion.
     */
    public static List<MobEffectInstance> getEffects(final ItemStack stack, final boolean real) {
        if (real && !isReal(PotionUtils.m_43579_(stack))) return PotionUtils.m_43573_(stack.m_41783_());
        return PotionUtils.m_43547_(stack);
    }

    /**
     * Is the stack a drinkable potion with effects?
     */
    public static boolean isad(final ItemStack stack) {
        return stack.m_150930_(Items.f_42589_) && !PotionUtils.m_43547_(stack).isEmpty();
    }

    /**
     * Removes the effect named; when asked, only a harmful one.
     */
    public static boolean cure(final LivingEntity entity, final String effectId, final boolean harmfulOnly) {
        final MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(effectId));
        if (e == null || (harmfulOnly && e.m_19483_() != MobEffectCategory.HARMFUL)) return false;
        return entity.m_21195_(e);
    }

    /**
     * The effect at the lowest level, no longer than a minute.
     */
    public static MobEffectInstance neuterEffect(final MobEffectInstance e) {
        return new MobEffectInstance(e.m_19544_(), Math.min(e.m_19557_(), Misc._1MIN_t), 0, e.m_19571_(), e.m_19572_());
    }

    /**
     * The effect as it is, but not shown.
     */
    public static MobEffectInstance cloakEffect(final MobEffectInstance e) {
        return new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_(), true, false, false);
    }

    /**
     * Tip lines for the effects: name, level and (unless hidden) duration scaled by the factor (negative: as is).
     */
    public static void addPotionInformation(final List<MobEffectInstance> effects, final Consumer<Component> tips, final float durationFactor,
                                            final boolean showLevel, final boolean hideDuration, final char bullet) {
        for (final MobEffectInstance e : effects) {
            final MutableComponent line = Component.m_237113_(bullet + " ").m_7220_(Component.m_237115_(e.m_19544_().m_19481_()));
            if (showLevel && e.m_19564_() > 0) line.m_7220_(Component.m_237113_(" " + Strings.romanNumeralify(e.m_19564_() + 1)));
            if (!hideDuration) {
                final int ticks = durationFactor < 0 ? e.m_19557_() : (int) (e.m_19557_() * durationFactor);
                line.m_7220_(Component.m_237113_(String.format(" (%d:%02d)", ticks / Misc._1MIN_t, ticks / Misc._1SEC_t % 60)));
            }
            tips.accept(line);
        }
    }

    /**
     * Named afflictions ("thirst", "hyperthermia") and the effects that plugins map to them; a
     * cure removes them all.
     */
    public static final class CureProfiles {
        private static final Map<String, List<MobSideeffect>> SIDEEFFECTS = new HashMap<>();

        static void add(final MobSideeffect sideeffect) {
            SIDEEFFECTS.computeIfAbsent(sideeffect.name(), n -> new ArrayList<>()).add(sideeffect);
        }

        public static void applyFor(final String affliction, final LivingEntity entity) {
            for (final MobSideeffect s : SIDEEFFECTS.getOrDefault(affliction, List.of()))
                removePotionEffectUnconditionally(entity, s.effect());
        }


        /** The cure profile that a milk-like cure uses. */
        public static final String CURATIVE = "curative";

        /**
         * Removes the effects the profile's afflictions map to (and the afflictions' own effects).
         */
        public static void applyAll(final LivingEntity entity, final String profile, final String... afflictions) {
            for (final String a : afflictions) {
                applyFor(a, entity);
                cure(entity, a.contains(":") ? a : "minecraft:" + a, false);
            }
        }

        /**
         * What water washes off: burning and the effects mapped to "water".
         */
        public static void applyForWater(final LivingEntity entity) {
            entity.m_20095_();
            applyFor("water", entity);
        }

        private CureProfiles() { }
    }

    private Potions() { }
}
