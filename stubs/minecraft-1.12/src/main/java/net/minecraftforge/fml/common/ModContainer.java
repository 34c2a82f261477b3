// Stand-in for FML's ModContainer: one loaded mod, its annotation, instance and the IMC messages sent to it.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.event.FMLInterModComms;

public class ModContainer {
    private final Mod mod;
    private final Class<?> modClass;
    private Object instance;
    /** Messages sent to this mod with FMLInterModComms.sendMessage, delivered at the IMC stage. */
    public final List<FMLInterModComms.IMCMessage> imcQueue = new ArrayList<>();

    public ModContainer(Mod mod, Class<?> modClass) {
        this.mod = mod;
        this.modClass = modClass;
    }

    public String getModId() {
        return mod.modid();
    }

    public String getName() {
        return mod.name().isEmpty() ? mod.modid() : mod.name();
    }

    public String getVersion() {
        return mod.version();
    }

    public Mod getAnnotation() {
        return mod;
    }

    public Class<?> getModClass() {
        return modClass;
    }

    public Object getMod() {
        return instance;
    }

    void setMod(Object instance) {
        this.instance = instance;
    }

    /** The mods named after "after:" or "required-after:" in the dependencies, that must load first. */
    public List<String> getLoadAfter() {
        List<String> after = new ArrayList<>();
        for (String dep : mod.dependencies().split(";")) {
            String[] parts = dep.trim().split(":");
            if (parts.length >= 2 && (parts[0].equals("after") || parts[0].equals("required-after")))
                after.add(parts[1].split("@")[0]);
        }
        return after;
    }

    @Override
    public String toString() {
        return getModId();
    }
}
