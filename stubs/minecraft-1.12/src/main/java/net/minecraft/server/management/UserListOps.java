// Stand-in for Minecraft's UserListOps: the server's operators.
package net.minecraft.server.management;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

public class UserListOps {
    private final Map<java.util.UUID, UserListOpsEntry> entries = new LinkedHashMap<>();

    /** addEntry */
    public void func_152687_a(UserListOpsEntry entry) {
        entries.put(entry.getProfile().getId(), entry);
    }

    /** getEntry */
    @Nullable
    public UserListOpsEntry func_152683_b(GameProfile profile) {
        return entries.get(profile.getId());
    }

    /** removeEntry */
    public void func_152684_c(GameProfile profile) {
        entries.remove(profile.getId());
    }
}
