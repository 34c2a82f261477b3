// Stand-in for Forge's ModLoadingContext: the mod being loaded, and where it registers its configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * With no active mod this stub throws; Forge falls back to the minecraft mod container.
     */
    public ModContainer getActiveContainer() {
        if (activeContainer == null)
            throw new IllegalStateException("No mod is being loaded");
        return activeContainer;
    }

    public String getActiveNamespace() {
        return activeContainer == null ? "minecraft" : activeContainer.getNamespace();
    }

    void setActiveContainer(ModContainer container) {
        activeContainer = container;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, getActiveContainer()));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, getActiveContainer(), fileName));
    }
}
