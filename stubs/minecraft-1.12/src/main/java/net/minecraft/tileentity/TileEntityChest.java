// Stand-in for Minecraft's TileEntityChest: a chest's 27 slots, as a plain container tile.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Unlike vanilla, it never ticks or joins a neighbouring chest into a double chest.
 */
public class TileEntityChest extends TileEntityLockableLoot {
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.chest";
    }

    @Override
    public String func_174875_k() {
        return "minecraft:chest";
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new ContainerChest(playerInventory, this, player);
    }
}
