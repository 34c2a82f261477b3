// Stand-in for Minecraft's PlayerList: the server's operators.
package net.minecraft.server.management;

public class PlayerList {
    private final UserListOps ops = new UserListOps();

    /** getOppedPlayers */
    public UserListOps func_152603_m() {
        return ops;
    }
}
