// Stand-in for Minecraft's TileEntityHopper: a vanilla hopper's 5 slots and transfer cooldown (its own transfers are not run), as a plain container tile.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Unlike vanilla, it does not tick, so the cooldown never counts down.
 */
public class TileEntityHopper extends TileEntityLockableLoot implements IHopper {
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(5, ItemStack.field_190927_a);

    @Override
    protected NonNullList<ItemStack> func_190576_q() {
        return items;
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? field_190577_o : "container.hopper";
    }

    @Override
    public String func_174875_k() {
        return "minecraft:hopper";
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        // Vanilla gives a ContainerHopper here.
        return new ContainerChest(playerInventory, this, player);
    }

    private int transferCooldown = -1;

    /** setTransferCooldown */
    public void func_145896_c(int ticks) {
        this.transferCooldown = ticks;
    }

    /** mayTransfer */
    public boolean func_174914_o() {
        return transferCooldown > 8;
    }

    @Override
    public double func_96107_aA() {
        return field_174879_c.func_177958_n() + 0.5;
    }

    @Override
    public double func_96109_aB() {
        return field_174879_c.func_177956_o() + 0.5;
    }

    @Override
    public double func_96108_aC() {
        return field_174879_c.func_177952_p() + 0.5;
    }
}
