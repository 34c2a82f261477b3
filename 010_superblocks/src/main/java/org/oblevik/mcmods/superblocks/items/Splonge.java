/*
 * Defines a consumable item that holds one fixed fluid, water or lava, chosen at construction, and
 * exposes it through a fluid-handler capability built for each stack. makeObjects stores the two
 * instances in ModItems, but only when the config enables splonges. isa checks a stack against
 * those two instances. Burn time is taken from the item's profile.
 */
package org.oblevik.mcmods.superblocks.items;

import javax.annotation.Nullable;

import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
*** Consumable item that supplies one bucket's worth of water or lava.
**/
@SuppressWarnings("WeakerAccess")
public final class Splonge extends HcbPlainItem implements IBurnable {

    /**
     * The fluid handed to every capability this item creates. It is set once in the constructor.
     */
    private final Fluid _myfluid;

    /**
     * Joins the "splonge" group after the profile is applied by the superclass.
     */
    Splonge(HcbProfile profile, Fluid fluid) {
        super(profile);
        _myfluid = fluid;
        inGroup("splonge");
    }

    /**
     * This returns false until makeObjects has created the water instance. Only the water instance
     * is checked with isDefined, and the lava instance is compared without its own check.
     */
    public static final boolean isa(ItemStack stack) {
        final Item item = stack.func_77973_b();
        return SharedGlue.isDefined(ModItems.watah_splonge)
                && ((item == ModItems.watah_splonge)
                    || (item == ModItems.lavah_splonge));
    }

    // IBurnable
    @Override
    public int burnTime(ItemStack stack) {
        // The burn time is not fixed here. It comes from the item's profile for the given stack.
        return _profile.burnTime(stack);
    }

    // Item override
    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT tag) {
        // Each stack gets its own handler, bound to that stack and this item's fluid, so a drain
        // through it shrinks that stack.
        return new SplongeItemFluidHandler(stack,_myfluid);
    }

    /**
     * This must run before isa or anything else reads the ModItems splonge fields. When splonges
     * are disabled, both fields are left unset.
     */
    public static final void makeObjects(HcbConfig config) {
        if (config.areSplongesEnabled()) {
            ModItems.watah_splonge = new Splonge(HcbOid.Watah_Splonge,Fluids.water());
            ModItems.lavah_splonge = new Splonge(HcbOid.Lavah_Splonge,Fluids.lava());
        }
    }
}
