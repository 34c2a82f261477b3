// Stand-in for Survive's SMobEffects: its status effects.
package com.stereowalker.survive.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;

public class SMobEffects {
    public static final MobEffect THIRST = register("thirst", MobEffectCategory.HARMFUL);
    public static final MobEffect TIREDNESS = register("tiredness", MobEffectCategory.HARMFUL);
    public static final MobEffect ENERGIZED = register("energized", MobEffectCategory.BENEFICIAL);
    public static final MobEffect CHILLED = register("chilled", MobEffectCategory.NEUTRAL);
    public static final MobEffect HEATED = register("heated", MobEffectCategory.NEUTRAL);
    public static final MobEffect HEAT_RESISTANCE = register("heat_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect COLD_RESISTANCE = register("cold_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect HYPERTHERMIA = register("hyperthermia", MobEffectCategory.HARMFUL);
    public static final MobEffect HYPOTHERMIA = register("hypothermia", MobEffectCategory.HARMFUL);

    private static MobEffect register(String name, MobEffectCategory category) {
        MobEffect effect = new MobEffect(category, 0) {
        };
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("survive", name), effect);
        return effect;
    }
}
