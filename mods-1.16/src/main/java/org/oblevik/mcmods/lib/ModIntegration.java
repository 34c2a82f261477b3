package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModList;

/**
 * The mods the library's users integrate with, by mod id.
 */
public enum ModIntegration {
    STYLED_BLOCKS("styledblocks"),
    CHISEL("chisel"),
    VANILLA_FOODPANTRY("vanillafoodpantry"),
    SUPERBLOCKS("superblocks"),
    SMARTHOPPERS("smarthoppers"),
    JEI("jei"),
    SURVIVE("survive"),
    TOUGH_AS_NAILS("toughasnails"),
    MINECRAFT("minecraft");

    private final String _modid;

    ModIntegration(String modid) {
        _modid = modid;
    }

    public String modid() {
        return _modid;
    }

    /**
     * True when the id is in this mod's namespace.
     */
    public boolean belongsTo(@Nullable ResourceLocation id) {
        return id != null && _modid.equals(id.func_110624_b());
    }

    /**
     * True when the mod is loaded in this game.
     */
    public boolean isLoaded() {
        return ModList.get() != null && ModList.get().isLoaded(_modid);
    }
}
