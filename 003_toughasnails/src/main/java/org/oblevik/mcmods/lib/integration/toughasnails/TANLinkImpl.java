/*
 * Connects the library's wellness service to the Tough As Nails API for thirst, player
 * temperature, temperature-related armor linings and player temperature modifiers. initFinalize
 * runs once during loading and decides what is wired in: it registers lining behaviors and
 * modifiers only for the library features that finished initializing, and sets the shared
 * _HAVE_FOOD_EFFECTS flag that the cooling, warming and clearing paths check later. onConfigured
 * and clearConfigured rewrite the static potable-water multiplier that the thirst path reads
 * through liquidTypeAdjustment. The remaining methods read or change Tough As Nails player state
 * directly and do nothing for non-players or when the matching Tough As Nails feature is off.
 */
package org.oblevik.mcmods.lib.integration.toughasnails;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EnchantmentLink;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.EffectBase;
import org.oblevik.mcmods.lib.integration.ITemperatureModifier;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

import toughasnails.api.damagesource.TANDamageTypes;
import toughasnails.api.enchantment.TANEnchantments;
import toughasnails.api.potion.TANEffects;
import toughasnails.api.temperature.IPlayerTemperatureModifier;
import toughasnails.api.temperature.ITemperature;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;
import toughasnails.config.TemperatureConfig;

/**
 * Wellness link implementation backed by the Tough As Nails API.
 */
public class TANLinkImpl 
implements WellnessHelper.SPILink {

    /**
     * Refreshed from LibConfig when initFinalize's queued work runs; until then it keeps false.
     */
    static boolean _DEVENV = false;
    /**
     * Used twice: as the cutoff above which liquidTypeAdjustment adds 10%, and as the upper bound
     * passed with the configured multiplier in onConfigured.
     */
    static final float MAX_THIRST_QUENCHED = 20f;

    /**
     * Before the Tough As Nails temperature spec has loaded, its helpers cannot be asked whether
     * thirst or temperature is on, so manageThirst and manageTemperature fall back to
     * TANLinkFeatures.INFO.
     */
    static final boolean isConfigSafe() {
        return TemperatureConfig.SPEC.isLoaded();
    }

    /**
     * Scales the base potable-water quench amount so that it equals 6. For example, if
     * getThirstQuenched returns 3, the default multiplier is 2. It is computed once, at class
     * initialization.
     */
    static final float _POTABLE_WATER_QUENCH_MULTIPLIER_DEFAULT = ((float)6)/LiquidType.POTABLE_WATER.getThirstQuenched(ItemStack.f_41583_);
    /**
     * Mutable shared state: onConfigured replaces it with the configured ratio and clearConfigured
     * puts the default back.
     */
    static float _POTABLE_WATER_QUENCH_MULTIPLIER= _POTABLE_WATER_QUENCH_MULTIPLIER_DEFAULT;
    /**
     * Set to true only by initFinalize, and only when food management initialized and the cooling
     * effect is not empty. It gates the food cooling and warming branches of coolIfHot and
     * warmIfCold, and onClearTemperatureRelief.
     */
    static boolean _HAVE_FOOD_EFFECTS = false;
    /**
     * Evaluated once when the class loads. When true, AutoRegLinerTANBehavior limits enchantment
     * syncing to chest and leg pieces.
     */
    static final boolean AUw_Present = ModIntegration.isLoadedAndValid(ModIntegration.ARMOR_UNDERWEAR);
    static final boolean VFP_Present = ModIntegration.isLoadedAndValid(ModIntegration.VANILLA_FOODPANTRY);

    //<editor-fold desc="SPILink">
    @Override
    public ModIntegration modid() { return ModIntegration.CARROTS_LIB_TOUGHASNAILS_PLUGIN; }

    /**
     * This link answers only for the Tough As Nails environment.
     */
    @Override
    public boolean supports(final ModIntegration environ) { return (ModIntegration.TOUGH_AS_NAILS==environ); }

    @Override
    public boolean isEnabled() { return WellnessHelper.is(modid()); }

    /**
     * Gates isThirsty and quenchAmount, so when thirst is disabled no quench is applied.
     */
    @Override
    public boolean manageThirst() {
        return isConfigSafe() ? ThirstHelper.isThirstEnabled() : 
               TANLinkFeatures.INFO.manageThirst();
    }

    @Override
    public boolean manageEnergy() { return false; }

    @Override
    public boolean manageTemperature() {
        return isConfigSafe() ? TemperatureHelper.isTemperatureEnabled() : 
               TANLinkFeatures.INFO.manageTemperature();
    }

    /**
     * The amount only chooses between two values: the current multiplier, or 10% more when the
     * amount is above MAX_THIRST_QUENCHED. With a multiplier of 2, an amount of 25 gives 2.2 and
     * an amount of 5 gives 2.
     */
    @Override
    public float liquidTypeAdjustment(final float amount) {
        final float multiplier= _POTABLE_WATER_QUENCH_MULTIPLIER;
        return (amount>MAX_THIRST_QUENCHED) ? (multiplier*1.1f) : multiplier;
    }
    //</editor-fold desc="SPILink">

    //<editor-fold desc="THIRST Worker">
    @Override
    public boolean isThirsty(@javax.annotation.Nullable final Level zone, 
                             final net.minecraft.world.entity.LivingEntity target,
                             final boolean very, final boolean configOverride) {
        boolean is= false;
        // Needs a non-null level, managed thirst and a Player target; any other case reports not
        // thirsty.
        if (zone!=null && manageThirst() && target instanceof net.minecraft.world.entity.player.Player) {
            final net.minecraft.world.entity.player.Player player= (net.minecraft.world.entity.player.Player) target;
            final IThirst stat= ThirstHelper.getThirst(player);

            // For a "very" check the threshold is the configured auto-hydrate amount or a fixed
            // 18. Otherwise the value 20 goes unread, because Tough As Nails' own isThirsty
            // decides.
            final int threshold= very ? (configOverride ? ModConfig.getAutoHydrateThresholdAmount() : 18) : 20;
            is= very ? (stat.getThirst()<threshold) : stat.isThirsty();
        }
        return is;
    }

    private final void resetThirstExhaustion(@Nonnull final LivingEntity target, @Nonnull final IThirst stats) {
        // Any non-zero exhaustion is lowered by its absolute value plus one. For example, 2.5
        // leads to addExhaustion(-3.5), and -2.5 leads to addExhaustion(-1.5).
        final float exhaustion= stats.getExhaustion();
        if (exhaustion!=0)
            stats.addExhaustion(-Math.abs(exhaustion+1));
    }

    private final int quenchAmount(final float quenchAmountf, @Nonnull final LivingEntity target) {
        // The float is scaled by the multiplier and then truncated toward zero by the int cast.
        // For example, 4 × 1.5 gives 6, while 0.4 × 2 gives 0, which makes quenchThirst do
        // nothing.
        int amount= (int) (quenchAmountf*liquidTypeAdjustment(quenchAmountf));
        if (amount!=0) {
            // A non-zero amount is zeroed off the server or when thirst is not managed, so
            // client-side calls never change thirst stats.
            if (!SharedGlue.isaServerWorld(target) || !manageThirst()) {
                amount= 0;
            }
        }
        return amount;
    }

    @Override
    public boolean quenchThirst(@Nonnull final LivingEntity target, 
                                final float quenchAmountf, 
                                final float hydration, 
                                final float ongoingThirst) {
        boolean done= false;
        final int amount= quenchAmount(quenchAmountf,target);
        // Returns true whenever a non-zero amount reached a player. That includes a negative
        // amount, which is passed to addThirst unchanged.
        if (amount!=0 && target instanceof net.minecraft.world.entity.player.Player) {
            final IThirst stats= ThirstHelper.getThirst((net.minecraft.world.entity.player.Player) target);
            stats.addThirst(amount);
            stats.addHydration(hydration);
            // A positive ongoingThirst is a chance passed to SharedGlue.shouldTry to add the Tough
            // As Nails thirst effect at amplifier 0. The exhaustion reset and thirst-effect
            // removal run only when there is no ongoing thirst and the amount is positive.
            if (ongoingThirst>0) {
                if (SharedGlue.shouldTry(target.m_217043_(),ongoingThirst))
                    target.m_7292_(Potions.newPotionEffect(TANEffects.THIRST.get(),org.oblevik.mcmods.lib.Misc._30SECS_t,0));
            }
            else if (amount>0) {
                resetThirstExhaustion(target,stats);
                Potions.removePotionEffectUnconditionally(target,TANEffects.THIRST.get());
            }
            done= true;
        }
        return done;
    }
    //</editor-fold desc="THIRST Worker">

    //<editor-fold desc="TEMPERATURE Worker">
    private static final int hyperthermiaDelay() { return TemperatureHelper.getTicksRequiredForHyperthermia(); }

    // Assumed: player; temp != NEUTRAL
    private void relieveExtremeTemperature(@Nonnull final net.minecraft.world.entity.player.Player player, @Nonnull final ITemperature stats,
                                           @Nonnull final TemperatureLevel temp, final int strength) {
        // WARM and HOT reset hyperthermia ticks. Every other level is handled as the cold side, so callers
        // must not pass NEUTRAL.
        if (temp==TemperatureLevel.HOT || temp==TemperatureLevel.WARM) {
            // Applies the library's named cure profile and clears the hyperthermia counter. The
            // strength argument is not read in this method.
            Potions.CureProfiles.applyFor("hyperthermia",player);
            stats.setHyperthermiaTicks(0);
        }
        else {
            Potions.CureProfiles.applyFor("hypothermia",player);
            player.m_146917_(0);
        }
    }

    /**
     * Acts only for a server player whose Tough As Nails level is WARM or HOT. The return value
     * reports only whether an instant or ongoing cooldown was requested, so a call that only
     * fortifies still returns false.
     */
    @Override
    public boolean coolIfHot(final LivingEntity target, final int instantCooldown, 
                             final int ongoingTimesecs, final int fortifyTimesecs) {
        boolean cooled= false;
        final net.minecraft.server.level.ServerPlayer player= SharedGlue.getServerPlayerOrNull(target);
        if (player!=null && manageTemperature()) {
            final TemperatureLevel temp= TemperatureHelper.getTemperatureForPlayer(player);
            if (temp==TemperatureLevel.WARM || temp==TemperatureLevel.HOT) {
                final ITemperature stats= TemperatureHelper.getTemperatureData(player);
                final boolean tooHot= (temp==TemperatureLevel.HOT);
                cooled= instantCooldown>0 || ongoingTimesecs>0;
                boolean reliefDone= false;
                if (cooled) {
                    if (instantCooldown>0) {
                        // The strength works out to 2 only when instantCooldown is at least 2 and
                        // no fortify time is given, and to 1 otherwise.
                        relieveExtremeTemperature(player,stats,temp,(instantCooldown>=2&&fortifyTimesecs<=0) ? 2 : 1);
                        reliefDone= true;
                    }
                    // Only at HOT, and only if no extremity delay is already running, a fresh
                    // delay of Misc._30SECS_t is set. Any existing delay is left as it is.
                    if (instantCooldown>0 && tooHot && stats.getExtremityDelayTicks()<=0) {
                        stats.setExtremityDelayTicks(org.oblevik.mcmods.lib.Misc._30SECS_t);
                    }
                    // At HOT the food cooling effect is always added. At WARM it is only added
                    // again if the player already has it. The amplifier is instantCooldown minus
                    // one, never below zero, so 3 gives amplifier 2.
                    if (_HAVE_FOOD_EFFECTS && ongoingTimesecs>0 && (tooHot || player.m_21023_(WellnessHelper.FOOD_COOLING_EFFECT()))) {
                        Potions.addPotionEffect(player,WellnessHelper.FOOD_COOLING_EFFECT(),ongoingTimesecs,Math.max(0,instantCooldown-1),false,false);
                    }
                }
                // Fortifying also needs relief, so relief is applied here unless the instant
                // branch already did it. Then effect f_19607_ is added for fortifyTimesecs.
                if (fortifyTimesecs>0) {
                    if (!reliefDone)
                        relieveExtremeTemperature(player,stats,temp,1);
                    Potions.addPotionEffect(player,MobEffects.f_19607_,fortifyTimesecs,0,false,false);
                }
            }
        }
        return cooled;
    }

    /**
     * Mirrors coolIfHot for the COLD and ICY levels. It uses the food warming effect and Tough As
     * Nails ice resistance in place of the cooling effect and f_19607_.
     */
    @Override
    public boolean warmIfCold(final LivingEntity target, final int instantWarmup, 
                              final int ongoingTimesecs, final int fortifyTimesecs) {
        boolean warmed= false;
        final net.minecraft.server.level.ServerPlayer player= SharedGlue.getServerPlayerOrNull(target);
        if (player!=null && manageTemperature()) {
            final TemperatureLevel temp= TemperatureHelper.getTemperatureForPlayer(player);
            if (temp==TemperatureLevel.COLD || temp==TemperatureLevel.ICY) {
                final ITemperature stats= TemperatureHelper.getTemperatureData(player);
                boolean tooCold= (temp==TemperatureLevel.ICY);
                warmed= instantWarmup>0 || ongoingTimesecs>0;
                boolean reliefDone= false;
                if (warmed) {
                    if (instantWarmup>0) {
                        relieveExtremeTemperature(player,stats,temp,(instantWarmup>=2&&fortifyTimesecs<=0) ? 2 : 1);
                        reliefDone= true;
                    }
                   // At ICY only, an extremity delay is started if none is running.
                   if (instantWarmup>0 && tooCold && stats.getExtremityDelayTicks()<=0) {
                        stats.setExtremityDelayTicks(org.oblevik.mcmods.lib.Misc._30SECS_t);
                    }
                    if (_HAVE_FOOD_EFFECTS && ongoingTimesecs>0 && (tooCold || player.m_21023_(WellnessHelper.FOOD_WARMING_EFFECT()))) {
                        Potions.addPotionEffect(player,WellnessHelper.FOOD_WARMING_EFFECT(),ongoingTimesecs,Math.max(0,instantWarmup-1),false,false);
                    }
                }
                if (fortifyTimesecs>0) {
                    if (!reliefDone)
                        relieveExtremeTemperature(player,stats,temp,1);
                    Potions.addPotionEffect(player,TANEffects.ICE_RESISTANCE.get(),fortifyTimesecs,0,false,false);
                }
            }
        }
        return warmed;
    }

    /**
     * HOT counts as extreme when the player lacks f_19607_ or is over 75% hyperthermic. ICY counts
     * as extreme when the player lacks ice resistance or m_146889_() is above 0.75. Every other
     * combination returns false.
     */
    @Override
    public boolean isAtExtremeTemperature(@Nonnull final LivingEntity target, final boolean hot) {
        boolean is= false;
        if (manageTemperature() && target instanceof net.minecraft.world.entity.player.Player) {
            final net.minecraft.world.entity.player.Player player= (net.minecraft.world.entity.player.Player) target;
            final TemperatureLevel temp= TemperatureHelper.getTemperatureForPlayer(player);
            if (hot && temp==TemperatureLevel.HOT) {
                if (!player.m_21023_(MobEffects.f_19607_) || (TemperatureHelper.getPercentHyperthermic(player)>0.75f))
                    return true;
            }
            if (!hot && temp==TemperatureLevel.ICY) {
                if (!player.m_21023_(TANEffects.ICE_RESISTANCE.get()) || (player.m_146889_()>0.75f))
                    return true;
            }
        }
        return is;
    }

    @Override
    public void onClearTemperatureRelief(final LivingEntity from) {
        // Both food temperature effects are removed together, and only when food effects exist and
        // the entity has active effects.
        if (_HAVE_FOOD_EFFECTS && SharedGlue.hasPotionsInEffect(from)){
            Potions.removePotionEffect(from,WellnessHelper.FOOD_WARMING_EFFECT());
            Potions.removePotionEffect(from,WellnessHelper.FOOD_COOLING_EFFECT());
        }
    }
    //</editor-fold desc="TEMPERATURE Worker">

    //<editor-fold desc="ARMORY Integration">
    abstract static class TuningSyncBehavior 
    implements Armory.XLining.Behavior {

        /**
         * Marker key handed to the EnchantmentLink, together with the lining type and the Tough As
         * Nails thermal tuning enchantment supplier.
         */
        static final String _INSTALLED= "TANplugin:thermal_tuned_installed";
        /**
         * Shared by AutoRegLinerTANBehavior and AutoRegulatingLinersModifier, so the install,
         * uninstall and check calls on regulator-lined pieces all go through this one link.
         */
        static org.oblevik.mcmods.lib.api.combat.EnchantmentLink TEMPTUNING_ENCH= 
                new org.oblevik.mcmods.lib.api.combat.EnchantmentLink(Armory.XLining.TEMPERATURE_REGULATOR,
                                                                            () -> (Enchantment) TANEnchantments.THERMAL_TUNING.get(),
                                                                            _INSTALLED);
    }

    /**
     * Keeps the thermal tuning enchantment in step with temperature-regulator linings as they are
     * added, removed or worn.
     */
    static final Armory.XLining.Behavior AutoRegLinerTANBehavior= new TuningSyncBehavior() {
        private boolean alter(final ItemStack stack) {
            // Enchantment syncing needs the config option and a stack that ItemStacks does not
            // mark to ignore. Without the underwear mod, any stack with an equip slot qualifies.
            if (ModConfig.useTuningEnchantment() && !ItemStacks.shouldIgnore(stack)) {
                final EquipmentSlot eslot= Armory.getEquipSlot(stack,true);
                // when AUw_Present: only chest and legs pieces are altered
                return AUw_Present ? (eslot==EquipmentSlot.CHEST || eslot==EquipmentSlot.LEGS) : (eslot!=null);
            }
            return false;
        }

        @Override
        public void onAddedTo(final ItemStack to) {
            if (alter(to)) {
                // Installs the enchantment only on stacks that alter accepts, before the base
                // behavior runs.
                TEMPTUNING_ENCH.upinstall(to);
            }
        super.onAddedTo(to);
        }

        @Override
        public void onRemovedFrom(final ItemStack lined, final ItemStack out) {
            // Removal uninstalls from the outgoing stack without the alter check, so a piece
            // enchanted under earlier settings is still cleaned up.
            TEMPTUNING_ENCH.dninstall(out);
            super.onRemovedFrom(lined,out);
        }

        @Override
        public void onTickLate(final LiningContext c) {
            // Re-checks every worn piece in the lining context against its slot once per late
            // tick.
            c.get().forEach(e -> TEMPTUNING_ENCH.check(e.wearable(),e.slot()));
            super.onTickLate(c);
        }

        @Override
        public boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) {
            final ItemStack copy= ItemStacks.copy(lined);
            // The check runs against the result of ItemStacks.copy rather than lined. A positive
            // check marks the stack as altered whatever the base behavior says.
            boolean sus= TEMPTUNING_ENCH.check(copy,slot);
            return !sus && super.isUnaltered(lined,slot);
        }
   };

    /**
     * Registered for both burn and blast shield linings.
     */
    static final Armory.XLining.Behavior HeatProtectLinerTANBehavior= new Armory.XLining.Behavior() {
        @Override
        public void onAttacked(final LiningContext c) {
            if (!c.isCanceled()) {
                c.eventOf(LivingAttackEvent.class).ifPresent(e -> { 
                    // Cancels an attack only when it is Tough As Nails hyperthermia damage and the
                    // context has at least one large piece. An attack that is already canceled is
                    // left alone.
                    if (e.getSource().m_276093_(TANDamageTypes.HYPERTHERMIA)) {
                        if (c.largepieces().count()>0)
                            c.cancel();
                    }
                });
            }
        }
    };
    //</editor-fold desc="ARMORY Integration">

    //<editor-fold desc="TAN API Lifecycle Integration">
    @Override
    public void initFinalize(final ParallelDispatchEvent e) {
        // Forge runs the queued work later on the main thread, so the flags and registrations
        // below are not in effect until it has run.
        e.enqueueWork(() -> {
            _DEVENV= org.oblevik.mcmods.lib.LibConfig.__devEnvironment();
            String features="";
            // All lining-based modifiers and behaviors depend on lining init. The basic, drysuit
            // and auto-regulating modifiers are registered in this order, with the regulator
            // behavior added before the auto-regulating modifier.
            boolean inited= WellnessHelper.initedLining();
            if (inited) {
                features+=" Liners";
                TemperatureHelper.registerPlayerTemperatureModifier(new BasicLinersModifier());
                TemperatureHelper.registerPlayerTemperatureModifier(new DrysuitLiningModifier());
                Armory.XLining.addBehavior(Armory.XLining.TEMPERATURE_REGULATOR,AutoRegLinerTANBehavior);
                TemperatureHelper.registerPlayerTemperatureModifier(new AutoRegulatingLinersModifier());
                Armory.XLining.addBehavior(Armory.XLining.ANTIBURN_SHIELD,HeatProtectLinerTANBehavior);
                Armory.XLining.addBehavior(Armory.XLining.ANTIBLAST_SHIELD,HeatProtectLinerTANBehavior);
            }
            if (WellnessHelper.initedPortablePaks()) {
                features+=" PPaks";
                TemperatureHelper.registerPlayerTemperatureModifier(new PortablePaksModifier());
            }
            if (WellnessHelper.initedFoodManagement()) {
                // Food effects count as available only if the cooling effect resolved to a
                // non-empty effect. Only then are the flag and the food modifier set up.
                if (!Potions.isEmpty(WellnessHelper.FOOD_COOLING_EFFECT())) {
                    _HAVE_FOOD_EFFECTS= true;
                    features+=" Foods";
                    TemperatureHelper.registerPlayerTemperatureModifier(new FoodEffectsModifier());
                }
            }
            ModInfo.LOG.info("Init-finalize done; will support:{}", features);
        });
    }

    @Override
    public void onConfigured(@javax.annotation.Nullable final net.minecraft.server.MinecraftServer game) {
        // The configured quench amount is divided by the base potable-water amount and passed with
        // 1 and MAX_THIRST_QUENCHED to the Mth helper. For example, a configured 9 over a base of
        // 3 gives a ratio of 3.
        _POTABLE_WATER_QUENCH_MULTIPLIER= 
            Mth.m_14036_(((float)ModConfig.getPotableWaterQuenchAmount()/LiquidType.POTABLE_WATER.getThirstQuenched(ItemStack.f_41583_)),1,MAX_THIRST_QUENCHED);
        ModInfo.LOG.info("Config load done; enchant syncing = {}", ModConfig.useTuningEnchantment());
    }

    @Override
    public void clearConfigured() {
        // Restores the default computed at class load, so thirst scaling stops following the
        // earlier configuration.
        _POTABLE_WATER_QUENCH_MULTIPLIER= _POTABLE_WATER_QUENCH_MULTIPLIER_DEFAULT;
    }
    //</editor-fold desc="TAN API Lifecycle Integration">

    //<editor-fold desc="Temperature Modifiers">
    abstract static class TemperatureModifierImpl 
    extends EffectBase 
    implements IPlayerTemperatureModifier, ITemperatureModifier<TemperatureLevel> {
        /**
         * Every modifier passes its id string both to the EffectBase constructor and, as a
         * resource location, through LibInfo.r, and that location is what getId and toString
         * return.
         */
        private final ResourceLocation _id;

        TemperatureModifierImpl(@Nonnull final String id) {
            super(LibInfo.getInstance(),id,false,MobEffectCategory.NEUTRAL,0,false);
            _id= LibInfo.r(id);
        }
        @Override
        public final ResourceLocation getId() { return _id; }
        // Skips modifiers until the player's level and temperature data are available
        @Override
        public final TemperatureLevel modify(final net.minecraft.world.entity.player.Player player, final TemperatureLevel level) {
            // A null player, a missing level or missing temperature data returns the incoming
            // level unchanged instead of calling applyModifiers.
            final Level world= (player==null) ? null : player.m_20193_();
            return (world!=null && TemperatureHelper.getTemperatureData(player)!=null) 
                    ? applyModifiers(world,player,level) : level;
        }
        @Override
        public String toString() { return getId().toString(); }
        protected final void checkForIceResistance(final LivingEntity target, final int adjustment) {
            // Only a positive (warming) adjustment with the config option on leads to ice
            // resistance. It is added at amplifier 0 with a duration of 15 when absent, or when
            // the remaining value is under 4.
            if (adjustment>0&&ModConfig.useIceResistance()) {
                MobEffectInstance ei= target.m_21124_(TANEffects.ICE_RESISTANCE.get());
                if (ei==null)
                    Potions.addPotionEffect(target,TANEffects.ICE_RESISTANCE.get(),15,0,true,false);
                else if (ei.m_19557_()<4) {  // refresh only when nearly expired
                    Potions.addPotionEffect(target,TANEffects.ICE_RESISTANCE.get(),15,0,true,false);
                }
            }
        }
    }

    //<editor-fold desc="Basic Liners Modifier">
    static final class BasicLinersModifier
    extends TemperatureModifierImpl {

        /**
         * Adds up the temperature-lining modifier of every armor piece and shifts the level by
         * that total. Positive totals go toward warmer levels.
         */
        BasicLinersModifier() { super("basic_armor_liners"); }

        @Override
        public TemperatureLevel applyModifiers(final LevelAccessor levelr, final LivingEntity target, 
                                               final TemperatureLevel incomingLevel) {
            int adjustment= 0;
            for (final ItemStack armor: target.m_6168_()){
                adjustment+= Armory.getTLining(armor,false).getModifier();
            }
            return incomingLevel.increment(adjustment);
        }
    }
    //</editor-fold desc="Basic Liners Modifier">

    //<editor-fold desc="Portables Modifier">
    static final class PortablePaksModifier
    extends TemperatureModifierImpl {

        PortablePaksModifier() { super("portable_pak"); }

        /**
         * Caps how far pak deltas are summed; see the loop below.
         */
        static final int _MAX_PAK_SHIFT= 4;

        @Override
        public TemperatureLevel applyModifiers(final LevelAccessor levelr, final LivingEntity target, 
                final TemperatureLevel incomingLevel) {
            int adjustment= 0;
            // Paks come from SharedGlue using the portable-temperature predicate. Each item is
            // cast to ITemperatureChangeable, so the predicate must only pass items that implement
            // it.
            final java.util.List<ItemStack> sources= SharedGlue.getAffectingEntity(ITemperatureModifier.IsPortableTemperatureModifierPredicate.INSTANCE,target,false,true);
            if (!sources.isEmpty()) {
                for (final ItemStack pak: sources) {
                    final ITemperatureChangeable t_cap= (ITemperatureChangeable) pak.m_41720_();
                    int delta= t_cap.getTemperatureModifier(pak);
                    // Cooled paks count negative. Summing stops once the running total reaches the
                    // cap in either direction, but the total can pass it. For example, +2 then +3
                    // stops at 5, and the level moves by 5.
                    if (t_cap.isCooled(pak))
                        delta*=-1;
                    adjustment+= delta;
                    if (Math.abs(adjustment)>=_MAX_PAK_SHIFT)
                        break;
                }
                // Runs only when at least one pak was found, so an empty source list never grants
                // ice resistance.
                checkForIceResistance(target,adjustment);
            }
            return incomingLevel.increment(adjustment);
        }
    }
    //</editor-fold desc="Portables Modifier">

    //<editor-fold desc="Food Effects Modifier">
    static final class FoodEffectsModifier
    extends TemperatureModifierImpl {

        FoodEffectsModifier() { super("hotcold_consumables"); }

        /**
         * Bound passed with 1 to the Mth helper for each food effect's amplifier.
         */
        static final int _MAX_FOOD_SHIFT= 2;

        @Override
        public TemperatureLevel applyModifiers(final LevelAccessor levelr, final LivingEntity target, 
                final TemperatureLevel incomingLevel) {
            int adjustment= 0;
            MobEffectInstance ei= target.m_21124_(WellnessHelper.FOOD_COOLING_EFFECT());
            if (ei!=null) {
                // Cooling moves the level down and warming moves it up, so a player with both
                // effects at equal amplifiers ends with no change.
                adjustment-= Mth.m_14045_((ei.m_19564_()),1,_MAX_FOOD_SHIFT);
            }
            ei= target.m_21124_(WellnessHelper.FOOD_WARMING_EFFECT());
            if (ei!=null) {
                adjustment+= Mth.m_14045_((ei.m_19564_()),1,_MAX_FOOD_SHIFT);
            }
            checkForIceResistance(target,adjustment);
            return incomingLevel.increment(adjustment);
        }
    }
    //</editor-fold desc="Food Effects Modifier">

    //<editor-fold desc="Liners Modifier">
    static final class AutoRegulatingLinersModifier
    extends TemperatureModifierImpl {

        /**
         * A temperature-regulator lining pins the level to NEUTRAL unless thermal tuning is both
         * found on a lined piece and returned for the wearer by m_44684_. It also totals shield
         * coverage to grant resistance effects.
         */
        AutoRegulatingLinersModifier() { super("autoregulating_armor_liners"); }

        @Override
        public TemperatureLevel applyModifiers(final LevelAccessor levelr, final LivingEntity target, 
                final TemperatureLevel incomingLevel) {
            TemperatureLevel outgoingLevel= incomingLevel;
            boolean found_liner= false;
            boolean found_e= false;
            int found_antifreeze= 0;
            int found_heatshield= 0;
            Stream.Builder<ItemStack> on= Stream.builder();
            for (final ItemStack armor: target.m_6168_()) {
                if (ItemStacks.shouldIgnore(armor))
                    continue;
                // Identity comparison with the chest and leg slot stacks. Only those two count as
                // large pieces, each worth 2 points, while other pieces add 1.
                final boolean large_piece= (armor==target.m_6844_(EquipmentSlot.CHEST)||armor==target.m_6844_(EquipmentSlot.LEGS));
                final Armory.XLining.FullDef linings= Armory.getXLining(armor,false);
                final Armory.XLining.Def tliner= linings.get(Armory.XLining.TEMPERATURE_REGULATOR);
                if (!tliner.isEmpty()) {
                    found_liner= true;
                    found_e|= (EnchantmentHelper.getTagEnchantmentLevel(TANEnchantments.THERMAL_TUNING.get(),armor)>0);
                    // A regulator lining with a negative value on a large piece also counts 2
                    // points toward antifreeze.
                    found_antifreeze+= (tliner.value<0&&large_piece) ? 2 : 0;
                    on.accept(armor);
                }
                if (!linings.get(Armory.XLining.ANTIFREEZE_SHIELD).isEmpty())
                    found_antifreeze+= large_piece ? 2 : 1;
                if (!linings.get(Armory.XLining.ANTIBURN_SHIELD).isEmpty()||!linings.get(Armory.XLining.ANTIBLAST_SHIELD).isEmpty())
                    found_heatshield+= large_piece ? 2 : 1;
            }
            // Each collected lined piece is checked through the shared tuning link. The stream
            // builder is only built when a liner was found.
            if (found_liner)
                on.build().forEach(TuningSyncBehavior.TEMPTUNING_ENCH::check);
            if (found_liner) {
                if (!found_e || TANEnchantments.THERMAL_TUNING.get().m_44684_(target).isEmpty())
                    outgoingLevel= TemperatureLevel.NEUTRAL;
            }
            // More than 2 points is needed. A shielded chest (2) plus shielded boots (1) makes 3
            // and triggers the effect, while two small pieces make only 2.
            if (found_antifreeze>2)
                Potions.addPotionEffect(target,TANEffects.ICE_RESISTANCE.get(),30,1,true,false);
            if (found_heatshield>2)
                Potions.addPotionEffect(target,MobEffects.f_19607_,30,1,true,false);
            if (found_liner||found_antifreeze>2)
                WellnessHelper.checkSnowySnowFreezing(target,found_antifreeze>2);
            // Tested against incomingLevel, not the result, because the level may already have
            // been set to NEUTRAL above. For a HOT player this starts an extremity delay of at
            // least Misc._30SECS_t and zeroes both hyperthermia counters.
            if (found_liner && (incomingLevel==TemperatureLevel.HOT)) {
                if (target instanceof net.minecraft.world.entity.player.Player) {
                    final int changeDelay= TANLinkImpl.hyperthermiaDelay();
                    final net.minecraft.world.entity.player.Player P= (net.minecraft.world.entity.player.Player) target;
                    final ITemperature stats= TemperatureHelper.getTemperatureData(P);
                    if (stats.getExtremityDelayTicks()<=0)
                        stats.setExtremityDelayTicks(Math.max(changeDelay,org.oblevik.mcmods.lib.Misc._30SECS_t));
                    stats.setHyperthermiaTicks(0);
                    stats.setLastHyperthermiaTicks(0);
                }
            }
            return outgoingLevel;
        }
    }

    /** Does the player's legwear or tops have autoregulating liners installed? */
    public static final boolean isTemperatureTuningEnabled(final net.minecraft.world.entity.player.Player player) {
        // Checks only the leg and chest slots. Other armor slots never make this return true.
        final ItemStack leggings= player.m_6844_(EquipmentSlot.LEGS);
        final ItemStack chestplate= player.m_6844_(EquipmentSlot.CHEST);
        return ((!leggings.m_41619_()&&Armory.hasXLining(Armory.XLining.TEMPERATURE_REGULATOR,leggings,false))
                ||(!chestplate.m_41619_()&&Armory.hasXLining(Armory.XLining.TEMPERATURE_REGULATOR,chestplate,false)));
    }

    //</editor-fold desc="Liners Modifier">

    //<editor-fold desc="Drysuit Modifier">
    static final class DrysuitLiningModifier
    extends TemperatureModifierImpl {

        DrysuitLiningModifier() { super("drysuit_armor_liners"); }

        @Override
        public TemperatureLevel applyModifiers(final LevelAccessor levelr, final LivingEntity target, 
                final TemperatureLevel incomingLevel) {
            // The counts are per drysuit lining with a positive contribution, not per armor item,
            // so one item with two such linings adds 2 to pieces.
            Count layers= Count.zero();
            final Count pieces= Count.zero();
            for (final ItemStack armor: target.m_6168_()) {
                Armory.getXLinings(armor,false)
                    .filter(l -> l.type()==Armory.XLining.DRYSUIT && l.contribution()>0)
                    .forEach(l -> {
                        pieces.increment();
                        layers.add(l.contribution());
                    });
            }
            int adjustment= 0;
            // More than three pieces are needed. When the wearer is wet, the configured Tough As
            // Nails wet change lowers the level. Otherwise a layer total above 5, for example four
            // pieces of 2 making 8, warms it by one.
            if (pieces.value()>3) {
                final BlockPos at= target.m_20183_();
                // wet or standing in/over water: apply the configured wet temperature change
                if (target.m_20070_()||levelr.m_6425_(at).m_205070_(FluidTags.f_13131_)||levelr.m_6425_(at.m_7495_()).m_205070_(FluidTags.f_13131_)) {
                    adjustment= -((Integer)TemperatureConfig.wetTemperatureChange.get()).intValue();
                }
                else if (layers.value()>5) {
                    adjustment= +1;
                }
            }
            // Fewer than four pieces, or a dry wearer with at most 5 layers, leaves the incoming
            // level unchanged.
            return incomingLevel.increment(adjustment);
        }
    }
    //</editor-fold desc="Drysuit Modifier">

    //</editor-fold desc="Temperature Modifiers">

}
