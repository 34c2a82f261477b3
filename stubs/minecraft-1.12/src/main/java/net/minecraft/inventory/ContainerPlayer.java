// Stand-in for Minecraft's ContainerPlayer: the player's own inventory screen.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    /** isLocalWorld */
    public boolean field_75180_g;
    private final EntityPlayer player;

    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
        this.field_75180_g = localWorld;
        this.player = player;
        // A plain 9-wide grid of all slots; Minecraft adds crafting, armour and offhand slots.
        for (int i = 0; i < playerInventory.func_70302_i_(); ++i)
            func_75146_a(new Slot(playerInventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
