/*
 * Implements a liquid-feeder lining that doses a player wearer with potion fluid stored in the
 * lining's data. Only head and chest pieces feed; every other piece just holds liquid with its own
 * LiquidInfo config. A feed goes through the shared TONIC_DOSER, which turns the stored fluid into
 * a potion item via toItem. removeDose then stores a cooldown derived from the remaining tonic,
 * and onDrunk starts the wearer's cooldown from it. Logout persists that cooldown and login
 * restores it, while death and unequip clear it. addTip and doseCapacity render the stored effects
 * at dose length and the dose counts.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.events.EventSelector;
import org.oblevik.mcmods.armorunder.item.LiningInfo;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IDrinkableFluid;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

/**
 * Liquid feeder lining that doses the wearer with a stored potion tonic.
 * Head and chest pieces feed; other pieces only hold the liquid.
 */
public final class TonicMembrane extends LiquidFeeder {

    /**
     * Reads the fluid kept under the lining data's "Fluid" entry; the doser, removeDose and addTip
     * all go through this, so they see the same stored tonic.
     */
    static final FluidStack readFluid(final CompoundTag data) {
        return FluidStack.loadFluidStackFromNBT(data.m_128469_("Fluid"));
    }
    
    private final static class TonicSip extends IDrinkableFluid.TonicSip {

        /**
         * Builds the dose item from the stored fluid, returning ItemStack.f_41583_ in place of any
         * item Potions.isad rejects. Tag entries named Fortified and Hidden on the fluid carry
         * over as flags on the dose.
         */
        static final ItemStack toItem(final CompoundTag data, boolean quiet) {
            FluidStack from = readFluid(data);
            ItemStack tonic = Fluids.newPotionHeldItem(from);
            if (!Potions.isad(tonic)) {
                tonic = ItemStack.f_41583_;
            } else {
                if (from.getTag().m_128441_("Fortified")) {
                    ItemStacks.setFlag(tonic, SharedGlue.NBT_TONIC_FORTIFIED, true);
                }
                // quiet membranes or hidden tonics mark the dose as hidden
                if (quiet || from.getTag().m_128441_("Hidden")) {
                    ItemStacks.setFlag(tonic, SharedGlue.NBT_TONIC_HIDDEN, true);
                }
            }
            return tonic;
        }

        TonicSip() {
            // Starts from the proxy item and swaps in the tonic only when a dose context exists,
            // its slot's lining data has a Fluid entry, and toItem gives something other than
            // f_41583_; otherwise the proxy passes through unchanged.
            super((proxy,wearer)->{
                ItemStack rep = proxy;
                final DoseContext info = doseInfo();
                // doseInfo() can be null outside a dose, and then data stays null and the proxy is
                // returned.
                final CompoundTag data = info != null ? info.piece().slot().lining(ModLinings.TONIC_MEMBRANE).data() : null;
                if (data != null && data.m_128441_("Fluid")) {
                    boolean quiet = false;
                    // A chest piece reads "quiet" from its own data. Any other feeding piece reads
                    // it from the TONIC_MEMBRANE lining of the slot that slotOrEmpty picks with
                    // headOrTorso.
                    if (info.piece().slot().location() == EquipmentSlot.CHEST) {
                        quiet = data.m_128471_("quiet");
                    } else {
                        quiet = info.c().slotOrEmpty(LiningBehaviorBase.headOrTorso).lining(ModLinings.TONIC_MEMBRANE).data().m_128471_("quiet");
                    }
                    final ItemStack tonic = toItem(data, quiet);
                    if (!tonic.m_41619_()) 
                        rep = tonic;
                }
                return rep;
            });
        }

        @Override protected boolean playersOnly() {
            return true;
        }

        @Override
        public boolean isConsumableAlways() {
            return true;
        }

        @Override
        public LiquidType getDrinkValues() {
            return LiquidType.POTION_MARBLE;
        }
    }
    /**
     * One doser serves every membrane; all per-dose state comes from doseInfo() at call time, so
     * it keeps no fields of its own.
     */
    private static final TonicSip TONIC_DOSER = new TonicSip();

    public TonicMembrane() {
        super(ModLinings.TONIC_MEMBRANE,"olga",false);
        // Marks HYDRATION_POUCH as incompatible with this lining.
        super._incompat = new Armory.XLining[]{ ModLinings.HYDRATION_POUCH };
    }

    @Override
    protected boolean restrictedToPlayers() {
        return true;
    }

    @Override
    protected int doseUnits() {
        return 1;
    }

    @Override
    protected IDrinkableFluid getDoser(final LiningContext $c, final LiningContext.LinedItem $from) {
        return TONIC_DOSER;
    }

    @Override
    protected boolean isFeederAttachment(final EquipmentSlot $in) {
        return headOrTorso($in);
    }

    @Override
    protected void applyInitialBooster(final LiningContext $c, final boolean $newAdd) {
        // Quenches thirst with water values whatever tonic is stored.
        WellnessHelper.quenchThirst($c.wearer(),LiquidType.WATER_MARBLE,ItemStack.f_41583_);
    }

    @Override
    protected boolean shouldDrink(final LiningContext $c) {
        return (hasFeederAttachment($c) && !inCooldown($c.wearer()));
    }

    @Override
    protected void onDrunk(final LiningContext $c, final LiningContext.LinedItem $from) {
        // Uses the cooldown that removeDose stored on the lining; when none is set (zero or
        // negative), it falls back to two minutes.
        int ticks = (int)$from.slot().lining(id()).cooldown();
        if (ticks <= 0) ticks = Misc._2MINS_t;
        startCooldown($c.wearer(),ticks);
    }

    /**
     * True for effect types whose m_8093_ reports true, except MobEffects.f_19618_, which is still
     * counted; the duration helpers and addTip skip ignored effects.
     */
    final static boolean ignore(final MobEffectInstance $ei) {
        return $ei.m_19544_().m_8093_() && $ei.m_19544_()!=MobEffects.f_19618_;
    }

    /**
     * Returns the smallest finite duration among counted effects, with 0 meaning none. For
     * durations 3600 and 1800 it gives 1800. A list of only ignored or likely-forever effects
     * gives 0.
     */
    final static int shortestDuration(final Collection<MobEffectInstance> $effects) {
        int duration = 0;
        for (final MobEffectInstance ei : $effects) {
            if (ignore(ei)) continue;
            final int elength = ei.m_19557_();
            if (!Potions.isLikelyForever(ei))
                if ((duration==0) || elength < duration) duration = elength;
        }
        return duration;
    }

    public final static int doseDuration(final Collection<MobEffectInstance> $effects) {
        // A dose lasts a fifth of the shortest effect: 1800 ticks gives 360.0 passed to
        // Mth.m_14165_.
        return Mth.m_14165_(shortestDuration($effects) / 5.0d); 
    }

    public final static boolean isUsable(final Collection<MobEffectInstance> $effects) {
        // An empty list, or one with only ignored or forever effects, yields a dose length of 0
        // and fails this check against Misc._12SECS_t.
        final int doseTicks = doseDuration($effects);
        return (doseTicks >= Misc._12SECS_t);
    }

    /**
     * Returns the cooldown ticks between doses, based on the longest lasting
     * non-instant effect; shorter when night vision is present.
     */
    public final static int bestCooldown(final Collection<MobEffectInstance> $effects) {
        // Starts from Misc._6SECS_t as a floor, takes the longest finite counted duration, then
        // divides by five. Example: a longest effect of 3600 gives 720 - 4 = 716, or 709 when any
        // counted effect is MobEffects.f_19611_.
        int duration = Misc._6SECS_t;
        boolean nightvision_present = false;
        for (final MobEffectInstance ei : $effects) {
            if (ignore(ei)) continue;
            nightvision_present |= (ei.m_19544_()==MobEffects.f_19611_);
            final int elength = ei.m_19557_();
            if (!Potions.isLikelyForever(ei))
                if (elength > duration) duration = elength;
        }
        return (duration/5) - (nightvision_present ? 11:4);
    }

    /**
     * Removes a dose and, when no cooldown is set and doses remain, stores a
     * cooldown computed from the remaining tonic.
     */
    @Override
    protected Armory.XLining.Def removeDose(final Armory.XLining.Def $feeder) {
        // The base removal runs first. The remaining-uses test reads the def passed in, and the
        // cooldown test reads the result.
        Armory.XLining.Def out = super.removeDose($feeder);
        final int ticks = (int)out.cooldown();
        if (ticks <= 0 && $feeder.usesLeft() > 0) {
            final CompoundTag newdata = out.dataOrCreate();
            // Quiet is irrelevant here, since only the effects of the rebuilt item feed
            // bestCooldown.
            final ItemStack tonic = TonicSip.toItem(newdata,false);
            final int duration = bestCooldown(Potions.getEffects(tonic,true));
            // The computed cooldown is written as coolTicks into the data and attached through
            // adjust, which onDrunk later reads via cooldown().
            newdata.m_128405_("coolTicks", duration);
            out = out.adjust(newdata);
        }
        return out;
    }

    /**
     * One shared config per piece kind; getConfig and addLevelUpInfo choose among these three.
     */
    static final LiquidFeederFluidHandler.LiquidInfo CHEST_LIQUID_INFO = new LiquidFeederFluidHandler.LiquidInfo(Category.TONIC,ModLinings.TONIC_MEMBRANE,50,1000,0.25f,0,0.10f);
    static final LiquidFeederFluidHandler.LiquidInfo HELM_LIQUID_INFO = new LiquidFeederFluidHandler.LiquidInfo(Category.TONIC,ModLinings.TONIC_MEMBRANE,50,250,0.15f,1,1f);
    static final LiquidFeederFluidHandler.LiquidInfo PANTS_LIQUID_INFO = new LiquidFeederFluidHandler.LiquidInfo(Category.TONIC,ModLinings.TONIC_MEMBRANE,50,1000,0,1,0.25f);
    
    /**
     * HEAD and CHEST have their own configs; every other slot, legs and feet included, gets
     * PANTS_LIQUID_INFO.
     */
    private static final LiquidFeederFluidHandler.LiquidInfo getConfig(final EquipmentSlot $loc) {
        LiquidFeederFluidHandler.LiquidInfo info;
        switch ($loc) {
            case HEAD: info = HELM_LIQUID_INFO; break;
            case CHEST: info = CHEST_LIQUID_INFO; break;
            default: info = PANTS_LIQUID_INFO; break;
        }
        return info;
    }

    private static final void addTierAsUpgrade(final Consumer<Component> $to, final String $prop, final Object $value) {
        $to.accept(Strings.translatable(ModInfo.tt("doses_"+$prop+".levelUp.label"),$value));
    }

    /**
     * Only the three tonic items produce level-up lines; any other item returns without adding
     * any.
     */
    public final static void addLevelUpInfo(final ItemStack $from, final int $tier, final Consumer<Component> $to) {
        final Item armorItem = $from.m_41720_();
        LiquidFeederFluidHandler.LiquidInfo liquidInfo;
        if (armorItem==ModItems.tonic_chestplate_membrane) {
            liquidInfo = CHEST_LIQUID_INFO;
        } else if (armorItem==ModItems.tonic_leggings_pouch) {
            liquidInfo = PANTS_LIQUID_INFO;
        } else if (armorItem==ModItems.tonic_helmet_pouch) {
            liquidInfo = HELM_LIQUID_INFO;
        } else 
            return;
        if (liquidInfo.tierCapacityBonus() > 0)
            addTierAsUpgrade($to,"capacity",liquidInfo.capacityBonus($tier)/liquidInfo.dose_mB());
        if (liquidInfo.tierDoseBonus() > 0)
            addTierAsUpgrade($to,"efficiency",NumberFormat.getPercentInstance().format(liquidInfo.tierDoseBonus()*$tier));
    }

    @Override
    public IFluidHandlerItem getFluidHandler(final LiningContext.LinedItem $slot) {
        LiquidFeederFluidHandler.LiquidInfo liquidInfo = getConfig($slot.slot().location(EquipmentSlot.HEAD));
        // Builds a fresh handler on every call, wrapping the given slot with its piece's config.
        return new LiquidFeederFluidHandler(liquidInfo,$slot);
    }

    @Override
    protected FluidStack getFluid(final LiningContext.Slot $slot) {
        // Reads the stored fluid from this lining, passing 50, the same value each LiquidInfo
        // above starts with.
        return LiquidFeederFluidHandler.getFluid($slot.lining(id()),50);
    }

    @Override
    protected Item getCooldownPlaceholder() {
        // Every piece shows its cooldown through the chestplate membrane item.
        return ModItems.tonic_chestplate_membrane;
    }

    @Override
    public void onUnequipped(final LiningContext $c) {
        // The saved cooldown is dropped before the base unequip runs.
        clearSavedCooldown($c);
        super.onUnequipped($c);
    }

    @Override
    public void onWearerDepart(final LiningContext $c) {
        // On logout the cooldown of the lining from usableTank is saved so login can restore it;
        // on death the saved value is cleared instead. Both run before the base handler.
        if (EventSelector.LOGOUT.is($c))
            persistCooldown($c, () -> {
                final LiningContext.LinedItem armorpiece = usableTank($c);
                return (int)armorpiece.slot().lining(id()).cooldown();
            });
        if (EventSelector.DEATH.is($c)) clearSavedCooldown($c);
        super.onWearerDepart($c);
    }

    @Override
    public void onWearerArrive(LiningContext $c) {
        if (EventSelector.LOGIN.is($c)) restoreCooldown($c);
        super.onWearerArrive($c);
    }

    @Override
    public boolean onStackedOn(final TraitContext $uc, final ItemStack $with) {
        boolean used = false;
        // Acts only when a parent event exists. A feeding toggle is tried first, then a refill
        // from the stacked item, and the parent is canceled once either consumes the interaction.
        if ($uc.parent() != null) {
            // toggle feeding on or off
            used = isToggledFromToggler($uc,$with,"tonic_feeding");
            // otherwise refill from the stacked item
            if (!used) used = isReplenishedFromInventory($uc,$with);
            if (used) $uc.parent().cancel();
        }
        return used;
    }

    /**
     * Tier is 0 for a lining value of 0. Otherwise it is the value passed through Mth.m_14045_
     * with bounds 1 and the type's limit for the cell, minus one. Doses are capacity over dose_mB
     * with integer division; any tier dose bonus is appended, e.g. 20 doses with 0.25 at tier 2
     * gives "20+10".
     */
    private String doseCapacity(final TraitContext $c, final LiquidFeederFluidHandler.LiquidInfo $lq) {
        final Armory.XLining.Def lining = $c.lining();
        int tier = 0;
        if (lining.value() > 0)
            tier = Mth.m_14045_(lining.value(),1,lining.type().getValueLimit($c.slot().cell())) - 1;
        int mb = $lq.capacityBaseline(lining);
        if ($lq.tierCapacityBonus() > 0)
            mb += $lq.capacityBonus(tier);
        final int doses = mb / $lq.dose_mB();
        String s = ""+doses;
        if ($lq.tierDoseBonus() > 0) {
            final float bonusPerTier = $lq.tierDoseBonus()*tier;
            final int bonus = (int)((float)doses * bonusPerTier);
            if (bonus > 0) s += "+"+bonus;
        }
        return s;
    }
    
    @Override
    public void addTip(final ItemStack $wearable, final @Nullable LivingEntity $wearer, final TraitContext $c, final boolean $full, final Consumer<Component> $tips) {
        super.addTip($wearable,$wearer,$c,$full,$tips);
        // Pieces outside head and torso are tank-only and never report feeding, regardless of
        // their "disabled" flag.
        final boolean tankOnly = !isFeederAttachment($c.slot().location());
        final Armory.XLining.Def lining = $c.lining();
        final boolean feeding = tankOnly ? false : !lining.boolValue("disabled",false);
        String flag = feeding ? "ON":"§cOFF";
        // When not feeding, a status line is shown first, and in short mode the tip ends after the
        // more-tips hint.
        if (!feeding) {
            $tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),tankOnly ? "tank":"enabled"),flag)).m_130948_(STAT_STYLE));
            if (!$full) {
                $tips.accept(Tooltips.SP1().m_7220_(LiningInfo.more("more_tips").m_130948_(TIPS_STYLE)));
                return;
            }
        }
        // Effect lines are indented one level deeper when the piece is not feeding.
        final Supplier<MutableComponent> SP = feeding ? Tooltips::SP1 : Tooltips::SP2;
        if (lining.usesLeft() > 0) {
            final FluidStack from = readFluid(lining.data());
            List<MobEffectInstance> effects = Potions.getEffects(from);
            ListIterator<MobEffectInstance> litr = effects.listIterator();
            while (litr.hasNext()) {
                MobEffectInstance source = litr.next();
                if (ignore(source)) continue;
                // Each counted effect is shown at dose length, a fifth of its duration but at
                // least 1 tick, matching doseDuration; ignored effects keep their full entry.
                final int shortened_duration = Math.max(1,source.m_19557_()/5);
                MobEffectInstance dose = new MobEffectInstance(source.m_19544_(),shortened_duration,source.m_19564_());
                litr.set(dose);
            }
            Potions.addPotionInformation(effects,ln->$tips.accept(SP.get().m_7220_(ln)),-1f,true,false,'›');
        }
        if ($full) {
            if (feeding) $tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"enabled"),flag)).m_130948_(STAT_STYLE));
            final String doses = doseCapacity($c,getConfig($c.slot().location()));
            $tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"doses"),doses)).m_130948_(STAT_STYLE));
            if (!tankOnly) {
                // The particles flag is the inverse of "quiet": a quiet lining shows OFF.
                flag = lining.boolValue("quiet",false) ? "OFF":"ON";
                $tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(),"particles"),flag)).m_130948_(STAT_STYLE));
            }
        } else {
            $tips.accept(Tooltips.SP1().m_7220_(LiningInfo.more("more_tips").m_130948_(TIPS_STYLE)));
        }
    }

}
