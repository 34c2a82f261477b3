// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageSources {
    /** source */
    public DamageSource m_269079_(ResourceKey<DamageType> type) {
        return new DamageSource(type);
    }

    /** hotFloor */
    public DamageSource m_269047_() {
        return new DamageSource(DamageTypes.f_268434_);
    }
}
