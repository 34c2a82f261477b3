// Stand-in for Minecraft's InventoryMenu: the player's inventory screen, kept in step with the client.
package net.minecraft.world.inventory;

public class InventoryMenu {
    private int updates;

    /** sendAllDataToRemote: the client is sent every slot again. */
    public void m_150429_() {
        updates++;
    }
}
