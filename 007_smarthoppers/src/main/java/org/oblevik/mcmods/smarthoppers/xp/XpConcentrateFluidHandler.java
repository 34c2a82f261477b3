/*
 * Presents one XP concentrate item stack as a single fluid tank with no stored fluid of its own.
 * Each query recomputes the amount from the stack's XP at 31.25 mB per point. Setting a fluid
 * rebuilds the stack through XpConcentrateItem.createFrom. Capacity comes from
 * XpType.XP_CONCENTRATE.millibuckets1().
 */
package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

/**
 * Handler for concentrated XP as "fluid" for various tank interfaces.
 * Purely virtual implementation.
 * 
 * <p>Note XP uses scale factor 1:31.25 between Minecraft XP points and XP 
 * fluid mB.
 * 
 * @see XpConcentrateItem
 * @see XpMaterial
 */
public final class XpConcentrateFluidHandler extends FluidHandlerItemStack {

	XpConcentrateFluidHandler(@Nonnull ItemStack stack) {
		super(stack,XpType.XP_CONCENTRATE.millibuckets1());
	}

	private int getMillibuckets() {
		final float xp = XpStorageAdapter.xp(this.container);
		// Under 0.032 XP (1 mB) the tank reads empty. Otherwise the result is truncated: 2.5 XP
		// gives 78 mB, not 78.125.
		return (xp < 0.032F) ? 0 : (int)(xp * 31.25F); 
	}
	
	@Nullable
	public FluidStack getFluid() {
		FluidStack fluid = null;
		int amount = getMillibuckets();
		if (amount>0) {
			fluid = new FluidStack(XpMaterial.LIQUID_XP,amount);
		}
		return fluid;
	}

	protected void setContainerToEmpty() { 
		this.container.func_190918_g(1);
	}

	@Nonnull
	static final ItemStack createItemFrom(ItemStack current, FluidStack fluid) {
		float amount = (float)fluid.amount;
		// 100 mB becomes 3.2 XP. Since reads truncate, a round trip can lose up to 1 mB.
		float xp = amount / 31.25F;
		return XpConcentrateItem.createFrom(current,xp);
	}
	
	protected void setFluid(FluidStack fluid) {
		ItemStack newstack = createItemFrom(this.container,fluid);
		// createFrom returns empty only below 0.005 XP, about 0.156 mB, so in practice only a 0 mB
		// fill empties the container.
		if (!newstack.func_190926_b())
			this.container = newstack;
		else 
			setContainerToEmpty();
	}

	public final boolean canFillFluidType(FluidStack stack) { 
		return XpMaterial.isLiquid(stack); 
	}
	
	public final boolean canDrainFluidType(FluidStack stack) { 
		return canFillFluidType(stack); 
	}

	static final boolean canCaptureXpAmount(float xp, boolean all) {
		// All-or-nothing capture also requires the amount to be no more than one full concentrate.
		return (xp>=0.005F && (!(all) || xp<=XpPortionItem._MAX_XP));
	}

	public IFluidTankProperties[] getTankProperties() {
		// A tank under 1 mB reports the shared empty-tank properties.
		Object o = EmptyFluidHandler.EMPTY_TANK_PROPERTIES;
		int amount = getMillibuckets();
		if (amount>0) {
			o = new XpStorageProperties(amount,XpType.XP_CONCENTRATE);
		}
		return new IFluidTankProperties[] { (IFluidTankProperties)o };
	}

}
