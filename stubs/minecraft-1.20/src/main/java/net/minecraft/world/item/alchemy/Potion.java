// Stand-in for Minecraft's Potion: a kind of potion, registered by id.
package net.minecraft.world.item.alchemy;

import net.minecraftforge.registries.ForgeRegistries;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.POTIONS.getKey(this));
    }
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() {
        return effects;
    }

    /** getName: the prefix and the potion's registered path */
    public String m_43492_(String prefix) {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.POTIONS.getKey(this);
        return prefix + (id == null ? "empty" : id.m_135815_());
    }
}
