/*
 * Wraps the Baubles API so callers can search or visit a player's bauble slots. Every entry point
 * first checks Loader.isModLoaded, so the API calls run only when the baubles mod is present.
 * Otherwise each entry point acts as if the player had no slots. OwnedBauble pairs each visited
 * stack with its owner and, in the folding variant, carries the running result in ticket. The
 * three Generic*Impl providers answer only the bauble capability, each with a fixed slot type.
 */
package org.oblevik.mcmods.pinklysheep;

import baubles.api.BaubleType;
import baubles.api.BaublesApi;
import baubles.api.IBauble;
import baubles.api.cap.BaublesCapabilities;
import baubles.api.cap.IBaublesItemHandler;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Loader;

/**
 * Support for the Baubles magical item type.
 */
public final
class BaublesHelper
{
    public final
    static class OwnedBauble {

        /**
         * The owner and the stack are fixed at construction, while ticket stays writable and holds
         * the value passed along by the folding iterateBaubles.
         */
        @Nonnull public final EntityPlayer owner;
        @Nonnull public final ItemStack bauble;
        public Object ticket;

        OwnedBauble(final EntityPlayer player, final ItemStack stack) {
            this.owner = player;
            this.bauble = stack;
        }

        OwnedBauble(final EntityPlayer player, final ItemStack stack, final Object r) {
            this(player, stack);
            this.ticket = r;
        }
    }

	@Nonnull
	public final
	static ItemStack findBauble(@Nonnull final Predicate<ItemStack> test,
	                            @Nonnull final EntityPlayer player) {
		// This guard keeps the Baubles API calls behind a check that the baubles mod is loaded.
		if (Loader.isModLoaded(_MOD_ID)) {
			final IBaublesItemHandler baubles = BaublesApi.getBaublesHandler(player);
			for (int i=0; i<baubles.getSlots(); i++) {
				final ItemStack bauble = baubles.getStackInSlot(i);
				// Slots are checked in index order, so the first match wins and later matches are
				// never seen.
				if (test.apply(bauble)) return bauble;
			}
		}
        // Returned both when nothing matches and when the mod is absent, so callers cannot tell
        // these two cases apart.
        return ItemStack.field_190927_a;
	}

	public final
    static void iterateBaubles(@Nonnull final Function<OwnedBauble, Void> function,
                               @Nonnull final EntityPlayer player) {
        if (Loader.isModLoaded(_MOD_ID)) {
            final IBaublesItemHandler baubles = BaublesApi.getBaublesHandler(player);
            for (int i=0; i<baubles.getSlots(); i++) {
                final ItemStack bauble = baubles.getStackInSlot(i);
                // Called once per slot, including slots whose stacks may be empty; the function's
                // return value is discarded.
                function.apply(new OwnedBauble(player, bauble));
            }
        }
    }

    public final
    static <T> T iterateBaubles(@Nonnull final Function<OwnedBauble, T> function,
                                @Nonnull final EntityPlayer player, T r) {
        if (Loader.isModLoaded(_MOD_ID)) {
            final IBaublesItemHandler baubles = BaublesApi.getBaublesHandler(player);
            for (int i = 0; i<baubles.getSlots(); i++) {
                final ItemStack bauble = baubles.getStackInSlot(i);
                // Folds over the slots, handing each step the previous result through ticket. For
                // example, with three slots and a start value r0, the calls produce r1, r2 and r3,
                // and r3 is returned. With the mod absent, r0 comes back unchanged.
                r = function.apply(new OwnedBauble(player, bauble, r));
            }
        }
        return r;
    }

    public final
    static class GenericTrinketImpl implements ICapabilityProvider
    {
        @Override
        public boolean hasCapability(@Nonnull final Capability<?> capability, @Nullable final EnumFacing facing) {
            // Reports true for the bauble capability regardless of facing.
            return capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE;
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(@Nonnull final Capability<T> capability, @Nullable final EnumFacing facing) {
            // Builds a new lambda IBauble on each call whose type is always TRINKET; the unchecked
            // cast depends on the capability equality test just before it.
            return (capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE)?(T)((IBauble)bauble->BaubleType.TRINKET):null;
        }
    }

    public final
    static class GenericAmuletImpl implements ICapabilityProvider
    {
        @Override
        public boolean hasCapability(@Nonnull final Capability<?> capability, @Nullable final EnumFacing facing) {
            return capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE;
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(@Nonnull final Capability<T> capability, @Nullable final EnumFacing facing) {
            // The same as the trinket provider, except the lambda reports AMULET.
            return (capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE)?(T)((IBauble)bauble->BaubleType.AMULET):null;
        }
    }

    public final
    static class GenericLuckyCharmImpl implements ICapabilityProvider
    {
        @Override
        public boolean hasCapability(@Nonnull final Capability<?> capability, @Nullable final EnumFacing facing) {
            return capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE;
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(@Nonnull final Capability<T> capability, @Nullable final EnumFacing facing) {
            // The same as the trinket provider, except the lambda reports CHARM.
            return (capability==BaublesCapabilities.CAPABILITY_ITEM_BAUBLE)?(T)((IBauble)bauble->BaubleType.CHARM):null;
        }
    }

    //////================================== INTERNALS ==================================/////

    private static final String _MOD_ID = "baubles";
}
