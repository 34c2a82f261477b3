// Stand-in for Forge's FMLModContainer: one loaded mod, its instance and its own event bus.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final Class<?> modClass;
    private final EventBus eventBus;
    private Object mod;
    /**
     * Forge's ModContainer keeps one config per type, so a second config of a type replaces the
     * first; this list keeps both.
     */
    final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, Class<?> modClass) {
        this.modId = modId;
        this.modClass = modClass;
        this.eventBus = new EventBus(modId);
    }

    public String getModId() {
        return modId;
    }

    public String getNamespace() {
        return modId;
    }

    public Class<?> getModClass() {
        return modClass;
    }

    void setMod(Object mod) {
        this.mod = mod;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void addConfig(ModConfig config) {
        configs.add(config);
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
