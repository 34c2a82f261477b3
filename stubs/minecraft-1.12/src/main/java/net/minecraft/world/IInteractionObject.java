// Stand-in for Minecraft's IInteractionObject: a thing that opens a container for a player.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public interface IInteractionObject extends IWorldNameable {
    /** createContainer */
    Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player);

    /** getGuiID */
    String func_174875_k();
}
