/*
 * Exposes one lining of a worn item as a single-tank Forge fluid container whose contents live in
 * that lining's data, not in the stack's own fluid tag. Fill and drain move fluid only in whole
 * doses of dose_mB and pass the new total to setFluid or setContainerToEmpty. Those rewrite the
 * lining data and push the replaced linings back to the armor piece through updateLinings.
 * getFluid rebuilds the stack from the stored fluid and the use count minus bonus uses, so bonus
 * doses never appear in reported amounts. Capacity is fixed at construction from the lining's
 * quality grade and tier.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStackSimple;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.api.Oidable;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.capability.QualityGrade;

/**
 * Fluid handler for a LiquidFeeder xlining that keeps its fluid and
 * remaining doses in the lining's data map.
 * <p>This implementation tracks fluid consumption/dose-usage by
 * way of the "uses" nbt key.</p>
 */
public class LiquidFeederFluidHandler extends FluidHandlerItemStackSimple {
    /**
     * Per-kind settings: dose size, base capacity, and the fractional bonuses applied per tier and
     * for gold-grade quality.
     */
    public record LiquidInfo(LiquidFeeder.Category category, Armory.XLining liningType, int dose_mB, int capacity_mB,
            float tierDoseBonus, float tierCapacityBonus, float qualityModifier) {

        /**
         * Adds the quality share only for a gold-grade lining with a positive modifier; e.g. 1000
         * mB with modifier 0.25 gives 1000 + 250 = 1250.
         */
        public int capacityBaseline(final Armory.XLining.Def lining) {
            int capacity = capacity_mB();
            final boolean high_craftmanship = lining.is(QualityGrade.GOLD);
            if (high_craftmanship && qualityModifier() > 0f) {
                capacity += (int)(capacity * qualityModifier());
            }
            return capacity;
        }

        public int capacityBonus(final int tier) {
            // E.g. 1000 mB, bonus 0.1 and dose 250 give 100 mB per tier, so tier 2 adds 200.
            final float bonusCapacity = ((capacity_mB() * tierCapacityBonus()) / dose_mB()) * dose_mB();
            return (int) (bonusCapacity * tier);
        }
    }

    // Members

    private static final String _NBT_BONUS_DATA = "uses.bonus";

    /**
     * Replaced by updateLinings after each write, so reads through getAvailableLinings see the
     * latest linings.
     */
    @Nonnull
    private LiningContext.LinedItem _item;
    @Nonnull
    private final LiquidInfo _Lqi;
    /**
     * Copy of the dose size; fill and drain round amounts down to multiples of it.
     */
    private final int _1USE_mB;

    // Construction & initialization

    protected LiquidFeederFluidHandler(LiquidInfo lq, final LiningContext.LinedItem item) {
        // The super constructor runs before any field is set, so the baseline is computed straight
        // from the arguments.
        super(item.wearable(), lq.capacityBaseline(item.slot().lining(lq.liningType())));

        // Must be set before getTier below, which reads the slot's cell through _item.
        this._item = item;
        this._Lqi = Objects.requireNonNull(lq,"LiquidInfo MUST be defined!");
        this._1USE_mB = lq.dose_mB();

        if (lq.tierCapacityBonus() > 0f) {
            final int tier = getTier(item.slot().lining(lq.liningType()));
            if (tier > 0) {
                // The tier bonus goes on top of the baseline in the inherited capacity field,
                // which getTankCapacity reports.
                super.capacity += lq.capacityBonus(tier);
            }
        }
    }

    // Access

    @Nonnull
    protected final ItemStack getArmorpiece() { return _item.wearable(); }

    @Nonnull
    protected final Armory.XLining.FullDef getAvailableLinings() { return _item.slot().linings(); }

    @Nonnull
    private Armory.XLining.Def getXLining() {
        final Armory.XLining.FullDef allLinings  = getAvailableLinings();
        // An empty lining set yields EMPTY_SINGLE instead of looking the type up.
        return allLinings.isEmpty() ? Armory.XLining.EMPTY_SINGLE : allLinings.get(_Lqi.liningType());
    }

    private int getTier(@Nullable Armory.XLining.Def lining) {
        int tier = 0;
        // A null lining falls back to this handler's own lining.
        if (lining == null) {
            lining = getXLining();
        }
        final int value = lining.value();
        // Tier stays 0 for a non-positive value or a type without values; otherwise m_14045_ gets
        // the value with 1 and the cell's limit, and one is taken off its result.
        if (value > 0 && lining.type().hasValues()) {
            tier = Mth.m_14045_(value,1,lining.type().getValueLimit(_item.slot().cell()))-1;
        }
        return tier;
    }

    protected final boolean isEmpty() {
        final Armory.XLining.Def lining = getXLining();
        // Empty means no lining of this type or no Fluid entry in its data; the use count is not
        // consulted.
        return lining.isEmpty() || !lining.hasData("Fluid",10);
    }

    //  Support

    static final FluidStack getFluid(final Armory.XLining.Def lining, final int dose_mB) {
        // The stored fluid's own amount is ignored: the amount is rebuilt as (usesLeft minus bonus
        // uses) times dose, never below 0. E.g. uses 6, bonus 2 and dose 250 report 1000 mB.
        final FluidStack fluid = lining.hasData("Fluid", 10) ? FluidStack.loadFluidStackFromNBT(lining.data().m_128469_("Fluid")) : FluidStack.EMPTY;
        if (!fluid.isEmpty()) {
            int doses = lining.usesLeft() - lining.intValue(_NBT_BONUS_DATA,0);
            fluid.setAmount(Math.max(0,doses*dose_mB));
        }
        return fluid;
    }

    @Nonnull
    @Override
    public FluidStack getFluid() {
        final Armory.XLining.Def lining = getXLining();
        return getFluid(lining,_Lqi.dose_mB());
    }

    private void removeFluid(final CompoundTag data) {
        data.m_128473_("Fluid");
        data.m_128473_("feeder");
        data.m_128473_("uses");
        data.m_128473_(_NBT_BONUS_DATA);
        // setFluid writes coolTicks only for TONIC, so only that category handles it here.
        if (_Lqi.category() == LiquidFeeder.Category.TONIC) {
            data.m_128473_("coolTicks");
        }
    }

    /**
     * Adds tierDoseBonus per tier as a fraction of the doses, truncated; e.g. 4 doses, bonus 0.25
     * and tier 2 give 4 + 2 = 6.
     */
    private int adjustedDoses(final Armory.XLining.Def lining, final int doses) {
        int doses_adjusted = doses;
        final int tier = getTier(lining);
        if (tier > 0 && _Lqi.tierDoseBonus() > 0f) {
            final float bonus = _Lqi.tierDoseBonus() * tier;
            doses_adjusted += (int) (doses * bonus);
        }
        return doses_adjusted;
    }

    private Armory.XLining.FullDef updateLinings(Armory.XLining.FullDef allLinings, Armory.XLining.Def lining, final CompoundTag data) {
        // The adjusted lining is stored on the armor piece and then _item is refreshed, so later
        // reads through _item see the new data.
        lining = lining.adjust(data);
        allLinings = allLinings.replace(lining);
        Armory.setXLining(getArmorpiece(),allLinings);
        _item = _item.adjust(allLinings);
        return allLinings;
    }

    // Mutators

    protected void setFluid(@Nonnull final FluidStack fluid) {
        // An empty stack clears the lining instead of writing zero uses.
        if (fluid.isEmpty()) {
            setContainerToEmpty();
            return;
        }

        Armory.XLining.FullDef allLinings = getAvailableLinings();
        Armory.XLining.Def lining = allLinings.get(_Lqi.liningType());
        CompoundTag data = lining.dataOrCreate();

        CompoundTag fluidData = new CompoundTag();
        // Only the fluid identity matters here, so it is stored with amount 1; the quantity is
        // kept as the uses count.
        Fluids.copy(fluid,1).writeToNBT(fluidData);
        data.m_128365_("Fluid", fluidData);

        final IDrinkableFluid drink = LibConfig.getDrinkableFluid(fluid.getFluid());
        if (drink instanceof Oidable) {
            data.m_128359_("feeder", ((Oidable)drink).resourceid());
        }
        // Truncates to whole doses; any remainder below dose_mB is dropped.
        final int doses = fluid.getAmount() / _Lqi.dose_mB();
        final int doses_adjusted = adjustedDoses(lining,doses);
        switch(_Lqi.category()) {
            case TONIC: {
                //remember the longest cooldown of the tonic's effects
                final List<MobEffectInstance> effects = Potions.getEffects(fluid);
                int longestDuration = TonicMembrane.bestCooldown(effects);
                data.m_128405_("coolTicks", longestDuration);
            } break;
            default: break;
        }
        // uses includes bonus doses, while uses.bonus holds only the extra that getFluid
        // subtracts; e.g. 1000 mB at dose 250 with bonus 0.5 stores uses 6 and bonus 2.
        data.m_128405_("uses", doses_adjusted);
        data.m_128405_(_NBT_BONUS_DATA,Math.max(0,doses_adjusted - doses));
        allLinings = updateLinings(allLinings,lining,data);
    }

    // Rules

    @Override
    public boolean isFluidValid(int tank, @Nonnull FluidStack fluid) {
        // The tank index is ignored; each category has its own acceptance rule, and the default
        // accepts any fluid whose drinkable entry is Oidable.
        if (Fluids.isNone(fluid)) { return false; }

        final IDrinkableFluid drink = LibConfig.getDrinkableFluid(fluid.getFluid());
        final boolean drinkable = (drink instanceof Oidable);

        final boolean valid;
        switch(_Lqi.category()) {
            case TONIC:
                valid = Fluids.isDefinedTonic(fluid) && TonicMembrane.isUsable(Potions.getEffects(fluid));
                break;
            case WATER:
                valid = Fluids.isPotableWater(fluid);
                break;
            default:
                valid = drinkable;
                break;
        }

        final boolean result = valid;
        return result;
    }

    @Override
    public boolean canFillFluidType(@Nonnull FluidStack supply) {
        // There is a single tank, so tank 0 is passed.
        return isFluidValid(0,supply);
    }

    // Duties

    @Override
    public int fill(final FluidStack supplied, FluidAction action) {
        int acceptedAmount = 0;                  // needs at least one dose of an accepted fluid
        // Supplies smaller than one dose are refused outright.
        if (supplied!=null && supplied.getAmount() >= _1USE_mB && canFillFluidType(supplied)) {
            FluidStack presentFluid = getFluid();// a different fluid already present blocks the fill
            int fillAmount = getTankCapacity(0);
            if (!presentFluid.isEmpty()) {
                if (!presentFluid.isFluidEqual(supplied)) {
                    return 0;
                }
                // The room left is capacity minus what is present; a full tank accepts nothing.
                fillAmount -= presentFluid.getAmount();
                if (fillAmount == 0) { return 0; }
            }
            final int suppliedAmount = (supplied.getAmount() / _1USE_mB) * _1USE_mB;
            // Both the room and the supply round down to whole doses; e.g. capacity 1100, empty
            // tank, supply 2000 and dose 250 fill 1000.
            fillAmount = (Math.min(fillAmount, suppliedAmount) / _1USE_mB) * _1USE_mB;
            if (fillAmount == 0) { return 0; }
            if (supplied.getAmount() >= fillAmount) {
                if (action.execute()) {
                    // setFluid receives the new total, not the added amount, since it rewrites the
                    // whole lining.
                    final int newAmount = fillAmount + (presentFluid.isEmpty() ? 0 : presentFluid.getAmount());
                    setFluid(Fluids.copy(supplied,newAmount));
                }
                acceptedAmount = fillAmount;
            }
        }
        return acceptedAmount;
    }

    @Override
    public boolean canDrainFluidType(@Nonnull FluidStack wanted) {
        // Reports any type as drainable while fluid is present; the fluid match happens in
        // drain(FluidStack).
        return !isEmpty();
    }

    protected final void setContainerToEmpty() {
        Armory.XLining.FullDef allLinings = getAvailableLinings();
        Armory.XLining.Def lining = allLinings.get(_Lqi.liningType);
        // Only a complex lining carries data to clear; otherwise nothing changes.
        if (lining.complex()) {
            CompoundTag data = lining.data();
            removeFluid(data);
            allLinings = updateLinings(allLinings,lining,data);
        }
    }

    @Nonnull
    @Override
    public FluidStack drain(FluidStack wanted, FluidAction action) {
        FluidStack drained = FluidStack.EMPTY;   // at least one dose must be wanted
        if (wanted!=null && wanted.getAmount()>=_1USE_mB) {
            FluidStack presentFluid = getFluid();
            if (!presentFluid.isEmpty()) {
                int drainAmount = Math.min(presentFluid.getAmount(), wanted.getAmount());
                FluidStack have = Fluids.copy(presentFluid, drainAmount);
                // The amount side of containsFluid always holds because have is never more than
                // wanted, so this effectively tests for the same fluid.
                if (wanted.containsFluid(have)) {
                    // Delegates with the full wanted amount, which drain(int) rounds down to whole
                    // doses.
                    drained = drain(wanted.getAmount(),action);
                }
            }
        }
        return drained;
    }

    @Nonnull
    @Override
    public FluidStack drain(int wantedAmount, FluidAction action) {
        FluidStack presentFluid = getFluid();
        // either incomplete remainder or multiples of daily allowance
        boolean emptyCompletely = (wantedAmount>0 && wantedAmount<_1USE_mB && wantedAmount >= presentFluid.getAmount());
        // Amounts under one dose pass only when they cover everything present; others are rounded
        // down to whole doses, e.g. 600 with dose 250 drains 500.
        if (wantedAmount >= _1USE_mB || emptyCompletely) {
            if (!emptyCompletely) {
                wantedAmount = (wantedAmount / _1USE_mB) * _1USE_mB;
            }
            if (!presentFluid.isEmpty()) {
                int drainedAmount = Math.min(presentFluid.getAmount(),wantedAmount);
                FluidStack drained = Fluids.copy(presentFluid,drainedAmount);
                if (action.execute()) {
                    // A full drain clears the lining; a partial one rewrites it through setFluid,
                    // which recomputes bonus doses for the remainder, e.g. 750 mB at dose 250 with
                    // bonus 0.5 stores uses 4, bonus 1.
                    if (drainedAmount == presentFluid.getAmount()) {
                        setContainerToEmpty();
                    } else {
                        setFluid(Fluids.copy(presentFluid, presentFluid.getAmount() - drainedAmount));
                    }
                }
                // In simulate mode the drained stack is returned without changing the lining.
                return drained;
            }
        }
        return FluidStack.EMPTY;
    }
}
