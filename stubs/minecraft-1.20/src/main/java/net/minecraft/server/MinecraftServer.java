// Stand-in for Minecraft's MinecraftServer: its levels and game rules; loads the data packs' tags and recipes, then takes the mods through Forge's server lifecycle.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Holds three fixed levels and its own game rules; start loads tags, recipes, commands and server
 * configs, posts the lifecycle events and returns at once, with no world loaded and no tick loop,
 * unlike the game's server.
 */
public class MinecraftServer {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String levelName;
    private final boolean dedicated;
    private final Path worldPath;
    private final ServerLevel overworld;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess() {
    };

    /** A dedicated server keeps its world in the game folder; an integrated one (single player) under saves/. */
    public MinecraftServer(String levelName, boolean dedicated) {
        this.levelName = levelName;
        this.dedicated = dedicated;
        this.worldPath = FMLPaths.GAMEDIR.get().resolve(dedicated ? levelName : "saves/" + levelName);
        this.overworld = new ServerLevel(this);
        levels.put(Level.OVERWORLD, overworld);
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
        levels.put(Level.END, new ServerLevel(this, Level.END));
    }

    /** isDedicatedServer */
    private boolean hardcore;

    /** isHardcore */
    public boolean m_7035_() {
        // Always false here, since nothing sets the field, while the game reads hardcore from the
        // world data.
        return hardcore;
    }

    public boolean m_6982_() {
        return dedicated;
    }

    /** getWorldData */
    public WorldData m_129910_() {
        // Gives only the level name, not the game's full world data.
        return () -> levelName;
    }

    public Path getWorldPath() {
        return worldPath;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    private final Map<net.minecraft.resources.ResourceLocation, net.minecraft.world.level.storage.loot.LootTable> lootTables = new LinkedHashMap<>();

    /**
     * The loot table of the id, loaded on first use: the game's own tables hold their pools as Forge
     * names them ("main", "pool1", ..., one roll each, without the game's entries); Forge's load
     * event may then change the table.
     */
    public net.minecraft.world.level.storage.loot.LootTable getLootTable(net.minecraft.resources.ResourceLocation id) {
        return lootTables.computeIfAbsent(id, name -> {
            net.minecraft.world.level.storage.loot.LootTable table = new net.minecraft.world.level.storage.loot.LootTable();
            if ("minecraft".equals(name.m_135827_()))
                for (int i = 0; i < net.minecraft.world.level.storage.loot.BuiltInLootTables.pools(name); i++)
                    table.addPool(new net.minecraft.world.level.storage.loot.LootPool(i == 0 ? "main" : "pool" + i, 1));
            net.minecraftforge.event.LootTableLoadEvent loaded = new net.minecraftforge.event.LootTableLoadEvent(name, table);
            MinecraftForge.EVENT_BUS.post(loaded);
            return loaded.getTable();
        });
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void start() {
        LOGGER.info("Starting {} server for world {}", dedicated ? "dedicated" : "integrated", levelName);
        current = this;
        TagLoader.loadAll();
        recipeManager.load();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, worldPath.resolve("serverconfig"));
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void stop() {
        LOGGER.info("Stopping server");
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
        if (current == this)
            current = null;
    }

    private static MinecraftServer current;

    /** The server that runs now, if any. */
    public static MinecraftServer current() {
        return current;
    }
}
