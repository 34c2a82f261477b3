// Stand-in for Minecraft's DamageSource: one hit of damage of a type; its message id is the type's name.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final ResourceKey<DamageType> type;

    public DamageSource(ResourceKey<DamageType> type) {
        this.type = type;
    }

    /** is: whether the damage is of the type. */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key;
    }

    /** getMsgId */
    public String m_19385_() {
        return type.m_135782_().m_135815_();
    }

    /** getLocalizedDeathMessage */
    public Component m_6157_(LivingEntity killed) {
        return Component.m_237110_("death.attack." + m_19385_(), killed.m_5446_());
    }
}
