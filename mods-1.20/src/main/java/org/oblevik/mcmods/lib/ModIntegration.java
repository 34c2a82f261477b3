package org.oblevik.mcmods.lib;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mods that the library and its plugins know by id: the mods the plugins link to, the library,
 * its plugins (each with the mod it links to), and the mods built on it.
 */
public enum ModIntegration {
    MINECRAFT("minecraft", null),
    SURVIVE("survive", null),
    TOUGH_AS_NAILS("toughasnails", null),
    CARROTS_LIB("carrots", null),
    CARROTS_LIB_SURVIVE_PLUGIN("carrots_survive_plugin", SURVIVE),
    CARROTS_LIB_TOUGHASNAILS_PLUGIN("carrots_toughasnails_plugin", TOUGH_AS_NAILS),
    ARMOR_UNDERWEAR("armorunder", null),
    VANILLA_FOODPANTRY("vanillafoodpantry", null);

    private final String modid;
    private final ModIntegration pluginFor;

    ModIntegration(final String modid, final ModIntegration pluginFor) {
        this.modid = modid;
        this.pluginFor = pluginFor;
    }

    public String modid() {
        return modid;
    }

    /**
     * For a plugin of the library, the mod it links to; else null.
     */
    public ModIntegration pluginFor() {
        return pluginFor;
    }

    /**
     * Is this mod loaded in the game? The game itself always is.
     */
    public boolean isLoaded() {
        return this == MINECRAFT || isLoadedAndValid(this);
    }

    /**
     * Is the id (a resource location, or the id of a stack's item) in this mod's namespace?
     */
    public boolean belongsTo(final ResourceLocation id) {
        return id != null && modid.equals(id.m_135827_());
    }

    public boolean belongsTo(final ItemStack stack) {
        return belongsTo(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    /**
     * Is the mod loaded in this game? False before the mod list exists.
     */
    public static boolean isLoadedAndValid(final ModIntegration mod) {
        return ModList.get() != null && ModList.get().isLoaded(mod.modid());
    }
}
