// Stand-in for Minecraft's MinecraftServer: one world; loads the data packs' tags, recipes and loot modifiers, then takes the mods through Forge's server lifecycle.
package net.minecraft.server;

import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.loot.LootTableManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class MinecraftServer {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String levelName;
    private final boolean dedicated;
    private final Path worldPath;
    private final ServerWorld overworld;
    private final RecipeManager recipeManager = new RecipeManager();
    private final LootTableManager lootTableManager = new LootTableManager();
    private final LootModifierManager lootModifierManager = new LootModifierManager();

    /** A dedicated server keeps its world in the game folder; an integrated one (single player) under saves/. */
    public MinecraftServer(String levelName, boolean dedicated) {
        this.levelName = levelName;
        this.dedicated = dedicated;
        this.worldPath = FMLPaths.GAMEDIR.get().resolve(dedicated ? levelName : "saves/" + levelName);
        this.overworld = new ServerWorld(this, levelName.hashCode());
    }

    public ServerWorld overworld() {
        return overworld;
    }

    /** getRecipeManager */
    public RecipeManager func_199529_aN() {
        return recipeManager;
    }

    public LootTableManager getLootTableManager() {
        return lootTableManager;
    }

    public LootModifierManager getLootModifierManager() {
        return lootModifierManager;
    }

    /**
     * Runs the whole startup at once on the caller's thread and returns, with no server thread or
     * tick loop behind it; Minecraft's server keeps ticking its worlds after startup until it is
     * stopped.
     */
    public void start() {
        LOGGER.info("Starting {} server for world {}", dedicated ? "dedicated" : "integrated", levelName);
        TagLoader.loadAll();
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, worldPath.resolve("serverconfig"));
        recipeManager.load();
        lootTableManager.reload();
        lootModifierManager.load();
        loadTrades();
        MinecraftForge.EVENT_BUS.post(new FMLServerAboutToStartEvent(this));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartedEvent(this));
    }

    /** Forge's VillagerTradingManager: each profession's offers, and the wandering trader's, through the trade events. */
    private static void loadTrades() {
        VillagerTrades.TRADES.clear();
        for (VillagerProfession profession : VillagerProfession.ALL) {
            VillagerTradesEvent event = new VillagerTradesEvent(profession);
            MinecraftForge.EVENT_BUS.post(event);
            VillagerTrades.TRADES.put(profession, event.getTrades());
        }
        WandererTradesEvent wanderer = new WandererTradesEvent();
        MinecraftForge.EVENT_BUS.post(wanderer);
        VillagerTrades.WANDERER_TRADES.clear();
        VillagerTrades.WANDERER_TRADES.addAll(wanderer.getGenericTrades());
    }

    /**
     * Only posts the stopping events and unloads server configs; Minecraft's server also saves its
     * worlds and players and disconnects the players before the stopped event.
     */
    public void stop() {
        LOGGER.info("Stopping server");
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppingEvent(this));
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppedEvent(this));
        ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
    }
}
