// Stand-in for Minecraft's MobEffect: a status effect kind with its category and colour.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** getCategory */
    public MobEffectCategory m_19483_() {
        return category;
    }

    /** isBeneficial */
    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    /** getColor */
    public int m_19484_() {
        return color;
    }

    /** isInstantenous */
    public boolean m_8093_() {
        return false;
    }

    /** getDescriptionId */
    public String m_19481_() {
        var id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this));
    }
}
