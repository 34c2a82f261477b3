// Stand-in for Forge's ModList: the mods the loader found.
package net.minecraftforge.fml;

import java.util.List;
import java.util.Optional;

/**
 * The last-built list is kept statically; isLoaded matches mods by id.
 */
public class ModList {
    private static ModList instance;
    private final List<ModContainer> mods;

    ModList(List<ModContainer> mods) {
        this.mods = mods;
        instance = this;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(m -> m.getModId().equals(modId));
    }

}
