/*
 * Doses the wearer with water from a fluid store held in the lining, one 25 mB sip at a time. A
 * sip is taken only when the wearer has no hydrate effect, the feeder attachment is present, no
 * cooldown is running and the wearer is very thirsty. Each drink, and each booster that hydrates,
 * starts a cooldown. The cooldown is saved on logout, restored on login, and cleared on death or
 * unequip. All pieces share one HydratingSip, which always counts as consumable, samples clean
 * water and applies the water cure profile.
 */
package org.oblevik.mcmods.armorunder.xlining;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.events.EventSelector;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.effects.HydrateEffect;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * A liquid feeder that gives the wearer sips of water when very thirsty,
 * followed by a cooldown. Not compatible with the tonic membrane lining.
 */
public class HydrationPouch extends LiquidFeeder {

    /**
     * Also divided by 100 to give the 0.25 fractions in the LiquidInfo settings below.
     */
    public static final int MILLIBUCKETS_PER_SIP = 25;
    /**
     * Four ticks short of Misc._60SECS_t.
     */
    public static final int COOLDOWN_TICKS = Misc._60SECS_t-4;

    /**
     * Actor definition for one 'sip' of water...only.
     */
    private final static class HydratingSip extends IDrinkableFluid.Sip {

        HydratingSip() {
            super(() -> HYDRATING_SIP, false);
        }

        @Override
        public boolean isConsumableAlways() {
            return true;
        }

        @Override
        public LiquidType getDrinkValues() {
            return LiquidType.WATER_MARBLE;
        }

        @Override
        protected ItemStack sample(ItemStack u) {
            // The given stack u is ignored; the sample is always taken from CLEAN_WATER_PORTION.
            return sample(CLEAN_WATER_PORTION); // always a clean water portion
        }

        @Override
        protected boolean cureBadPotionEffects(final LiquidType lqt, final LivingEntity wearer, final ItemStack rep) {
            // Reports success whatever the liquid type or representative stack.
            Potions.CureProfiles.applyForWater(wearer);
            return true;
        }

    }

    /**
     * One shared instance is returned by getDoser for every armour piece.
     */
    private static final HydratingSip VEST_DOSER = new HydratingSip();

    public HydrationPouch() {
        super(ModLinings.HYDRATION_POUCH, "octo", false);
        // Set after the superclass constructor, replacing any incompatibility list it left.
        super._incompat = new Armory.XLining[] {ModLinings.TONIC_MEMBRANE};
    }

    @Override
    protected int doseUnits() {
        return 1;  // 1 sip
    }

    @Override
    protected IDrinkableFluid getDoser(LiningContext c, LiningContext.LinedItem armorpiece) {
        return VEST_DOSER;
    }

    @Override
    protected void applyInitialBooster(LiningContext c, boolean laststand) {
        Potions.CureProfiles.applyForWater(c.wearer());
        // The water cure always applies; hydration and a new cooldown happen only on a last stand
        // or outside a cooldown.
        if (laststand || !inCooldown(c.wearer())) {
            WellnessHelper.hydrateFor(60, c.wearer());
            startCooldown(c.wearer(), COOLDOWN_TICKS);
        }
    }

    @Override
    protected boolean shouldDrink(final LiningContext c) {
        final LivingEntity wearer = c.wearer();
        // All four conditions must hold; an active hydrate effect alone blocks a sip.
        return !Potions.has(wearer, HydrateEffect.get()) && hasFeederAttachment(c) && !inCooldown(wearer) &&
                WellnessHelper.isVeryThirsty(wearer.m_20193_(), wearer, true);
    }

    @Override
    protected void onDrunk(LiningContext c, LiningContext.LinedItem armorpiece) {
        // Restarting the cooldown after each drink limits this path to one sip per COOLDOWN_TICKS.
        startCooldown(c.wearer(), COOLDOWN_TICKS);
    }

    /**
     * Large pieces hold 1000 mB, with 0.25 for first hit, transfer and turnover.
     */
    static final LiquidFeederFluidHandler.LiquidInfo LARGE_LIQUID_INFO = new LiquidFeederFluidHandler.LiquidInfo(Category.WATER,
                                    ModLinings.HYDRATION_POUCH, MILLIBUCKETS_PER_SIP, 1000, MILLIBUCKETS_PER_SIP/100f/*firsthit*/,
                                    MILLIBUCKETS_PER_SIP/100f/*transfer*/, MILLIBUCKETS_PER_SIP/100f/*turnover*/);

    /**
     * Small pieces hold 500 mB, with no first-hit or turnover fraction and the same 0.25 transfer.
     */
    static final LiquidFeederFluidHandler.LiquidInfo SMALL_LIQUID_INFO = new LiquidFeederFluidHandler.LiquidInfo(Category.WATER,
                                    ModLinings.HYDRATION_POUCH, MILLIBUCKETS_PER_SIP, 500, 0f/*firsthit*/,
                                    MILLIBUCKETS_PER_SIP/100f/*transfer*/, 0f/*turnover*/);

    @Override
    public IFluidHandlerItem getFluidHandler(LiningContext.LinedItem item) {
        // The slot's isLargepiece flag picks which capacity profile the handler uses.
        boolean large = item.slot().isLargepiece();
        return new LiquidFeederFluidHandler((large?LARGE_LIQUID_INFO:SMALL_LIQUID_INFO), item);
    }

    @Override
    protected FluidStack getFluid(final LiningContext.Slot slot) {
        // Reads the stored fluid from this lining's data on the slot, with the sip size as the
        // unit.
        return LiquidFeederFluidHandler.getFluid(slot.lining(id()), MILLIBUCKETS_PER_SIP);
    }

    @Override
    protected Item getCooldownPlaceholder() {
        return ModItems.hydration_vest_pouch;
    }

    @Override
    public void onUnequipped(final LiningContext c) {
        // Taking the piece off discards any saved cooldown.
        clearSavedCooldown(c);
        super.onUnequipped(c);
    }

    @Override
    public void onWearerDepart(final LiningContext c) {
        // Logout saves the cooldown using COOLDOWN_TICKS; death clears it; any other departure
        // leaves it untouched.
        if (EventSelector.LOGOUT.is(c)) {
            persistCooldown(c, ()->COOLDOWN_TICKS);
        } else if (EventSelector.DEATH.is(c)) {
            clearSavedCooldown(c);
        }
        super.onWearerDepart(c);
    }

    @Override
    public void onWearerArrive(final LiningContext c) {
        if (EventSelector.LOGIN.is(c)) {
            // Only a login restores the saved cooldown.
            restoreCooldown(c);
        }
        super.onWearerArrive(c);
    }
}
