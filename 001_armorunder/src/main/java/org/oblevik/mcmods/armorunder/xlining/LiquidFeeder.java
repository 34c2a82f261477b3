package org.oblevik.mcmods.armorunder.xlining;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.events.StackedOnEvent;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;

/**
 * An extension point for linings that mimic drinkable behaviour.
 * 
 * Extensions must wrap one or more {@linkplain IDrinkableFluid drinkables}.
 */
public abstract class LiquidFeeder extends LiningBehaviorBase {

    /**
     * getDoser reads the stored drinkable resource under this key, so renaming it changes which
     * value is looked up.
     */
    public static final String NBT_DRINKABLE_ID = "feeder";

    public enum Category {
    	WATER,
    	TONIC,
    	GENERIC
    }
	/** Returns true if the linings on this item are compatible with behavior described by this lining class. */
    public static final boolean present(ItemStack wearable) {
    	Armory.XLining.FullDef allLinings = null;
    	// The assignment inside the condition means getXLining runs only for items that allow
    	// linings, and has() runs only on a non-null result.
    	return Armory.isLiningAllowed(wearable, false) &&
    			(allLinings = Armory.getXLining(wearable))!=null &&
    			(allLinings.has(ModLinings.HYDRATION_POUCH) || allLinings.has(ModLinings.TONIC_MEMBRANE));
    }

	public record DoseContext(LiningContext.LinedItem piece, LiningContext c) { }
    /**
     * The context is held per thread and set only while doDrink runs, so a dose on one thread is
     * never seen from another.
     */
    private static final ThreadLocal<DoseContext> _doseInfoInstance = new ThreadLocal<>();
    /**
     * Returns null outside the onDrunk call made by doDrink.
     */
    @Nullable protected static final DoseContext doseInfo() { return _doseInfoInstance.get(); }

    /** 
     * @see LiningBehaviorBase#LiningBehaviorBase(Armory.XLining, boolean)
     */
    protected LiquidFeeder(@Nonnull Armory.XLining lining, boolean listen) {
		super(lining, listen);
		// Both constructors add the same characteristics, so keep them in step.
		addCharacteristic(NamedCharacteristics.NC_CONTAINER, NamedCharacteristics.NC_FEEDING);
	}

    /**
     * @see #LiquidFeeder(Armory.XLining, boolean)
     */
    protected LiquidFeeder(@Nonnull Armory.XLining lining, @Nullable String oname, boolean listen) {
    	super(lining, oname, listen);
		addCharacteristic(NamedCharacteristics.NC_CONTAINER, NamedCharacteristics.NC_FEEDING);
	}

    /** Number of uses consumed per dose; derived classes can override. */
    protected int doseUnits() { return 50; }

	/**
	 * Returns true if supplied slot can hold the feeder. Defaults to on
	 * {@linkplain EquipmentSlot#CHEST chest slot}, but derived classes can alter
	 * this.
	 * 
	 * @param eqslot the equipment slot to test
	 */
	protected boolean isFeederAttachment(EquipmentSlot eqslot) {
		return eqslot==EquipmentSlot.CHEST;
	}

	/** Returns true if context contains a {@linkplain #isFeederAttachment(EquipmentSlot) feeder} on the worn items. */
	protected final boolean hasFeederAttachment(LiningContext c) {
		return c.slot(this::isFeederAttachment).isPresent();
	}

	/**
	 * Tank selection depends on doseUnits(), so overriding that method changes which tanks
	 * qualify.
	 */
	@Nullable protected LiningContext.LinedItem usableTank(LiningContext c) { return c.firstWithUsesLeft(doseUnits()); }

	@Nullable protected IDrinkableFluid getDoser(LiningContext c, LiningContext.LinedItem feederitem) {
		if (feederitem == null) {
			return null;
		}
		final Armory.XLining.Def lining = feederitem.slot().lining(id());
		// If the resource does not resolve through LibConfig, no doser is returned and onTickEarly
		// logs a trace message instead of drinking.
		IDrinkableFluid fluid = (IDrinkableFluid)lining.resource(NBT_DRINKABLE_ID, LibConfig::getDrinkableFluid);
		return fluid != null ? fluid.getDrinkableSip() : null;
	}

	/**
	 * Lets subclasses check base enablement without this class's suspension and tank checks.
	 */
	protected final boolean super_isEnabled(LiningContext c) { return super.isEnabled(c); }

	// also needs a non-suspended feeder slot and a tank with enough uses left
	@Override public boolean isEnabled(LiningContext c) { 
		// With no usable tank the feeder is disabled, and onEquipped then also skips the initial
		// booster.
		return super.isEnabled(c) && !isSuspended(c, this::isFeederAttachment) && usableTank(c) != null; 
	}

	protected void applyInitialBooster(LiningContext c, boolean laststand) { /* base-no-op */ }

	@Override public void onEquipped(LiningContext c) {
		if (isEnabled(c) && hasFeederAttachment(c)) {
			applyInitialBooster(c, false);
		}
		super.onEquipped(c);
	}

	protected abstract boolean shouldDrink(LiningContext c);

	/**
	 * Drinks the dose with the dose context set for the duration of the call.
	 * @param dose fluid instance being drunk
	 * @param c method drink context
	 * @param feederitem the feeding tank involved
	 */
	private void doDrink(IDrinkableFluid dose, LiningContext c, LiningContext.LinedItem feederitem) {
		// The context is set before the call and cleared in finally, so doseInfo() is visible only
		// inside onDrunk, even if that call throws.
		_doseInfoInstance.set(new DoseContext(feederitem, c));
		try {
			dose.onDrunk(ItemStack.f_41583_, c.wearer(), false);  // empty stack as stand-in
		} finally {
			_doseInfoInstance.set(null);
		}
	}

	/** Subtracts one dose from the lining's remaining uses. <em>Derived classes can override.</em> */
	protected Armory.XLining.Def removeDose(Armory.XLining.Def lining) {
		final CompoundTag d = lining.dataOrCreate();
		// Clamped at zero: with 50-unit doses, 120 uses become 70, and 30 become 0 rather than
		// -20.
		final int n = Math.max(0, lining.usesLeft() - doseUnits());
		d.m_128405_("uses", n);
		return lining.adjust(d);
	}

	@Override public void onTickEarly(LiningContext c) {
		if (isEnabled(c) && shouldDrink(c)) {
			LiningContext.LinedItem feederitem = usableTank(c);
			IDrinkableFluid dose = getDoser(c, feederitem);
			if (dose!=null) {
				doDrink(dose, c, feederitem);
				// The lining is re-read after drinking and written back through c.change. onDrunk
				// then receives the item that change returned, not the stale one.
				Armory.XLining.Def lining = feederitem.slot().lining(id());
				lining = removeDose(lining);
				feederitem = c.change(feederitem, lining, true);
				c.info.drank = true;
				// fed is only ever raised here, never cleared.
				c.info.fed |= (dose.getNNHealAmount() > 0);
				onDrunk(c, feederitem);
			} else {
				ModInfo.LOG.trace("Issue detected with liquid feeder worn by {}", c.wearer().m_20149_());
			}
		}
		// The base tick runs whether or not a dose was drunk.
		super.onTickEarly(c);
	}

	/** (Default none; derived override.) */
	protected void onDrunk(LiningContext c, LiningContext.LinedItem feederitem) { /* no-op */ }

	@Override public void onTickLate(LiningContext c) {
		// Uses base enablement so replenishing still runs when the tank is empty and isEnabled()
		// is false.
		if (super_isEnabled(c)) doReplenish(c);
		super.onTickLate(c);
	}

	/** (Derived override if any.) */
	protected void doReplenish(LiningContext c) { /* no-op */ }

	/**
	 * Default implementation of in-inventory item can supply fluid to tank lining.
	 * @param uc trait being updated (context may not be attached!)
	 * @param by stack to check for
	 * @return true if something transfered to lining
	 */
	protected boolean isReplenishedFromInventory(TraitContext uc, ItemStack by) {
		boolean used = false;
		if (uc.parent()!=null) {
			final LiningContext c = uc.parent();
			final SlotAccess carry = c.event(StackedOnEvent.class).underlying().getCarriedSlotAccess();
			// Only the very stack instance being carried can refill the tank; anything else
			// returns false at once.
			if (carry.m_142196_()!=by) {
				return false;
			}
			// Works on a one-item copy so the simulations reflect a single container, not the
			// whole stack.
			final IFluidHandlerItem supplier = supplier(ItemStacks.copy1(by));
			if (supplier!=null) {
				IFluidHandlerItem adapter = getFluidHandler(new LiningContext.LinedItem(uc.lined(), uc.slot()));
				// A simulated full drain measures what is available without changing the supplier.
				FluidStack supplied_fluid = supplier.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
				final int available_mB = supplied_fluid.getAmount();
				final int accepted_mB = adapter.fill(supplied_fluid, IFluidHandler.FluidAction.SIMULATE);
				if (accepted_mB > 0) {
					// on server, drain what the tank accepts; if a small container can't be
					// drained partially, drain it whole
					if (c.isaServerWorld()) {
						supplied_fluid = supplier.drain(accepted_mB, IFluidHandler.FluidAction.EXECUTE);
						// A container of 250 mB or less that refuses a partial drain is drained
						// whole. For example, a 250 mB bottle offered to a tank taking 100 mB is
						// emptied in full.
						if (supplied_fluid.isEmpty() && available_mB <= 250) {
							supplied_fluid = supplier.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
						}
						if (!supplied_fluid.isEmpty()) {
							adapter.fill(supplied_fluid, IFluidHandler.FluidAction.EXECUTE);
							final ItemStack by_container = supplier.getContainer();
							// A single item is replaced by its emptied container in the carried
							// slot. For a larger stack, the carry shrinks by one and the emptied
							// container goes to the player.
							if (by.m_41613_()==1) {
								carry.m_142104_(by_container);
							} else {
								carry.m_142104_(ItemStacks.copy(by, by.m_41613_()-1));
								SharedGlue.giveStrictItemToPlayer(c.player(), by_container);
							}
							used = true;
						}
					} else {
						// The client only plays the sound and reports success. Fluid moves only on
						// the server.
						Effects.playBottleOfWaterEmptied(c.player().m_9236_(), c.player());
						used = true;
					}
				}
			}
		}
		return used;
	}

    /** 
     * Returns feeder fluid as {@linkplain FluidStack}.
     */
    @Nonnull protected abstract FluidStack getFluid(LiningContext.Slot slot);

    /** 
     * Returns default fluid handler as {@linkplain IFluidHandlerItem}.
     */
    @Nonnull public abstract IFluidHandlerItem getFluidHandler(LiningContext.LinedItem item);

	/**
	 * Fluid handler adapter for wearable implementing a liquid feeder. Either
	 * returns an implementation which can serve as both drain and fill or null.
	 */
    @Nullable public static final IFluidHandlerItem adapter(ItemStack wearable) {
    	// Throws IllegalArgumentException for items where present() is false, so callers must
    	// check first.
    	Validate.isTrue(LiquidFeeder.present(wearable), "Item '%s' not compatible with liquid feeder linings", wearable);
    	final LiningContext.LinedItem feederitem = LiningContext.LinedItem.of(wearable);
    	final Armory.XLining.FullDef allLinings = feederitem.slot().linings();
		// The first enabled LiquidFeeder among the linings, in stream order, wins. If none is
		// enabled, the result is null.
		LiquidFeeder feeder = allLinings.stream().map(ld -> {
			final Armory.XLining.Behavior behavior = XLiningEventsHandler.get(ld.type());
			return behavior instanceof LiquidFeeder lf && lf.isEnabled() ? lf : null;
		}).filter(Objects::nonNull).findFirst().orElse(null);
		return feeder==null ? null : feeder.getFluidHandler(feederitem);
    }

	/**
	 * Finds a fluid handler that can supply fluid from the ingredient item.
	 * Lining items are never suppliers.
	 * @see #adapter(ItemStack)
	 */
    @Nullable public static final IFluidHandlerItem supplier(ItemStack ingredient) {
    	// Lining items never supply fluid, even if a handler exists for them.
    	if (LiningItem.like(ingredient)) {
    		return null;
    	}
        return LibConfig.findFluidHandler(ingredient).orElse(null);
    }
    
    @Override protected Object asContribution(String info, String field, TraitContext c, boolean enabled) {
    	Object out = "";
    	// Any non-default info yields an empty string.
    	if (Strings.isDefaultValue(info, true)) {
    		switch(field) {
    		case "value":
    			// Negative uses are reported as 0.
    			out = Math.max(0, c.lining().usesLeft());
    			break;
    		default:
    			out = super.asContribution(info, field, c, enabled);
    			break;
    		}
    	}
    	return out;
    }
    
    protected LayerDependentWeight POUCH_WEIGHT = new LayerDependentWeight(id(), WeightCategory.DEFAULT_PROFILE, (info) -> {
		final FluidStack lq = LiquidFeeder.this.getFluid(info);
		// Integer division: 1000 mB weighs 4 on a small piece (1000/250) and 1 on a large piece
		// (1000/750). Less than 250 mB on a small piece weighs 0.
		return lq.getAmount() / (info.isLargepiece() ? 750 : 250);
	});

	@Override @Nonnull public WeightCategory.Profile weightProfile() { return POUCH_WEIGHT; }

}
