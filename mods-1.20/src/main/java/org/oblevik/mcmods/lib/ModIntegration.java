package org.oblevik.mcmods.lib;

import net.minecraftforge.fml.ModList;

/**
 * The mods that the library and its plugins know by id: the library, its plugins, and the mods
 * they link to.
 */
public enum ModIntegration {
    CARROTS_LIB("carrots"),
    CARROTS_LIB_SURVIVE_PLUGIN("carrots_survive_plugin"),
    CARROTS_LIB_TOUGHASNAILS_PLUGIN("carrots_toughasnails_plugin"),
    SURVIVE("survive"),
    TOUGH_AS_NAILS("toughasnails"),
    ARMOR_UNDERWEAR("armorunder"),
    VANILLA_FOODPANTRY("vanillafoodpantry");

    private final String modid;

    ModIntegration(final String modid) {
        this.modid = modid;
    }

    public String modid() {
        return modid;
    }

    /**
     * Is the mod loaded in this game? False before the mod list exists.
     */
    public static boolean isLoadedAndValid(final ModIntegration mod) {
        return ModList.get() != null && ModList.get().isLoaded(mod.modid());
    }
}
