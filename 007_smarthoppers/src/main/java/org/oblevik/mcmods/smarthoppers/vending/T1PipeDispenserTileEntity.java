/*
 * Extends TileEntityDispenser with slot rules. A stack may only go into the slot that already
 * holds a strictly matching stack, and no slot is ever suggested automatically. The inherited
 * func_146017_i is retried up to three times so that an index holding a plug is not returned.
 * Every slot counts toward the comparator, and the tile entity is kept when the block at its
 * position is replaced by another T1PipeDispenserBlock state.
 */
package org.oblevik.mcmods.smarthoppers.vending;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityDispenser;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.ISmartInventory;

public class T1PipeDispenserTileEntity extends TileEntityDispenser implements ISmartInventory {

    public T1PipeDispenserTileEntity() {
        // Lists every slot index once, so with n slots the array is 0 through n-1.
        int[] indices = new int[func_70302_i_()];
        for (int i=0;i<indices.length;++i)
            indices[i] = i;
        _comparator_slots = indices;
    }

    @Override
    public final SmartItemProfile profile() { return _oid.profile(); }

    @Override
    public String func_174875_k() { return _oid.entityid(); }

    @Override
    public String func_70005_c_() {
        // Without a custom name the display name is "contraption." followed by the id's fmlid.
        return this.func_145818_k_() ? super.func_70005_c_() : "contraption."+_oid.fmlid();
    }

    @Override
    public void setCustomName(String name) {
        super.func_190575_a(name);
    }

    @Override
    public boolean shouldRefresh(World world,BlockPos posIn,IBlockState oldState,IBlockState newState) {
        boolean should = false;
        // Returns false while the new block is still a T1PipeDispenserBlock, keeping this tile
        // entity and its inventory; any other block defers to the inherited rule.
        if (!(newState.func_177230_c() instanceof T1PipeDispenserBlock))
            should = super.shouldRefresh(world,posIn,oldState,newState);
        return should;
    }

    @Override
    public boolean func_94041_b(int index,ItemStack stack) {
        int n = func_70302_i_();
        if (index<0 || index>=n)
            return false;
        // The first non-empty slot holding a strict match decides: the stack is allowed only if
        // that slot is index. Example: a match in slot 4 allows index 4 and refuses index 2; with
        // no match anywhere, any valid index is allowed.
        boolean allowed_flag = true;
        for (int i=0;i<n;++i) {
            ItemStack slot_stack = func_70301_a(i);
            if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack) && ContraptionTileEntity.can_representStrict(slot_stack,stack)) {
                allowed_flag = (i==index);
                break;
            }
        }
        return allowed_flag;
    }

    @Override
    public int func_146019_a(ItemStack stack) { // no automatic slot insertion
        return -1;
    }

    @Override
    public int func_146017_i() {
        final int MAX_TRIES = 3; // to avoid picking plugs
        int i = 0;
        for (;;) {
            // Each try asks the inherited method again; a negative result is passed straight
            // through.
            int index = super.func_146017_i();
            if (index <0)
                return index;
            ItemStack stack = func_70301_a(index);
            if (!isSlotPlug(stack))
                return index;
            // When all three tries land on plugs, -1 is returned instead of a plug slot.
            index = -1;
            if (++i>=MAX_TRIES) {
                return index;
            }
        }
    }

    @Override
    public int[] getComparatorAffectingInventory(IBlockState state) {
        return _comparator_slots;
    }

    @Override
    public boolean isSlotPlug(ItemStack stack) { return Contraptions.is_slot_plug(stack); }

    private final GUIID _oid = GUIID.T1PIPE_DISPENSER;
    /**
     * Set once in the constructor and returned as is, so every caller gets the same array.
     */
    private int[] _comparator_slots;

}
