// Stand-in for Minecraft's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** applyInstantenousEffect */
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target, int amplifier, double health) {
    }

    /** getAttributeModifierValue */
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this));
    }

    /** getCategory */
    public MobEffectCategory m_19483_() {
        return category;
    }

    /** isInstantenous */
    public boolean m_8093_() {
        return false;
    }

    /** getDescriptionId */
    public String m_19481_() {
        var id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        // An unregistered effect gives effect.unregistered here, unlike Minecraft, which gives
        // effect.unregistered_sadface.
        return "effect." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }
}
