/*
 * Creates the mod's potion types once and keeps them in public static fields. The brewable ones
 * are registered with Forge only when the config allows brewing. Each brewed type gets its color
 * in an identity map keyed by the type instance; food poisoning gets no color and is never
 * registered here. A separate event handler hands that map to the brew hook after each brew, and
 * the map stays empty until init has run.
 */
package org.oblevik.mcmods.vfp.common;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.oblevik.mcmods.vfp.ModInfo;

/**
 * The VFP potion types: food poisoning (what eating harmful raw food gives) and the brewed
 * wolf spirit, bear spirit and water native potions. Brewed VFP potions take their own colors.
 */
public final class VfpPotionTypes {

    /**
     * Null until init runs. All seven are then set even when brewing is off, though only the six
     * brewed ones can be registered.
     */
    public static PotionType FOOD_POISONING;
    public static PotionType WOLF_SPIRIT;
    public static PotionType SUPER_WOLF_SPIRIT;
    public static PotionType BEAR_SPIRIT;
    public static PotionType SUPER_BEAR_SPIRIT;
    public static PotionType WATER_NATIVE;
    public static PotionType LONG_WATER_NATIVE;

    /**
     * Identity keys: a color is found only for the exact instance made in brewed, never for an
     * equal-looking type.
     */
    private static final Map<PotionType,Integer> COLORS = new IdentityHashMap<>();

    /**
     * Makes every type once; the brewable ones are registered only when brewing is on.
     */
    public static synchronized void init(VfpConfig config) {
        // Food poisoning is set first, so a non-null value marks a finished init, and later calls
        // ignore their config. The method is synchronized, so two callers cannot build the types
        // twice.
        if (FOOD_POISONING != null)
            return;
        FOOD_POISONING = new PotionType("food_poisoning",
                effect(MinecraftGlue.Potion_hunger, 30, 1), effect(MinecraftGlue.Potion_nausea, 15, 0), effect(MinecraftGlue.Potion_poison, 5, 0));
        WOLF_SPIRIT = brewed("wolf_spirit", 0x9e9e9e, effect(MinecraftGlue.Potion_moveSpeed, 180, 0), effect(MinecraftGlue.Potion_nightVision, 180, 0));
        // The strong form raises speed to level II, adds jump boost II and takes a darker color of
        // its own.
        SUPER_WOLF_SPIRIT = brewed("wolf_spirit", 0x6d6d6d, effect(MinecraftGlue.Potion_moveSpeed, 180, 1), effect(MinecraftGlue.Potion_nightVision, 180, 0),
                effect(MinecraftGlue.Potion_jump, 180, 1));
        BEAR_SPIRIT = brewed("bear_spirit", 0xe8f4f8, effect(MinecraftGlue.Potion_strength, 180, 0), effect(MinecraftGlue.Potion_resistance, 180, 0));
        SUPER_BEAR_SPIRIT = brewed("bear_spirit", 0xc4e4f0, effect(MinecraftGlue.Potion_strength, 180, 1), effect(MinecraftGlue.Potion_resistance, 180, 1),
                effect(MinecraftGlue.Potion_fireResistance, 180, 0));
        WATER_NATIVE = brewed("water_native", 0x1f2d6b, effect(MinecraftGlue.Potion_waterBreathing, 180, 0), effect(MinecraftGlue.Potion_nightVision, 180, 0));
        // It has the same color as the short form; only the durations grow, from 180 to 480.
        LONG_WATER_NATIVE = brewed("water_native", 0x1f2d6b, effect(MinecraftGlue.Potion_waterBreathing, 480, 0), effect(MinecraftGlue.Potion_nightVision, 480, 0));
        // This flag is the only thing init reads from the config.
        if (config.includePotionBrewing()) {
            register(WOLF_SPIRIT, "wolf_spirit");
            // Registry ids keep the base and strong forms apart, for example strong_wolf_spirit
            // under the mod domain, whatever name the PotionType itself was given.
            register(SUPER_WOLF_SPIRIT, "strong_wolf_spirit");
            register(BEAR_SPIRIT, "bear_spirit");
            register(SUPER_BEAR_SPIRIT, "strong_bear_spirit");
            register(WATER_NATIVE, "water_native");
            register(LONG_WATER_NATIVE, "long_water_native");
        }
    }

    private static PotionEffect effect(Potion potion, int secs, int amplifier) {
        return MinecraftGlue.Potions.newPotionTypeEffect(potion, secs, amplifier);
    }

    private static PotionType brewed(String name, int color, PotionEffect... effects) {
        // The name given to PotionType is prefixed with the mod id and a dot, unlike food
        // poisoning's bare name.
        final PotionType type = new PotionType(ModInfo.MOD_ID + "." + name, effects);
        COLORS.put(type, color);
        return type;
    }

    private static void register(PotionType type, String fmlid) {
        // setRegistryName returns the type itself, so the type is named and registered in one
        // expression.
        ForgeRegistries.POTION_TYPES.register(type.setRegistryName(ModInfo.MOD_ID, fmlid));
    }

    /** Gives brewed VFP potions their colors. */
    public static final class ForgeEventHandler {

        public static ForgeEventHandler init(VfpConfig config) {
            // The config is not read, and each call yields a new handler.
            return new ForgeEventHandler();
        }

        @SubscribeEvent
        public void onPotionBrewed(PotionBrewEvent.Post event) {
            // Runs after a brew finishes; the shared map supplies the colors for the brewed types.
            MinecraftGlue.BrewEffect.onBrewedSwitchColor(event, COLORS);
        }
    }

    /**
     * Only static members; no instances.
     */
    private VfpPotionTypes() { }
}
