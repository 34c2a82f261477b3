// Stand-in for Minecraft's ServerPlayer: a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** The extra data the server wrote when it last opened a menu for this player, as the client receives it. */
    public net.minecraft.network.FriendlyByteBuf lastScreenData;
}
