package org.oblevik.mcmods.lib;

import net.minecraftforge.fml.ModList;

/**
 * The mods the library's users integrate with, by mod id.
 */
public enum ModIntegration {
    STYLED_BLOCKS("styledblocks"),
    CHISEL("chisel"),
    VANILLA_FOODPANTRY("vanillafoodpantry");

    private final String _modid;

    ModIntegration(String modid) {
        _modid = modid;
    }

    public String modid() {
        return _modid;
    }

    /**
     * True when the mod is loaded in this game.
     */
    public boolean isLoaded() {
        return ModList.get() != null && ModList.get().isLoaded(_modid);
    }
}
