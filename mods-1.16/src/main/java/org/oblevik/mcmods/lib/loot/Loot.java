package org.oblevik.mcmods.lib.loot;

import net.minecraftforge.fml.ModList;

/**
 * Loot table additions of the library's users.
 */
public final class Loot {

    /**
     * True when the mod's loot additions apply: the mod is loaded.
     */
    public static boolean isEnabled(String modid) {
        return ModList.get() != null && ModList.get().isLoaded(modid);
    }

    private Loot() {
    }
}
