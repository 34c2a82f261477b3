/*
 * Exposes a wallet item stack as a modifiable Forge item handler that is also its own capability
 * provider. Every slot operation is forwarded to getImpl. On first use, getImpl wraps an inventory
 * built from the wallet stack, or picks a shared empty handler when the stack is empty, and keeps
 * that choice for the life of the object. hasCapability and getCapability answer only for the item
 * handler capability and return this same object, so callers always reach the lazily chosen
 * backing handler through it.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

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
 * Capabilities of {@code IItemHandlerModifiable} proxied through to an inventory wrapper
 * over the wallet's data, or to an empty handler if the wallet data is empty.
 */
public class WalletItemItemHandler implements IItemHandlerModifiable, ICapabilityProvider {

    /**
     * Only stores the stack and the prototype item; no backing inventory is built until the first
     * slot call reaches getImpl.
     */
    public WalletItemItemHandler(ItemStack wallet, WalletItem prototype) {
        _walletData = wallet;
        _walletItem = prototype;
    }

    protected ItemStack getWalletData() {
        return _walletData;
    }

    @Override
    public int getSlotLimit(int slotindex) {
        return getImpl().getSlotLimit(slotindex);
    }

    @Override
    public int getSlots() {
        return getImpl().getSlots();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slotindex) {
        return getImpl().getStackInSlot(slotindex);
    }
    
    @Override
    public void setStackInSlot(int slotindex, @Nonnull ItemStack stack) {
        getImpl().setStackInSlot(slotindex, stack);
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slotindex, @Nonnull ItemStack stack, boolean dryrun) {
        return getImpl().insertItem(slotindex, stack, dryrun);
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slotindex, int amount, boolean dryrun) {
        return getImpl().extractItem(slotindex, amount, dryrun);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Interface: ICapabilityProvider
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    
    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, EnumFacing facing) {
        // The facing is ignored, and every other capability is refused.
        return capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
    }

    @Override
    public @Nullable <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        return (capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) ? (T) this : null;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // --- INTERNAL (HELPERS) ---
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    private static final IItemHandlerModifiable EMPTY = new EmptyHandler();

    private final WalletItem _walletItem;
    private ItemStack _walletData;
    protected boolean _emptyFlag;
    private IItemHandlerModifiable _invWrapper;

    /**
     * Once _emptyFlag is true the shared empty handler is returned before anything else, even if a
     * subclass later reports different wallet data. Otherwise the first call decides and caches
     * the result. An empty wallet stack sets the flag, so later calls take the first branch. A
     * non-empty one gets an InvWrapper built from the prototype and that stack.
     */
    private @Nonnull IItemHandlerModifiable getImpl() {
        if (_emptyFlag) return EMPTY;
        if (_invWrapper==null) {
            final ItemStack walletData = getWalletData();
            if (MinecraftGlue.ItemStacks_isEmpty(walletData)) {
                _emptyFlag = true;
                _invWrapper = EMPTY;
            } else {
                _invWrapper = new InvWrapper(WalletItem.newInventoryHelper(_walletItem, walletData));
            }
        }
        return _invWrapper;
    }
}
