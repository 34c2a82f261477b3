// Stand-in for Forge's WorldEvent: a world loads or unloads.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Forge's Unload and Save subclasses are absent here.
     */
    public static class Load extends WorldEvent {
        public Load(World world) {
            super(world);
        }
    }
}
