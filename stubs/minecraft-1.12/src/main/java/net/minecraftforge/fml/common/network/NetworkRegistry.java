// Stand-in for FML's NetworkRegistry: each mod's GUI handler (its containers and, on a client, its screens) and its message channels.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<ModContainer, IGuiHandler> serverGuiHandlers = new HashMap<>();
    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    /** A new channel of numbered messages under the name. */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name))
            throw new RuntimeException("Channel " + name + " already exists");
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    /** Where a message goes to all players around: a dimension, a point and a range in blocks. */
    public static class TargetPoint {
        public final double x, y, z, range;
        public final int dimension;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
            this.dimension = dimension;
        }
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        ModContainer mc = Loader.instance().containerOf(mod);
        if (mc == null)
            throw new RuntimeException("Invalid attempt to create a GUI during mod construction. Use an EventHandler instead");
        serverGuiHandlers.put(mc, handler);
        Loader.instance().note("gui handlers", handler.getClass().getName());
    }

    /** The mod's screen for the GUI id, as the client makes it once the server opened the container; or null (host). */
    public Object getClientGuiElement(ModContainer mc, int id, EntityPlayer player, World world, int x, int y, int z) {
        IGuiHandler handler = serverGuiHandlers.get(mc);
        return handler == null ? null : handler.getClientGuiElement(id, player, world, x, y, z);
    }

    /** The mod's container for the GUI id, or null. */
    public Object getServerGuiElement(ModContainer mc, int id, EntityPlayer player, World world, int x, int y, int z) {
        IGuiHandler handler = serverGuiHandlers.get(mc);
        return handler == null ? null : handler.getServerGuiElement(id, player, world, x, y, z);
    }
}
