// Stand-in for Minecraft's Slot: one slot of an inventory in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    /** inventory */
    public final IInventory field_75224_c;
    private final int slotIndex;

    /** slotNumber: the slot's index in its container */
    public int field_75222_d;
    /** xPos, yPos: where the slot is drawn */
    public int field_75223_e, field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** getStack */
    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    /** onTake: what the player took out of the slot */
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        func_75218_e();
        return stack;
    }

    /** onSlotChange: a shift-click moved part of the stack out; crafting results count it */
    public void func_75220_a(ItemStack moved, ItemStack original) {
        int amount = original.func_190916_E() - moved.func_190916_E();
        if (amount > 0)
            func_75210_a(original, amount);
    }

    /** onCrafting: an amount of the stack was crafted */
    protected void func_75210_a(ItemStack stack, int amount) {
    }

    /** onSwapCraft */
    protected void func_190900_b(int amount) {
    }

    /** onCrafting */
    protected void func_75208_c(ItemStack stack) {
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /** getHasStack */
    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    /** putStack */
    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    /** getSlotStackLimit */
    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    /** getItemStackLimit */
    public int func_178170_b(ItemStack stack) {
        return func_75219_a();
    }

    /** decrStackSize */
    public ItemStack func_75209_a(int amount) {
        return field_75224_c.func_70298_a(slotIndex, amount);
    }

    /** canTakeStack */
    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    public int getSlotIndex() {
        return slotIndex;
    }
}
