package org.oblevik.mcmods.armorunder;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;

/** What the tests on a started server share: a server started in a world of the test's own, stopped after it, and players who join it. */
abstract class StartedServer {
    /** Put before each world's name, so that the worlds of the test classes stay apart. */
    private final String worldPrefix;
    MinecraftServer server;
    ServerLevel level;

    StartedServer(String worldPrefix) {
        this.worldPrefix = worldPrefix;
    }

    void start(String world) {
        server = new MinecraftServer(worldPrefix + world, false);
        server.start();
        level = server.overworld();
    }

    @AfterEach
    void stop() {
        if (server != null)
            server.stop();
    }

    ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.addNewPlayer(player);
        player.setPos(0.5, 64, 0.5);
        return player;
    }
}
