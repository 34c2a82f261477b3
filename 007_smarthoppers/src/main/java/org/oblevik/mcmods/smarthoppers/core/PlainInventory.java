/*
 * Provides the shared slot storage for tile-entity inventories. It holds a fixed-size ItemStack
 * array sized by the constructor, bounds-checked reads and writes, stack taking and removal, and
 * NBT persistence under a tag that subclasses can override. The constructor fixes the profile, the
 * debug flag, the slot array and the per-slot stack limit, in that order. Subclasses can reshape
 * the array by overriding defineSlotConfiguration, which runs before the 127-slot check. Empty
 * slots hold the glue library's null stack rather than Java null, and func_70298_a and
 * func_70299_a call func_70296_d after changing a slot.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

/**
 * A 'plain' inventory that covers the majority of the common code
 * for tile-entity inventories.
 *
 */
public abstract class PlainInventory implements IInventory, Oidable {

    protected PlainInventory(SmartItemProfile oid, int slotCount, int invLimit) {
        this._profile = oid;
        this._debugMode = SmartHoppersConfig.getInstance().isDebugMode();
        // This is called from the constructor, so an override runs before any subclass field
        // initialisers and may rely only on its argument.
        defineSlotConfiguration(slotCount);
        // The check runs after the array exists, so it covers whatever size an override produced:
        // 127 slots pass and 128 throw IllegalStateException.
        Validate.validState(this._inventory.length < 128, "A plain inventory is limited to 127 slots TOTAL");
        // A zero or negative limit falls back to the glue's maximum stack size, so invLimit 16
        // keeps 16 and invLimit 0 uses MAX_STACK_SIZE().
        this._invstackLimit = (invLimit>0 ? invLimit : MinecraftGlue.MAX_STACK_SIZE());
    }

    protected void defineSlotConfiguration(int slotCount) {
        //(derived constructors should add slotted configuration methods if they need special
        //hints on how their inventory is laid out...)
        this._inventory=MinecraftGlue.Inventory_newStackArray(slotCount);
    }

    @Override
    public String func_70005_c_() {
        // Without a custom name, the result is a translation key made of 'contraption.' plus the
        // profile's fmlid, which func_145748_c_ wraps in a TextComponentTranslation.
        return (func_145818_k_() ? _name : "contraption."+this._profile.fmlid()); //to match lang JSON file!
    }

    @Override
    public boolean func_145818_k_() {
        // An empty string counts as no custom name, so setCustomName("") falls back to the
        // translation key.
        return _name!=null && _name.length()>0;
    }

    public void setCustomName(String name) {
        this._name = name;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
        // Only the _open flag is recorded; the player argument is ignored here and in
        // func_174886_c.
        this._open=true;
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
        this._open=false;
    }

    @Override
    public final boolean func_191420_l() {
        // The inventory is empty when countStacks finds no stacks across the whole array.
        return (getInventoryDefinedCount()==0);
    }

    /**
     * No numeric fields are exposed: reads give 0, writes are ignored and the field count is 0.
     */
    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) { }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public int func_70302_i_() {
        return this._inventory.length;
    }

    public final int getInventoryDefinedCount() {
        return countStacks(this._inventory);
    }

    @Override
    public int func_70297_j_() {
        return this._invstackLimit;
    }
    /**
     * The per-slot cap is fixed at construction; func_70299_a trims oversized stacks down to it.
     */
    private final int _invstackLimit;

    @Override
    public void func_174888_l() {
        MinecraftGlue.ItemStackArray.clear(this._inventory);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An out-of-range index returns the null stack instead of throwing, which func_70298_a and
        // func_70304_b rely on before they touch the array directly.
        if (index<0 || index>=this._inventory.length) {
            return MinecraftGlue.ItemStacks_NULLSTACK();
        } else {
            return this._inventory[index];
        }
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // An invalid index reads as empty here, so nothing below runs and the null stack is
        // returned.
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            // Asking for at least the whole stack hands back the stored stack object itself and
            // empties the slot; for example, a slot of 5 with count 8 returns all 5.
            if (MinecraftGlue.ItemStacks_getSize(this._inventory[index]) <= count) {
                itemstack_out = this._inventory[index];
                this._inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
            } else {
                // Otherwise part is taken off through func_77979_a, and a stored stack left empty
                // is reset to the null stack.
                itemstack_out = this._inventory[index].func_77979_a(count);
                if (MinecraftGlue.ItemStacks_isEmpty(this._inventory[index])) {
                    this._inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            func_70296_d();
        }
        return itemstack_out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // The whole stored stack object is taken regardless of size and the null stack put in its
        // place; an invalid or empty slot returns the null stack.
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            itemstack_out = this._inventory[index];
            this._inventory[index]=MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return itemstack_out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Out-of-range writes are dropped silently.
        if (index < 0 || index >= this._inventory.length) {
            return;
        }
        stack = MinecraftGlue.ItemStacks_safe(stack);
        // The stored object is trimmed after assignment, so the slot holds the capped size: 80
        // items with a limit of 64 leave 64.
        this._inventory[index] = stack;
        if (MinecraftGlue.ItemStacks_getSize(stack) > func_70297_j_()) {
            MinecraftGlue.ItemStacks_setSize(stack, func_70297_j_());
        }
        func_70296_d();
    }

    public static List<ItemStack> readStacks(NBTTagCompound compound, String storageId) {
        return MinecraftGlue.ItemStackArray.readFrom(compound, storageId);
    }

    public static ItemStack[] readOrderedStacks(NBTTagCompound compound, String storageId, int size) {
        return MinecraftGlue.ItemStackArray.readOrderedFrom(compound, storageId, size);
    }

    public void readFromNBT(NBTTagCompound compound) {
        String storageId=getNBTKey();
        // This runs only when getNBTKey returns a key, and then the whole array is replaced by one
        // of the current slot count.
        if (storageId!=null) {
            this._inventory = readOrderedStacks(compound, storageId, func_70302_i_());
        }
    }

    public static void writeStacks(ItemStack[] i, NBTTagCompound compound, String storageId, String countId) {
        MinecraftGlue.ItemStackArray.writeOrderedTo(i, compound, storageId, countId);
    }

    public void writeToNBT(NBTTagCompound compound) {
        String storageId=getNBTKey();
        if (storageId!=null) {
            // The stack count is written under getNBTKeyDefinedCount, which is 'ItemCount' by
            // default.
            writeStacks(this._inventory, compound, storageId, getNBTKeyDefinedCount());
        }
    }

    public static int countStacks(ItemStack[] i) {
        return MinecraftGlue.ItemStackArray.count(i);
    }

    /**
     * A subclass may return another tag, or null to skip both reading and writing NBT.
     */
    protected String getNBTKey() {
        return MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME();
    }

    protected String getNBTKeyDefinedCount() {
        return "ItemCount";
    }

    protected String _name;
    /**
     * Sized by defineSlotConfiguration and replaced as a whole by readFromNBT.
     */
    protected ItemStack[] _inventory;
    protected boolean _open;
    protected final boolean _debugMode;

    @Override
    public final SmartItemProfile profile() {
        return this._profile;
    }
    protected final SmartItemProfile _profile;
}
