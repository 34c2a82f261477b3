package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Fill-only fluid handler that turns an empty jar into a filled XP jar.
 * <p>
 * See class {@code XpConcentrateFluidHandler} for further details on item and XP<->Fluid conversions.
 * </p>
 */
public final class EmptyJarFluidHandler extends FluidHandlerItemStack {
    
    /**
     * The big jar maps to the storage-jar XP type and any other item to the concentrate type. That
     * type sets the handler's capacity.
     */
    public static final EmptyJarFluidHandler create(Item emptyJarImpl, ItemStack newEmptyJar) {
        XpType contained = emptyJarImpl==Contraptions.bigjar ? XpType.XP_STORAGE_JAR : XpType.XP_CONCENTRATE;
        return new EmptyJarFluidHandler(newEmptyJar, contained);
    }

    EmptyJarFluidHandler(ItemStack emptyjar, XpType xpcontained) {
        super(emptyjar, xpcontained.millibuckets1());
    }

    @Override
    public FluidStack getFluid() {
        // Always reports no fluid, so callers always see the jar as empty.
        return null;
    }

    @Override
    public boolean canFillFluidType(FluidStack supplied) {
        return XpMaterial.isLiquid(supplied);
    }

    @Override
    public boolean canDrainFluidType(FluidStack wanted) {
        return false;
    }

    @Override
    protected void setFluid(FluidStack supplied) {
        // Filling replaces the container stack with a filled jar item. For any other item the
        // container is left unchanged.
        Item emptyjar = container.func_77973_b();
        if (emptyjar==Contraptions.jar) {
            container = XpConcentrateFluidHandler.createItemFrom(container, supplied);
        } else if (emptyjar==Contraptions.bigjar) {
            container = new ItemStack(Contraptions.xp_storage_jar);
        }
    }

    @Override
    protected void setContainerToEmpty() {
        // NOT ALLOWED
    }

    @Override
    public FluidStack drain(FluidStack wanted, boolean notDryrun) {
        return null;
    }

    @Override
    public FluidStack drain(int wanted_amount, boolean notDryrun) {
        return null;
    }

    private boolean isValidXpAmount(FluidStack supplied) {
        if (!container.func_190926_b()) {
            // 31.25 millibuckets make one XP point, so 500 mB is 16 XP.
            final float xp = supplied.amount/31.25F;
            Item jar = container.func_77973_b();
            if (jar==Contraptions.jar) {
                return XpConcentrateFluidHandler.canCaptureXpAmount(xp, false);
            } else if (jar==Contraptions.bigjar) {
                // The big jar accepts only when the supplied fluid covers its whole fixed XP
                // amount.
                return xp>=XpType.XP_STORAGE_JAR.xp();
            }
        }
        return false;
    }

    // Big jar always takes its full fixed amount; small jar takes up to its XP cap.
    private int getFillableMillibuckets(FluidStack supplied) {
        int millibuckets = 0;
        final float xp = supplied.amount/31.25F;
        Item jar = container.func_77973_b();
        if (jar==Contraptions.bigjar) {
            millibuckets = XpType.XP_STORAGE_JAR.millibuckets1();
        } else {
            // The small jar takes at most its XP cap, converted back to millibuckets and
            // truncated. A 3 XP cap gives (int)93.75 = 93 mB.
            millibuckets = (int)(Math.min(xp, XpType.XP_CONCENTRATE.xp())*31.25F);
        }
        return millibuckets;
    }

    /**
     * If in the right state and we have enough XP, converts the empty jar into a filled XP jar.
     * <p>
     * Specs:
     * 1. When container stack size != 1 returns zero consumed;
     * 2. When the fluid or its amount cannot be captured returns zero consumed;
     * 3. Otherwise returns the consumed millibuckets.
     *</p>
     */
    @Override
    public int fill(FluidStack supplied, boolean notDryrun) {
        // Only a single-item stack is filled, because the whole stack is swapped for one filled
        // jar. The null check must come before the type check.
        if (container.func_190916_E()==1 && supplied!=null && canFillFluidType(supplied) && isValidXpAmount(supplied)) {
            int fillAmount = getFillableMillibuckets(supplied);
            if (notDryrun) {
                // Works on a copy, so the caller's FluidStack keeps its amount.
                FluidStack filled = supplied.copy();
                filled.amount = fillAmount;
                setFluid(filled);
            }
            // A dry run returns the same amount without touching the container.
            return fillAmount;
        }
        return 0;
    }
}
