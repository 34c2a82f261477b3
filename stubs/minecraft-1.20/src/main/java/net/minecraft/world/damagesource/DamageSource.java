// Stand-in for Minecraft's DamageSource: one hit of damage of a type.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageSource {
    private final ResourceKey<DamageType> type;

    public DamageSource(ResourceKey<DamageType> type) {
        this.type = type;
    }

    /** is: whether the damage is of the type. */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key;
    }
}
