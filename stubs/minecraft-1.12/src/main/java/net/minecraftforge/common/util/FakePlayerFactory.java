// Stand-in for Forge's FakePlayerFactory: one fake player per world and profile.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.WorldServer;

public class FakePlayerFactory {
    private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");
    private static final Map<String, FakePlayer> FAKE_PLAYERS = new HashMap<>();

    public static FakePlayer getMinecraft(WorldServer world) {
        return get(world, MINECRAFT);
    }

    public static FakePlayer get(WorldServer world, GameProfile username) {
        // Keyed by world and profile name; Forge keys by profile alone.
        return FAKE_PLAYERS.computeIfAbsent(System.identityHashCode(world) + "/" + username.getName(), k -> new FakePlayer(world, username));
    }
}
