// Stand-in for FML's FMLEvent: a mod lifecycle event, handed to the mod's @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.ModContainer;

public abstract class FMLEvent {
    private ModContainer modContainer;

    /** The loader points the event at each mod in turn before calling that mod's handlers. */
    public void applyModContainer(ModContainer mod) {
        this.modContainer = mod;
    }

    protected ModContainer getModContainer() {
        return modContainer;
    }
}
