// Stand-in for Minecraft's ContainerChest: a container over a chest-like inventory and the player's slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Unlike Minecraft's, this container neither overrides the shift-click transfer nor closes the
 * chest inventory when the screen closes.
 */
public class ContainerChest extends Container {
    private final IInventory lowerChestInventory;

    public ContainerChest(IInventory playerInventory, IInventory chestInventory, EntityPlayer player) {
        this.lowerChestInventory = chestInventory;
        chestInventory.func_174889_b(player);
        int rows = (chestInventory.func_70302_i_() + 8) / 9;
        for (int i = 0; i < chestInventory.func_70302_i_(); ++i)
            func_75146_a(new Slot(chestInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 27; ++i)
            func_75146_a(new Slot(playerInventory, i + 9, 8 + i % 9 * 18, 31 + rows * 18 + i / 9 * 18));
        for (int i = 0; i < 9; ++i)
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, 89 + rows * 18));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return lowerChestInventory.func_70300_a(player);
    }

}
