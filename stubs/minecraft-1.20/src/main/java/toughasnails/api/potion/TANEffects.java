// Stand-in for Tough As Nails' TANEffects: its status effects that callers name.
package toughasnails.api.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TANEffects {
    public static final RegistryObject<MobEffect> THIRST = register("thirst", MobEffectCategory.HARMFUL);
    public static final RegistryObject<MobEffect> ICE_RESISTANCE = register("ice_resistance", MobEffectCategory.BENEFICIAL);

    private static RegistryObject<MobEffect> register(String name, MobEffectCategory category) {
        ResourceLocation id = new ResourceLocation("toughasnails", name);
        // Effects here do nothing per tick; Tough As Nails' thirst adds thirst exhaustion.
        ForgeRegistries.MOB_EFFECTS.register(id, new MobEffect(category, 0) {
        });
        return RegistryObject.create(id, ForgeRegistries.MOB_EFFECTS);
    }
}
