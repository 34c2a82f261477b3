// Stand-in for Minecraft's MinecraftServer: takes the mods through FML's server stages; its main loads the mods, starts, reports and stops.
package net.minecraft.server;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.server.management.PlayerList;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

public class MinecraftServer implements IThreadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String worldName;
    private final boolean dedicated;
    private final File worldDir;
    private final PlayerList playerList = new PlayerList();
    private final WorldServer overworld;
    /** worlds: the overworld, the nether and the end */
    public final WorldServer[] field_71305_c;

    /** A dedicated server keeps its world in the game folder; an integrated one (single player) under saves/. */
    public MinecraftServer(String worldName, boolean dedicated) {
        this.worldName = worldName;
        this.dedicated = dedicated;
        this.worldDir = new File(Loader.getGameDir(), dedicated ? worldName : "saves/" + worldName);
        this.overworld = new WorldServer(this, 0);
        this.field_71305_c = new WorldServer[] { overworld, new WorldServer(this, -1), new WorldServer(this, 1) };
    }

    /** The dedicated server's start: loads the mods, starts the world, prints what each mod registered, stops. */
    public static void main(String[] args) {
        Loader loader = Loader.instance();
        MinecraftServer server = new MinecraftServer("world", true);
        server.start();
        loader.report(System.out);
        server.stop();
    }

    public File getWorldDir() {
        return worldDir;
    }

    /** getWorld: the world of the dimension (the overworld for an unknown one) */
    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : field_71305_c)
            if (world.field_73011_w.getDimension() == dimension)
                return world;
        return overworld;
    }

    /** getPlayerList */
    public PlayerList func_184103_al() {
        return playerList;
    }

    /** setDifficultyForAllWorlds: the server's difficulty, as the difficulty command sets it */
    public void func_147139_a(EnumDifficulty difficulty) {
        for (WorldServer world : field_71305_c)
            world.func_72912_H().func_176144_a(difficulty);
    }

    /** getOpPermissionLevel */
    public int func_110455_j() {
        return 4;
    }

    public void start() {
        LOGGER.info("Starting {} server for world {}", dedicated ? "dedicated" : "integrated", worldName);
        worldDir.mkdirs();
        FMLCommonHandler.instance().setMinecraftServerInstance(this);
        Loader loader = Loader.instance();
        loader.dispatch(() -> new FMLServerAboutToStartEvent(this));
        for (WorldServer world : field_71305_c)
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        loader.dispatch(() -> new FMLServerStartingEvent(this));
        loader.dispatch(() -> new FMLServerStartedEvent(this));
    }

    public void stop() {
        LOGGER.info("Stopping server");
        Loader loader = Loader.instance();
        loader.dispatch(() -> new FMLServerStoppingEvent(this));
        loader.dispatch(() -> new FMLServerStoppedEvent(this));
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
    }

    /** addScheduledTask: the stand-in has one thread, so the task runs at once */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

}
