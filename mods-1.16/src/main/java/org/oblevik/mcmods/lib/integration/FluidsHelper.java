package org.oblevik.mcmods.lib.integration;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.fluids.FluidStack;

import org.oblevik.mcmods.lib.ModIntegration;

/**
 * Fluid colors as another mod works them out from the fluid's textures.
 */
public final class FluidsHelper {
    /** A mod's way of telling a fluid's color. */
    public interface SPILink {
        ModIntegration modid();

        int getColorFrom(FluidStack fluid);
    }

    private static final Map<ModIntegration, SPILink> _LINKS = new EnumMap<>(ModIntegration.class);

    /** Hands the library the mod's color link, for the mod's fluid holders. */
    public static void initFinalize(ModIntegration mod, SPILink link) {
        _LINKS.put(mod, link);
    }

    /** The fluid's color by the mod's link; white when the mod gave none. */
    public static int getColorFrom(ModIntegration mod, FluidStack fluid) {
        final SPILink link = _LINKS.get(mod);
        return link == null ? 0xFFFFFF : link.getColorFrom(fluid);
    }

    private FluidsHelper() {
    }
}
