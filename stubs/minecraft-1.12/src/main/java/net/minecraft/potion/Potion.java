// Stand-in for Minecraft's Potion: a status effect type, registered in the potions registry.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    /** isBadEffect */
    private final boolean field_76418_K;
    private final int liquidColor;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.field_76418_K = isBadEffect;
        this.liquidColor = liquidColor;
    }

    /** isBadEffect */
    public boolean func_76398_f() {
        return field_76418_K;
    }
}
