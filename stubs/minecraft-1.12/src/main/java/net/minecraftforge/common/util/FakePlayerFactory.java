// Stand-in for Forge's FakePlayerFactory: one fake player per world and profile, made on first use.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.WorldServer;

public class FakePlayerFactory {
    private static final GameProfile MINECRAFT = new GameProfile(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"), "[Minecraft]");
    private static final Map<Object, FakePlayer> PLAYERS = new HashMap<>();

    public static FakePlayer getMinecraft(WorldServer world) {
        return get(world, MINECRAFT);
    }

    public static FakePlayer get(WorldServer world, GameProfile username) {
        return PLAYERS.computeIfAbsent(java.util.Arrays.asList(world, username), k -> new FakePlayer(world, username));
    }

    public static void unloadWorld(WorldServer world) {
        PLAYERS.values().removeIf(p -> p.field_70170_p == world);
    }
}
