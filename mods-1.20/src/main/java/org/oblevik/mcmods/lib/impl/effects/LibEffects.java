/*
 * Builds the library's four beneficial status effects once, as static fields, and hands those same
 * instances to the effects registry when register is called. The fields are package-private so the
 * per-effect helpers in this package read them directly. Each registry name in register repeats
 * the name given to its EffectBase, so the two must change together.
 */
package org.oblevik.mcmods.lib.impl.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.impl.EffectBase;

/**
 * The library's own status effects, registered with the effects registry.
 */
public final class LibEffects {
    static final MobEffect HAPPINESS = new EffectBase(LibInfo.getInstance(), "happiness", false, MobEffectCategory.BENEFICIAL, 0xF9D71C, false);
    static final MobEffect HYDRATE = new EffectBase(LibInfo.getInstance(), "hydrate", false, MobEffectCategory.BENEFICIAL, 0x3F76E4, false);
    static final MobEffect WELL_FED = new EffectBase(LibInfo.getInstance(), "well_fed", false, MobEffectCategory.BENEFICIAL, 0xC77D3A, false);
    static final MobEffect MUSCLE_BOOSTED = new EffectBase(LibInfo.getInstance(), "muscle_boosted", false, MobEffectCategory.BENEFICIAL, 0xB02E26, false);

    /**
     * Each supplier returns the field that already exists rather than a new effect, so the
     * registered object is the one that the helper checks compare against.
     */
    public static void register(final RegisterEvent event) {
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("happiness"), () -> HAPPINESS);
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("hydrate"), () -> HYDRATE);
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("well_fed"), () -> WELL_FED);
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("muscle_boosted"), () -> MUSCLE_BOOSTED);
    }

    private LibEffects() { }
}
