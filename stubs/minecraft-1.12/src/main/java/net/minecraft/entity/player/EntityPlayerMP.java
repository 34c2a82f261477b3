// Stand-in for Minecraft's EntityPlayerMP: a player on the server.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    /** sendContainerToPlayer: nothing to send on the stand-in */
    public void func_71120_a(Container container) {
    }

    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(new NetworkManager(), this);
}
