// Stand-in for FML's FMLCommonHandler: the side the stand-in runs as (a dedicated server, or a client where a test says so) and the running server.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    /** Host and tests: the side the game runs as, a dedicated server unless a test plays the client; set before the mods load. */
    public void setSide(Side side) {
        this.side = side;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** The server sets itself here while it runs. */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }

    /** Posts that a player crafted a stack from the grid */
    public void firePlayerCraftingEvent(EntityPlayer player, ItemStack crafted, IInventory craftMatrix) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix));
    }

    /** Posts that a player took a smelted stack */
    public void firePlayerSmeltedEvent(EntityPlayer player, ItemStack smelted) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemSmeltedEvent(player, smelted));
    }
}
