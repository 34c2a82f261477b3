/*
 * Keeps a one-slot item inventory that is saved to and restored from NBT, while every sided
 * insert, extract and validity check refuses items and the emptiness check always reports empty.
 * Reading rebuilds the slot array at its current length and refills it from the tagged slot
 * entries. Writing emits each non-null slot plus a Flags int that always carries the enable bit.
 * Subclasses get the stored flags through set_owned_flags only when that bit is present, and they
 * supply them through get_owned_flags. It reports itself as a ghost inventory that never pushes
 * upward and never pulls.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Base implementation of a non-functional (ghost) contraption inventory.
 */
public abstract class GhostTileEntity extends TileEntity implements IInventory, ISidedInventory, IAliceContraption {

    /**
     * Starts with a single slot. The oid supplies the name key and is never replaced.
     */
    protected GhostTileEntity(GUIID oid) {
        _oid = oid;
        _inventory = MinecraftGlue.Inventory_newStackArray(1);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Tag type 10 is the NBT compound type, so only compound entries are listed.
        NBTTagList slotsNbt = compound.func_150295_c(MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME(), 10);
        // The new array is sized from func_70302_i_, which returns the old array's length, so the
        // slot count stays as built (one here) however many entries the tag holds.
        _inventory = MinecraftGlue.Inventory_newStackArray(func_70302_i_());
        for (int i = 0; i < slotsNbt.func_74745_c(); ++i) {
            NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
            byte slot_index = slotNbt.func_74771_c("Slot");
            // Entries whose slot byte falls outside the array are dropped. For example, slot 3
            // with length 1 is skipped, and so is any negative byte.
            if (slot_index >= 0 && slot_index < _inventory.length) {
                _inventory[slot_index] = new ItemStack(slotNbt);
            }
        }
        // Type 99 accepts any numeric tag type for Flags.
        if (compound.func_150297_b("Flags", 99)) {
            final int flags = compound.func_74762_e("Flags");
            // Subclass state is touched only when the 0x8000 enable bit is set. A Flags value
            // without it is ignored.
            if ((flags&ISmartInventory._FLAG_FLAGS_ENABLED)==ISmartInventory._FLAG_FLAGS_ENABLED) {
                set_owned_flags(flags, "readNBT");
            }
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        NBTTagList slotsNbt = new NBTTagList();
        for (int i = 0; i < _inventory.length; ++i) {
            // Null entries are skipped. Each written entry records its array index as a byte.
            if (_inventory[i] != null) {
                NBTTagCompound slotNbt = new NBTTagCompound();
                slotNbt.func_74774_a("Slot", (byte) i);
                _inventory[i].func_77955_b(slotNbt);
                slotsNbt.func_74742_a(slotNbt);
            }
        }
        compound.func_74782_a(MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME(), slotsNbt);
        /* set any flags we want here. */
        int flags = get_owned_flags("writeNBT");
        // The enable bit is always added, so a subclass returning 0 still writes 0x8000 and passes
        // the check on the next read.
        flags |= ISmartInventory._FLAG_FLAGS_ENABLED;
        compound.func_74768_a("Flags", flags);
        return compound;
    }

    /* **** INAMEABLE **** */

    public String func_70005_c_() {
        // The key is "contraption." followed by the oid's fmlid. There is no custom name, so this
        // is the only name.
        return "contraption."+_oid.fmlid();
    }

    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_(), new Object[0]);
    }

    @Override
    public int func_70302_i_() {
        return _inventory.length;
    }

    /**
     * Reports empty whatever the slots hold.
     */
    public final boolean func_191420_l() {
        return true;        /* will _always_ appear empty */
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An out-of-range index gives the null stack instead of throwing.
        return index >= 0 && index < _inventory.length? _inventory[index] : MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Going through func_70301_a bounds-checks the index, so the direct array accesses below
        // only run for a valid, non-empty slot.
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            // With 5 items, a count of 8 moves the whole stack out and clears the slot. A count of
            // 3 splits off 3 and leaves 2.
            if (MinecraftGlue.ItemStacks_getSize(_inventory[index]) <= count) {
                itemstack_out = _inventory[index];
                _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
            }
            else {
                itemstack_out = _inventory[index].func_77979_a(count);
                // A split that drains the slot to zero replaces it with the null stack.
                if (MinecraftGlue.ItemStacks_getSize(_inventory[index]) == 0) {
                    _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            // The tile is marked dirty only when something was actually removed.
            func_70296_d();
        }
        return itemstack_out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Unlike func_70298_a, this removes without marking the tile dirty.
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            itemstack_out = _inventory[index];
            _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return itemstack_out;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // The stack is normalised through ItemStacks_safe before storing. Then, if it is
        // oversized, it is cut to func_70297_j_.
        _inventory[index] = stack = MinecraftGlue.ItemStacks_safe(stack);
        if (MinecraftGlue.ItemStacks_getSize(stack) > func_70297_j_()) {
            MinecraftGlue.ItemStacks_setSize(stack, func_70297_j_());
        }
        func_70296_d();
    }

    @Override
    public int[] func_180463_a(EnumFacing side) {
        // Every side exposes slot 0 through the same shared array.
        return _zero_slot;
    }

    @Override
    public boolean func_180462_a(int index, ItemStack item, EnumFacing side) {
        // Refuses all insertion from any side.
        return false;
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
        // Refuses all extraction from any side.
        return false;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // No item is valid for any slot.
        return false;
    }

    public void func_174888_l() {       /* Clear() */
        // Every slot gets the same null-stack reference, and the tile is not marked dirty.
        final ItemStack nullstack = MinecraftGlue.ItemStacks_NULLSTACK();
        for (int i = 0; i < _inventory.length; ++i) {
            _inventory[i] = nullstack;
        }
    }

    @Override
    public int func_70297_j_() {
        return MinecraftGlue.MAX_STACK_SIZE();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Usable only while the world still holds this tile at its position and the player is
        // within squared distance 64 (8 blocks) of the block centre.
        return field_145850_b.func_175625_s(field_174879_c) != this? false : player.func_70092_e(field_174879_c.func_177958_n()+0.5, field_174879_c.func_177956_o()+0.5, field_174879_c.func_177952_p()+0.5) <= 64.0;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
        // Only records the open state.
        _open = true;
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
        _open = false;
    }

    /**
     * Override to see and restore the flags bits written during the nbt save process.
     *
     * <p> This routine is only called if the correct magic flags key is found. So while you
     * have access to the flags parameter, you really should let the caller verify the
     * completeness of the enabled flag.
     *
     * <p>
     * Does nothing by default.
     *
     * @param flags The bit vector value of the flags key.
     * @param from Reason for call
     */
    protected void set_owned_flags(final int flags, String from) {
        /* base class does nothing */
    }

    /**
     * Override to store existing flags bits when the nbt saving process occurs.
     *
     * <P>
     * Defaults to zero (ie. flags 'disabled').
     *
     * @param from Reason for call
     * @return zero
     */
    protected int get_owned_flags(String from) {
        /* base class does nothing */
        return 0;
    }

    /**
     * No synced fields, so every id reads 0 and writes are ignored.
     */
    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
        // do nothing
    }

    public int func_174890_g() {
        return 0;
    }

    /**
     * Identifies the contraption as a ghost inventory.
     */
    @Override
    public boolean isGhostInventory() {
        return true;
    }

    @Override
    public boolean isPushUpward() {
        return false;
    }

    /**
     * Never pulls items.
     */
    @Override
    public boolean isNoPull() {
        return true;
    }

    protected final int[] _zero_slot = new int[]{0};
    protected final GUIID _oid;
    /**
     * Replaced with a fresh array on every NBT read.
     */
    protected ItemStack[] _inventory;
    protected boolean _open;
}
