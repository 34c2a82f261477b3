// Stand-in for Minecraft's UserListOps: the server's operators.
package net.minecraft.server.management;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

public class UserListOps {
    /**
     * Keyed by the whole profile, whereas Minecraft keys operators by UUID.
     */
    private final Map<GameProfile, UserListOpsEntry> entries = new HashMap<>();

    /** addEntry */
    public void func_152687_a(GameProfile profile, UserListOpsEntry entry) {
        entries.put(profile, entry);
    }

    /** getEntry */
    public UserListOpsEntry func_152683_b(GameProfile profile) {
        return entries.get(profile);
    }
}
