// Stand-in for Minecraft's UserListOpsEntry: an operator and its permission level.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

public class UserListOpsEntry {
    private final GameProfile profile;
    private final int permissionLevel;

    public UserListOpsEntry(GameProfile profile, int permissionLevel) {
        this.profile = profile;
        this.permissionLevel = permissionLevel;
    }

    /** getPermissionLevel */
    public int func_152644_a() {
        return permissionLevel;
    }
}
