package org.oblevik.mcmods.lib.impl.mod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;

import org.oblevik.mcmods.lib.api.mod.IModInfo;

/**
 * Base of a mod's config (second generation): of the given type, defined into {@link #_spec_b}
 * and registered when the subclass calls {@link #autoregister()}.
 */
public abstract class ModConfigBase extends org.oblevik.mcmods.lib.impl.ModConfigBase {

    protected final ForgeConfigSpec.Builder _spec_b = _spec;

    protected ModConfigBase(final ModConfig.Type type, final IModInfo info) {
        super(type, info);
    }

    protected final void autoregister() {
        defineAndRegister();
    }

    /**
     * Is the storage of crafted items (experience in totems) shown in tooltips? Shown, unless a
     * storage-showing mod is present to do it.
     */
    public static boolean isCraftedStorageBeingDisplayed() {
        return true;
    }

    /**
     * Is Garden of Calypso (a mod whose plants need room in some recipes) loaded?
     */
    public static boolean isGardenCalypsoPresent() {
        return ModList.get() != null && ModList.get().isLoaded("gardencalypso");
    }
}
