/*
 * Base tile entity for crafting-table contraptions that keeps a slot array, _inventory, with
 * bounds-checked reads, removals and writes. It also maps each side to a list of slot indices: the
 * bottom side gets _output_slots and every other side gets _input_slots. Stacks may go into listed
 * input slots only, and may come out of listed output slots only when they are not slot plugs. The
 * side lookup, the comparator lookup and the slot loops read the index arrays directly, so
 * check_all_slots_inited must replace any null list before these methods run.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.IInteractionObject;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public abstract class CraftTableTileEntity extends TileEntitySkeleton implements IInteractionObject {

    protected CraftTableTileEntity(final GUIID oid) {
        super(oid);
    }

    @Override
    public String func_70005_c_() {
        // Uses the custom _name when func_145818_k_() holds; otherwise it builds the key
        // "contraption." + fmlid + ".main.inventory".
        return func_145818_k_() ? _name : "contraption."+_oid.fmlid()+".main.inventory";
    }

    @Override
    public ItemStack func_70301_a(final int index) {
        // An out-of-range index yields the shared null stack instead of throwing, so callers below
        // can test emptiness without their own bounds check.
        return (index>=0 && index<_inventory.length) ? _inventory[index] : MinecraftGlue.ItemStacks_NULLSTACK();
    }
    
    @Override
    public ItemStack func_70298_a(final int index,
                                  final int count) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // The bounds-checked read also guards the direct _inventory[index] accesses that follow,
        // because an out-of-range index reads as empty.
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            // Example: with 10 items in the slot, a count of 16 takes the whole stack and clears
            // the slot, while a count of 4 returns what func_77979_a(4) gives and leaves the rest
            // in place.
            if (MinecraftGlue.ItemStacks_getSize(_inventory[index]) <= count) {
                itemstack_out = _inventory[index];
                _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
            } else {
                itemstack_out = _inventory[index].func_77979_a(count);
                if (MinecraftGlue.ItemStacks_isEmpty(_inventory[index])) {
                    _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
                }
            }
            func_70296_d();
        }
        return itemstack_out;
    }

    @Override
    public ItemStack func_70304_b(final int index) {
        ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Takes the whole stack and clears the slot without calling func_70296_d, unlike
        // func_70298_a.
        if (!MinecraftGlue.ItemStacks_isEmpty(func_70301_a(index))) {
            itemstack_out = _inventory[index];
            _inventory[index] = MinecraftGlue.ItemStacks_NULLSTACK();
        }
        return itemstack_out;
    }

    @Override
    public void func_70299_a(final int index,
                             ItemStack stack) {
        if (index<0 || index>=_inventory.length) return;
    
        // The chained assignment stores the same object the size cap then changes, so capping also
        // trims the slot; with a limit of 64, a stored stack of 80 ends at 64.
        stack = _inventory[index] = MinecraftGlue.ItemStacks_safe(stack);
        if (MinecraftGlue.ItemStacks_getSize(stack) > func_70297_j_()) {
            MinecraftGlue.ItemStacks_setSize(stack, func_70297_j_());
        }
        func_70296_d();
    }

    @Override
    public int[] func_180463_a(final EnumFacing side) {
        // A null side is not DOWN, so it gets the input list.
        return (side==EnumFacing.DOWN) ? _output_slots : _input_slots;
    }

    protected boolean can_push_from_slot(final int index,
                                         final ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && !isSlotPlug(stack);
    }

    @Override
    public boolean func_94041_b(final int index,
                                final ItemStack stack) {
        // Membership in _input_slots alone decides; the stack is never examined.
        if (index < 0) return false;
        for(int i=0; i<_input_slots.length; ++i) {
            if (_input_slots[i]==index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_180462_a(final int index,
                                 final ItemStack stack,
                                 final EnumFacing where) {
        return func_94041_b(index, stack);
    }

    @Override
    public boolean func_180461_b(final int index,
                                 final ItemStack stack,
                                 final EnumFacing where) {
        int[] indices = _output_slots;
        for(int i=0; i < indices.length; ++i) {
            if (indices[i]==index) {
                // An empty stack is accepted even without the plug test.
                return MinecraftGlue.ItemStacks_isEmpty(stack) || can_push_from_slot(index, stack);
            }
        }
        return false;
    }
    
    /**
     * Fills the supplies list before the comparator fallback, so a null comparator list takes the
     * already non-null supplies list and never stays null.
     */
    protected void check_all_slots_inited() {
        int[] empty_slot = ContraptionTileEntity._EMPTY_SLOTS;
        if (_supplies_slots==null) {
            _supplies_slots=empty_slot;
        }
        if (_output_slots==null) {
            _output_slots=empty_slot;
        }
        if (_input_slots==null) {
            _input_slots=empty_slot;
        }
        if (_comparator_slots==null) {
            _comparator_slots=_supplies_slots;
        }
    }
    
    @Override
    public int[] getComparatorAffectingInventory(final IBlockState state) {
        return _comparator_slots;
    }

    protected int[] _supplies_slots;
    protected int[] _output_slots;
    protected int[] _input_slots;
    protected int[] _comparator_slots;
}
