// Stand-in for Minecraft's InventoryLargeChest: a double chest's two halves as one inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;

public class InventoryLargeChest implements ILockableContainer {
    private final String name;
    private final ILockableContainer upperChest;
    private final ILockableContainer lowerChest;

    /**
     * The halves are kept as given. Minecraft's constructor replaces a null half with the other
     * half and copies a locked half's lock code to the other half; this stub does neither.
     */
    public InventoryLargeChest(String name, ILockableContainer upper, ILockableContainer lower) {
        this.name = name;
        this.upperChest = upper;
        this.lowerChest = lower;
    }

    private IInventory half(int index) {
        return index >= upperChest.func_70302_i_() ? lowerChest : upperChest;
    }

    private int slot(int index) {
        return index >= upperChest.func_70302_i_() ? index - upperChest.func_70302_i_() : index;
    }

    @Override
    public int func_70302_i_() {
        return upperChest.func_70302_i_() + lowerChest.func_70302_i_();
    }

    @Override
    public boolean func_191420_l() {
        return upperChest.func_191420_l() && lowerChest.func_191420_l();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return half(index).func_70301_a(slot(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return half(index).func_70298_a(slot(index), count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return half(index).func_70304_b(slot(index));
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        half(index).func_70299_a(slot(index), stack);
    }

    @Override
    public int func_70297_j_() {
        return upperChest.func_70297_j_();
    }

    @Override
    public void func_70296_d() {
        upperChest.func_70296_d();
        lowerChest.func_70296_d();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return upperChest.func_70300_a(player) && lowerChest.func_70300_a(player);
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
        upperChest.func_174889_b(player);
        lowerChest.func_174889_b(player);
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
        upperChest.func_174886_c(player);
        lowerChest.func_174886_c(player);
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        upperChest.func_174888_l();
        lowerChest.func_174888_l();
    }

    @Override
    public boolean func_174893_q_() {
        return upperChest.func_174893_q_() || lowerChest.func_174893_q_();
    }

    @Override
    public void func_174892_a(LockCode code) {
        upperChest.func_174892_a(code);
        lowerChest.func_174892_a(code);
    }

    @Override
    public LockCode func_174891_i() {
        return upperChest.func_174891_i();
    }

    @Override
    public String func_174875_k() {
        return upperChest.func_174875_k();
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new ContainerChest(playerInventory, this, player);
    }

    @Override
    public String func_70005_c_() {
        return upperChest.func_145818_k_() ? upperChest.func_70005_c_() : lowerChest.func_145818_k_() ? lowerChest.func_70005_c_() : name;
    }

    @Override
    public boolean func_145818_k_() {
        return upperChest.func_145818_k_() || lowerChest.func_145818_k_();
    }

    @Override
    public ITextComponent func_145748_c_() {
        return func_145818_k_() ? new TextComponentString(func_70005_c_()) : new TextComponentTranslation(func_70005_c_());
    }
}
