// Stand-in for Minecraft's ServerLevel: a dimension of a running server, with its players.
package net.minecraft.server.level;
import net.minecraft.world.entity.Entity;
import net.minecraft.core.particles.ParticleOptions;
import javax.annotation.Nullable;
import java.util.UUID;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this(server, Level.OVERWORLD);
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    /** A player joins this level. */
    public void addNewPlayer(ServerPlayer player) {
        player.f_19853_ = this;
        players.add(player);
    }

    @Override
    public GameRules m_46469_() {
        return server.getGameRules();
    }

    /** getEntity(UUID): a player or an entity of this level */
    @Nullable
    public Entity m_8791_(UUID id) {
        for (ServerPlayer p : players)
            if (id.equals(p.m_20148_()))
                return p;
        return getEntities().stream().filter(e -> id.equals(e.m_20148_())).findFirst().orElse(null);
    }

    /** sendParticles: nothing is shown; gives how many would be sent */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
