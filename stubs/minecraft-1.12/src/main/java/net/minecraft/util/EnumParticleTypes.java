// Stand-in for Minecraft's EnumParticleTypes: the particles the project names, with their numbers; nothing is drawn.
package net.minecraft.util;

import javax.annotation.Nullable;

public enum EnumParticleTypes {
    FIREWORKS_SPARK(3),
    WATER_SPLASH(5),
    CRIT_MAGIC(10),
    SMOKE_NORMAL(11),
    SMOKE_LARGE(12),
    SPELL_MOB_AMBIENT(16),
    VILLAGER_ANGRY(20),
    VILLAGER_HAPPY(21),
    TOWN_AURA(22),
    PORTAL(24),
    FLAME(26),
    CLOUD(29),
    REDSTONE(30),
    HEART(34),
    ITEM_CRACK(36),
    TOTEM(47);

    private final int particleID;

    EnumParticleTypes(int id) {
        this.particleID = id;
    }

    /** getParticleID */
    public int func_179348_c() {
        return particleID;
    }

    /** getParticleFromId */
    @Nullable
    public static EnumParticleTypes func_179342_a(int id) {
        // Ids of types that Minecraft defines but this list lacks give null here, not that type.
        for (EnumParticleTypes type : values())
            if (type.particleID == id)
                return type;
        return null;
    }
}
