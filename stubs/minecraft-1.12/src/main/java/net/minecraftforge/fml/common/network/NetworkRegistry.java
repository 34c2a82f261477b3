// Stand-in for FML's NetworkRegistry: each mod's GUI handler.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<ModContainer, IGuiHandler> serverGuiHandlers = new HashMap<>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        ModContainer mc = Loader.instance().containerOf(mod);
        if (mc == null)
            throw new RuntimeException("Invalid attempt to create a GUI during mod construction. Use an EventHandler instead");
        serverGuiHandlers.put(mc, handler);
        Loader.instance().note("gui handlers", handler.getClass().getName());
    }

    /** The mod's container for the GUI id, or null. */
    public Object getServerGuiElement(ModContainer mc, int id, EntityPlayer player, World world, int x, int y, int z) {
        IGuiHandler handler = serverGuiHandlers.get(mc);
        return handler == null ? null : handler.getServerGuiElement(id, player, world, x, y, z);
    }
}
