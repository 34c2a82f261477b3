package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        private CureProfiles() { }
    }

    private Potions() { }
}
