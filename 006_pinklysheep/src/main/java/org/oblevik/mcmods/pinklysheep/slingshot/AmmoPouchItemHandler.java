/*
 * Exposes an ammo pouch item stack to Forge's item-handler capability by forwarding every
 * IItemHandlerModifiable call to an inner handler built on first use. getImpl wraps the inventory
 * from AmmoPouch.newInventoryHelper in an InvWrapper when the stack holds an IAmmoPouch item.
 * Otherwise it falls back to a shared empty handler. The result is cached in _invWrapper, so later
 * calls reuse the same inventory object.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.EmptyHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Adds smarts to allow externals as much direct access to the pouch container as possible.
 */
public class AmmoPouchItemHandler implements IItemHandlerModifiable, ICapabilityProvider {
    
    private static final IItemHandlerModifiable EMPTY= new EmptyHandler();

    AmmoPouchItemHandler(ItemStack toolpercaps, int slotcount) {
        _pouch= toolpercaps;
    }
    
    AmmoPouchItemHandler(ItemStack toolpercaps) {
        this(toolpercaps, 4);
    }

    public int getSlotLimit(int slotindex) {
        return getImpl().getSlotLimit(slotindex);
    }

    public int getSlots() {
        return getImpl().getSlots();
    }

    @javax.annotation.Nonnull
    public ItemStack getStackInSlot(int slotindex) {
        return getImpl().getStackInSlot(slotindex);
    }

    public void setStackInSlot(int slotindex, @javax.annotation.Nonnull ItemStack stack) {
        getImpl().setStackInSlot(slotindex, stack);
    }

    @javax.annotation.Nonnull
    public ItemStack insertItem(int slotindex, @javax.annotation.Nonnull ItemStack stack, boolean dryrun) {
        return getImpl().insertItem(slotindex, stack, dryrun);
    }

    @javax.annotation.Nonnull
    public ItemStack extractItem(int slotindex, int amount, boolean dryrun) {
        return getImpl().extractItem(slotindex, amount, dryrun);
    }
    
    public boolean hasCapability(@javax.annotation.Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        return capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
    }

    /**
     * Hands back this object itself for the item-handler capability, so callers get the forwarding
     * methods rather than the inner wrapper. Any other capability gives null, matching
     * hasCapability.
     */
    @SuppressWarnings({"unchecked","TypeParameterHidesVisibleType"})
    public <T> T getCapability(@javax.annotation.Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        return capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY? (T)this : null;
    }
    
    /**
     * Builds the handler on the first call. After that it returns the cached wrapper, or the
     * shared EMPTY handler once _emptyFlag is set, without looking at the stack again.
     */
    @Nonnull
    private IItemHandlerModifiable getImpl() {
        if (_emptyFlag)
            return EMPTY;
        if (_invWrapper==null) {
            if (!MinecraftGlue.ItemStacks_isEmpty(_pouch) && _pouch.func_77973_b() instanceof IAmmoPouch) {
                IAmmoPouch prototype= (IAmmoPouch)(_pouch.func_77973_b());
                _invWrapper=  new InvWrapper(AmmoPouch.newInventoryHelper(prototype, _pouch));
            }
            else {
                // An empty stack or a non-pouch item gets a handler with no slots, so forwarded
                // calls do nothing instead of failing on the IAmmoPouch cast.
                _emptyFlag= true;
                _invWrapper= EMPTY;
            }
        }
        return _invWrapper;
    }
    
    private final ItemStack _pouch;
    protected boolean _emptyFlag;
    private IItemHandlerModifiable _invWrapper;
}
