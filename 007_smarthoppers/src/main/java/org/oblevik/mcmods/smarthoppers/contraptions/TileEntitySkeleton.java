package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryLargeChest;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityLockable;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.core.PlainInventory;

/**
 * Base implementation of an ISidedInventory-implementing contraption.
 *
 */
abstract class TileEntitySkeleton extends TileEntityLockable implements ISidedInventory, ISmartInventory {

    /**
     * defineSlotConfiguration runs inside this constructor, before subclass field initializers.
     * Overrides must not rely on subclass fields. The debug flag is read from config only once,
     * here.
     */
    protected TileEntitySkeleton(GUIID oid) {
        _oid = oid;
        _debugMode = SmartHoppersConfig.getInstance().isDebugMode();
        defineSlotConfiguration(oid);
    }

    @Override
    public final SmartItemProfile profile() {
        return _oid.profile();
    }

    /**
     * Hook to set the inventory slot size and other state.
     *
     * @param oid The contraption's identifier
     */
    protected abstract void defineSlotConfiguration(final GUIID oid);

    public String func_174875_k() {
        return _oid.entityid();
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos position, IBlockState oldState, IBlockState newState) {
        /* keep this tile entity if the new block is another contraption block */
        boolean should = false;
        // Swapping to another BlockContainerSkeleton block keeps this tile entity, so its
        // inventory, name and lock survive. Any other block defers to the default decision.
        if (!(newState.func_177230_c() instanceof BlockContainerSkeleton)) {
            should = super.shouldRefresh(world, position, oldState, newState);
        }
        return should;
    }

    @Override
    public void func_174892_a(final LockCode code) {
        // Only an empty lock or an is_smh_Encoded one is stored. Any other lock is dropped
        // silently and the current lock stays.
        if (Contraptions.is_Empty(code)
                || Contraptions.is_smh_Encoded(code.func_180159_b())) {
            super.func_174892_a(code);
        } // ignore any others
    }

    public final LockCode getLockCodeOrFail() {
        // Validate throws IllegalStateException when no lock is set.
        final LockCode code = func_174891_i();
        Validate.validState(code!=null, "Contraption's lock has been illegally removed", new Object[0]);
        return code;
    }

    public String func_70005_c_() {
        // A custom name is shown as it is. Otherwise a translation key is built from fmlid.
        return this.func_145818_k_() ? this._name : "contraption."+this._oid.fmlid();
    }

    public boolean func_145818_k_() {
        // Null and "" both count as no custom name, so neither is saved.
        return _name!=null && _name.length() > 0;
    }

    @Override
    public void setCustomName(final String custom_name) {
        this._name = custom_name;
    }

    @Override
    public ITextComponent func_145748_c_() {
        /* show the claimed marker for locked contraptions. */
        final String indicator = this.func_174893_q_()? SmartHoppers._CLAIMED_LABEL : "";
        // The indicator is passed as a translation argument. When func_174893_q_ is false it is an
        // empty string.
        return new TextComponentTranslation(this.func_70005_c_(), new Object[] {indicator});
    }

    @Override
    public boolean func_70300_a(final EntityPlayer player) {
        // Usable only while this object is still the tile entity at its position and func_70092_e
        // to the block centre is at most 64.0.
        return func_145831_w().func_175625_s(func_174877_v()) != this  ? false : player.func_70092_e(field_174879_c.func_177958_n()+0.5, field_174879_c.func_177956_o()+0.5, field_174879_c.func_177952_p()+0.5) <= 64.0;
    }

    @Override
    public boolean isSlotPlug(final ItemStack item) {
        return Contraptions.is_slot_plug(item);
    }

    protected boolean is_chest_target(final IInventory target_inventory) {
        /* (double chest, chest, shulker box) */
        return target_inventory instanceof InventoryLargeChest
                || target_inventory instanceof TileEntityChest
                || target_inventory instanceof TileEntityShulkerBox;
    }

    @Override
    public void func_174889_b(final EntityPlayer player) {
        this._open = true;
    }

    @Override
    public void func_174886_c(final EntityPlayer player) {
        this._open = false;
    }

    /* **** IINVENTORY **** */

    @Override
    public int func_70302_i_() {
        return _inventory.length;
    }

    @Override
    public int func_70297_j_() {
        return MinecraftGlue.MAX_STACK_SIZE();
    }

    public void func_174888_l() {      /* Clear() */
        final ItemStack nullstack = MinecraftGlue.ItemStacks_NULLSTACK();
        for (int i = 0; i < _inventory.length; ++i) {
            _inventory[i] = nullstack;
        }
    }

    /**
     * @return <code>true</code> if actually empty.
     */
    public boolean isEmptyInventory() {
        // Scans every slot on each call.
        return PlainInventory.countStacks(_inventory)==0;  /* naive full inventory count scan */
    }

    public final boolean func_191420_l() {
        // Reflects the real contents, unlike GhostTileEntity, which always reports empty.
        return isEmptyInventory();
    }

    @Override
    public int func_174887_a_(final int id) {
        return 0;
    }

    @Override
    public void func_174885_b(final int id, final int value) {
        // do nothing
    }

    public int func_174890_g() {
        return 0;
    }

    /* **** NBT **** */

    protected final ItemStack[] readInventoryFromNBT(final NBTTagCompound compound, final String inventoryTag) {
        // Sized by func_70302_i_, so _inventory must already be set by defineSlotConfiguration
        // before any read.
        return PlainInventory.readOrderedStacks(compound, inventoryTag, this.func_70302_i_());
    }

    @Override
    public void func_145839_a(final NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Replaces the whole array.
        this._inventory = this.readInventoryFromNBT(compound, "Items");
        // A tag without CustomName leaves the current name in place.
        if (compound.func_150297_b("CustomName", /*string*/ 8)) {
            this._name = compound.func_74779_i("CustomName");
        }
        // Owned flags are restored only when Flags is present and carries the enabled bit.
        if (compound.func_150297_b("Flags", 99)) {
            final int flags = compound.func_74762_e("Flags");
            if ((flags&_FLAG_FLAGS_ENABLED)==_FLAG_FLAGS_ENABLED) {
                set_owned_flags(flags, "readNBT");
            }
        }
    }

    protected final void writeInventoryToNBT(final NBTTagCompound compound, final String inventoryTag) {
        PlainInventory.writeStacks(this._inventory, compound, inventoryTag, null);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // The superclass writes first, so its data, including the lock, sits alongside the items.
        compound = super.func_189515_b(compound);
        writeInventoryToNBT(compound, "Items");
        if (this.func_145818_k_()) {
            compound.func_74778_a("CustomName", this._name);
        }
        /* set any flags we want here. */
        int flags = get_owned_flags("writeNBT");
        // The enabled bit is always added, so a subclass returning 0 still writes a value the read
        // side accepts.
        flags |= _FLAG_FLAGS_ENABLED;
        compound.func_74768_a("Flags", flags);
        return compound;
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

    /* **** NETWORK **** */

    public NBTTagCompound func_189517_E_() {
        // The update tag and the packet both carry the full save data. The receiving side applies
        // them through the same read method, so anything written here must be readable there.
        final NBTTagCompound nbtTagCompound = new NBTTagCompound();
        this.func_189515_b(nbtTagCompound);
        return nbtTagCompound;
    }

    public SPacketUpdateTileEntity func_189518_D_() {
        final NBTTagCompound nbtTagCompound = new NBTTagCompound();
        this.func_189515_b(nbtTagCompound);
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, nbtTagCompound);
    }

    @Override
    public void handleUpdateTag(final NBTTagCompound tag) {
        this.func_145839_a(tag);
    }

    public void onDataPacket(final NetworkManager net, final SPacketUpdateTileEntity pkt) {
        this.func_145839_a(pkt.func_148857_g());
    }

    /* **** forge api **** */

    @Override
    public <T> T getCapability(final Capability<T> capability, final EnumFacing facing) {
        // The item-handler capability is withheld on every side. Items are reachable only through
        // the inventory methods here.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? null : super.getCapability(capability, facing);
    }

    @Override
    public boolean hasCapability(final Capability<?> capability, final EnumFacing facing) {
        // Matches getCapability so the two never disagree.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? false : super.hasCapability(capability, facing);
    }

    /* **** members **** */

    protected final GUIID _oid;
    /**
     * Null or empty means no custom name.
     */
    protected String _name;
    protected ItemStack[] _inventory;
    protected boolean _open;
    /**
     * Fixed at construction. Later config changes are not seen.
     */
    protected final boolean _debugMode;
}
