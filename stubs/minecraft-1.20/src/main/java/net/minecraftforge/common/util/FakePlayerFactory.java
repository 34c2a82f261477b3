// Stand-in for Forge's FakePlayerFactory: the one fake player of a level, for actions no real player takes.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final Map<ServerLevel, FakePlayer> PLAYERS = new HashMap<>();

    public static FakePlayer getMinecraft(ServerLevel level) {
        return PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, "[Minecraft]"));
    }
}
