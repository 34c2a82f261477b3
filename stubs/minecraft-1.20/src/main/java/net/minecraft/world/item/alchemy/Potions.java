// Stand-in for Minecraft's Potions: the vanilla potions callers name, registered under their ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    /** EMPTY */
    public static final Potion f_43598_ = register("empty", new Potion());
    /** WATER */
    public static final Potion f_43599_ = register("water", new Potion());
    /** REGENERATION */
    public static final Potion f_43591_ = register("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900)));
    /** NIGHT_VISION */
    public static final Potion f_43603_ = register("night_vision", new Potion(new MobEffectInstance(MobEffects.f_19611_, 3600)));

    private static Potion register(String name, Potion potion) {
        // Registers through Forge's registry, unlike vanilla, which registers into the built-in
        // potion registry.
        ForgeRegistries.POTIONS.register(new ResourceLocation(name), potion);
        return potion;
    }
}
