// Stand-in for Minecraft's PlayerList: the players on the server and its operators.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();
    private final UserListOps ops = new UserListOps();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayers */
    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    /** getOppedPlayers */
    public UserListOps func_152603_m() {
        return ops;
    }

    /** getServerInstance */
    public MinecraftServer func_72365_p() {
        return server;
    }

    /** Host: a player joins, in the world it stands in. */
    public void addPlayer(EntityPlayerMP player) {
        players.add(player);
        player.field_70170_p.func_72838_d(player);
    }
}
