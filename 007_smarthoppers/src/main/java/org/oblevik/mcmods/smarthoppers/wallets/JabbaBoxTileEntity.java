/*
 * Keeps a 91-slot box guarded by two lock codes: the inherited lock code and, for claimable boxes,
 * a separate public lock in _pubLock that SHARED requests read and write. When saved data fails
 * the consistency checks in func_145839_a, _tamperedLock is set. That flag blocks slot writes, one
 * side of slot transfer and lock changes, and it makes getAccessCode hand out a throwaway code.
 * writeBoxToNBT and readBoxFromNBT move the lock, public lock and items in and out of a compound
 * when the box travels as an item; readBoxFromNBT returns an error message, or null on success.
 * The force-clear and creative-destroy flags feed the drop decisions.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.LockCode;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.contraptions.Adjustment;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IGreedyContraption;
import org.oblevik.mcmods.smarthoppers.fattyhopper.JabbaHopperContainer;

public abstract class JabbaBoxTileEntity extends CraftTableTileEntity implements IGreedyContraption, IAccessControllable {

    protected JabbaBoxTileEntity(final GUIID guiid, final boolean claimable) {
        super(guiid);
        _claimable = claimable;
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        _inventory = MinecraftGlue.Inventory_newStackArray(91);
        // One array holding 0..90 is shared by the input, output and comparator fields, so every
        // slot plays all three roles.
        int[] indices = new int[91];
        for (int i=0; i<indices.length; ++i)
            indices[i] = i;
        _input_slots = indices;
        _output_slots = indices;
        _comparator_slots = indices;
        // Must come last, after _inventory and all three slot arrays are assigned.
        check_all_slots_inited();
    }

    @Override
    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new JabbaHopperContainer(playerInventory, this, player);
    }

    @Override
    public String func_70005_c_() { return func_145818_k_() ? _name : "contraption."+ _oid.fmlid(); }

    @Override
    public Adjustment getConsumptionMultiplier() { return Adjustment.FASTEST_INPUT_MULTIPLIER; }

    @Override
    public final boolean isVault() { return true; }

    public final boolean isClaimable() { return _claimable; }

    @Override
    public boolean isAccessControlled() { return _tamperedLock || isClaimable(); }

    /**
     * A tampered box counts as locked whatever the inherited lock code says.
     */
    @Override
    public final boolean func_174893_q_() { return _tamperedLock || super.func_174893_q_(); }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return !JabbaBoxBlock.isa_jabba_box(stack); }   // no nesting

    @Override
    public final boolean func_180461_b(int index, ItemStack stack, EnumFacing facing) {
        // A locked box, tampered or not, refuses this for every slot and side.
        return (func_174893_q_()? false : super.func_180461_b(index, stack, facing));
    }

    @Override
    public final boolean func_180462_a(int index, ItemStack stack, EnumFacing facing) {
        // Only tampering blocks this; a box that is merely locked still defers to the inherited
        // check.
        return !_tamperedLock && super.func_180462_a(index, stack, facing);
    }

    @Override
    public final void func_70299_a(int index, ItemStack input) {
        // Writes into a tampered box, and writes of another jabba box, are dropped silently rather
        // than rejected.
        if (!_tamperedLock && !JabbaBoxBlock.isa_jabba_box(input))
            super.func_70299_a(index, input);
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        boolean allowed = true;
        if (_tamperedLock)  // it should look like an empty unclaimed JabbaBox so...
            allowed = Contraptions.can_Unlock_Locksmith(player);
        // The inherited check still runs afterwards, so a tampered box needs both checks to pass.
        if (allowed)
            allowed = super.func_70300_a(player);
        return allowed;
    }

    @Override
    public void func_174892_a(LockCode code) {
        // A tampered box keeps its current code, and attempts to replace it are ignored.
        if (!_tamperedLock)
            super.func_174892_a(code);
    }

    protected final void setPubLockCode(final LockCode code) {
        // Only an empty code, or one that Contraptions.is_smh_Encoded accepts, is stored; any
        // other code leaves _pubLock unchanged and raises no error.
        if (Contraptions.is_Empty(code) || Contraptions.is_smh_Encoded(code.func_180159_b())) {
            _pubLock = code;
        }
    }

    @Override
    public LockCode getAccessCode(final Intent purpose) {
        if (_tamperedLock) {
            // Builds a new code from the current System.nanoTime value on each call instead of
            // exposing the stored lock.
            return new LockCode(""+System.nanoTime());
        } else {
            // For a box that is not claimable, SHARED also yields this ordinary lock code.
            LockCode code = func_174891_i();
            if (isClaimable() && purpose==Intent.SHARED) {      // if this is a claimed box then we're actually getting/setting our public lock?
                code = _pubLock;                                // ...to avoid having to implement/bookkeep another lockcode just
            }                                                   // use this switch-a-roo trick -- not great but it gets the job done
            return code;
        }
    }

    @Override
    public void setAccessCode(final Intent purpose, final @Nullable LockCode code) {
        // Tampered boxes and boxes that are not claimable ignore every request.
        if (!_tamperedLock && isClaimable()) {
            if (purpose==Intent.SHARED) {
                setPubLockCode(code);
            } else {
                func_174892_a(code);
            }
        }
    }

    final void writeBoxToNBT(NBTTagCompound compound) {
        // Computed once, before tampering is considered, and reused below to decide whether the
        // public lock is saved.
        boolean unlocked = !func_174893_q_();
        if (_tamperedLock) {
            // A tampered box copies its raw lock as it is and skips the validation in the other
            // branch.
            LockCode rawlock = func_174891_i();
            if (rawlock != null)
                rawlock.func_180157_a(compound);
        } else {                                     // (!tampered)
            // Throws IllegalStateException for a locked box whose code
            // Contraptions.can_Unlock_Unclaimed accepts.
            Validate.validState((unlocked || !Contraptions.can_Unlock_Unclaimed(func_174891_i())),  "To be transported, box must be an unlockable box or a claimed lock box");
            if (unlocked) {
                compound.func_82580_o(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME());
            } else {
                getLockCodeOrFail().func_180157_a(compound);        // cannot happen; lock state vs code state
            }
        }
        // The public lock is written only for a locked box with a non-empty public lock; in every
        // other case the key is removed so no old value travels with the box.
        if (!unlocked && !Contraptions.is_Empty(_pubLock))
            compound.func_74778_a(NBT_PUB_LOCK, _pubLock.func_180159_b());
        else
            compound.func_82580_o(NBT_PUB_LOCK);

        writeInventoryToNBT(compound, NBT_PUB_ITEMS);
    }

    final String readBoxFromNBT(NBTTagCompound compound, EntityPlayer placer) {
        LockCode lock = LockCode.func_180158_b(compound);
        boolean unlocked = lock.func_180160_a();
        // The saved lock state must match the block type: claimable boxes must arrive locked, and
        // all others unlocked.
        if ((unlocked && _claimable) || (!unlocked && !_claimable))
            return "Tile lock-state will be inconsistent with block";
        if (!unlocked && !Contraptions.is_smh_Encoded(lock.func_180159_b()))
            return "Incompatible lock code detected";

        ItemStack[] inventory = readInventoryFromNBT(compound, NBT_PUB_ITEMS);
        // A null inventory, or one whose length differs from func_70302_i_(), is rejected; all
        // checks up to this one return before any tile field is assigned.
        if (inventory==null || inventory.length != func_70302_i_())
            return "Has invalid inventory (missing or wrong size)";

        if (!unlocked && Contraptions.can_Unlock_Unclaimed(lock)) {          // (may be false if unlocking but not claim-bearing for some reason)
            // The placer takes the claim through Contraptions.set_player_Lock, and a refusal ends
            // placement with a message.
            if (!Contraptions.set_player_Lock(placer, (IAccessControllable) this))
                return "Unclaimable by placer";
        } else {                                                // (other tests pass)
            // Otherwise a locked code must be one the placer can unlock; the code is then
            // installed unchanged, and an unlocked code is installed as it is.
            if (!unlocked && !Contraptions.can_player_Unlock(placer, lock))
                return "Not permissioned";
            func_174892_a(lock);
        }

        // Cleared first, so a box that is not claimable, or a compound without a string public
        // lock, ends with no public lock.
        _pubLock = null;
        if (_claimable && compound.func_150297_b(NBT_PUB_LOCK, 8)) {     // 8 = string tag
            setPubLockCode(new LockCode(compound.func_74779_i(NBT_PUB_LOCK)));
        }

        // The array read from the compound replaces the current inventory wholesale before
        // func_70296_d is called.
        _inventory = inventory;
        func_70296_d();
        return null;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        // An empty public lock is removed from the saved compound instead of being written.
        if (Contraptions.is_Empty(_pubLock))
            compound.func_82580_o(NBT_PUB_LOCK);
        else
            compound.func_74778_a(NBT_PUB_LOCK, _pubLock.func_180159_b());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        LockCode lock = func_174891_i();
        boolean unlocked = lock.func_180160_a();
        _tamperedLock = false;
        String error = null;
        // These are the same two checks as in readBoxFromNBT, but failing them does not stop
        // loading: the message is logged as fatal and the tile is marked tampered; if both fail,
        // the second message is the one logged.
        if ((unlocked && _claimable) || (!unlocked && !_claimable))
            error = "tile lock-state is inconsistent with block type";
        if (!unlocked && !Contraptions.is_smh_Encoded(lock.func_180159_b()))
            error = "mod-incompatible lock code detected";
        if (error != null) {
            SmartHoppers.runtime.getLog().fatal("Unable to load jabba box tile; "+ error);
            _tamperedLock = true;
        }
        _pubLock = null;
        // Unlike readBoxFromNBT, this restores the public lock without checking _claimable.
        if (compound.func_150297_b(NBT_PUB_LOCK, 8)) {                  // 8 = string tag
            setPubLockCode(new LockCode(compound.func_74779_i(NBT_PUB_LOCK)));
        }
    }

    @Override
    public void func_174888_l() {
        // Nothing in this class resets the flag, so isForceCleared stays true from then on.
        _forceCleared = true;
        super.func_174888_l();
    }

    final boolean isForceCleared() { return _forceCleared; }

    protected boolean isDestroyedByCreativePlayer() {
        return _destroyedByCreativePlayer;
    }

    final void setDestroyedByCreativePlayer(boolean flag) {
        _destroyedByCreativePlayer = flag;
    }

    final boolean shouldDropIntact() {
        // The box drops intact unless a creative player destroyed it while func_191420_l() is
        // true, func_145818_k_() is false and it is not a locked claimable box; e.g. creative
        // destruction of a locked lock box still drops it.
        return (!isDestroyedByCreativePlayer() || !func_191420_l() || func_145818_k_()
        || (_claimable && func_174893_q_()));
    }

    protected final boolean _claimable;
    protected LockCode _pubLock;

    protected boolean _tamperedLock;
    protected boolean _forceCleared;
    private boolean _destroyedByCreativePlayer;

    private static final String NBT_PUB_LOCK = "BoxPubLock";

    private static final String NBT_PUB_ITEMS = "BoxItems";
}
