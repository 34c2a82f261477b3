/*
 * Connects a wellness API to the Survive mod's temperature, thirst and stamina systems for living
 * entities, mostly server-side players. Thirst and energy calls read Survive's per-entity stat
 * objects, change them and store them back. Cooling and warming calls set a temporary temperature
 * modifier, tick the stats until the shift is absorbed, then zero the modifier and, when
 * configured, strip it. initFinalize registers a TemperatureEventsHandler on the Forge event bus.
 * Its living-update handlers run the liner and pak modifiers at highest priority and the
 * auto-regulating liner at lowest, while armor changes swap that liner's cold and heat resistance
 * attribute modifiers.
 */
package org.oblevik.mcmods.lib.integration.survive;

import com.stereowalker.survive.Survive;
import com.stereowalker.survive.config.ServerConfig;
import com.stereowalker.survive.core.SurviveEntityStats;
import com.stereowalker.survive.needs.StaminaData;
import com.stereowalker.survive.needs.TemperatureData;
import com.stereowalker.survive.needs.WaterData;
import com.stereowalker.survive.world.effect.SMobEffects;
import com.stereowalker.survive.world.entity.ai.attributes.SAttributes;
import com.stereowalker.survive.world.temperature.TemperatureModifier;
import com.stereowalker.survive.world.temperature.TemperatureQuery;
import com.stereowalker.unionlib.util.math.UnionMathHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.TemperatureRange;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.EffectBase;
import org.oblevik.mcmods.lib.integration.ITemperatureModifier;
import org.oblevik.mcmods.lib.integration.Temperature;
import org.oblevik.mcmods.lib.integration.WellnessHelper;

@SuppressWarnings("ConstantConditions")
public class SurviveLinkImpl implements WellnessHelper.SPILink {

    /**
     * Ids of the temporary modifiers that touchTemperature creates inside the temperature stats:
     * coolIfHot uses _r_cooling and warmIfCold uses _r_warming.
     */
    private static final ResourceLocation _r_cooling = LibInfo.r("__instant_cooling");
    private static final ResourceLocation _r_warming = LibInfo.r("__instant_warming");

    public SurviveLinkImpl() { }

    /**
     * _BETA_MODE is never changed here, and initFinalize sets _HIDE_INSTA_MODIFIERS from the
     * dev-environment flag OR _BETA_MODE, so it stays true and touchTemperature removes its
     * instant modifier entries after use.
     */
    private static boolean _BETA_MODE = true;
    private static boolean _HIDE_INSTA_MODIFIERS = true;

    //NOTE: we treat 0.56 as one degree

    final static float BASELINE_TEMPERATURE = 37f;
    /**
     * Fixed hot bound of 40, checked next to the per-entity bound: coolIfHot treats a level at or
     * above either one as too hot.
     */
    final static double veryHotTemp() {
        return 40.;
    }
    /**
     * Returns the target's value for Survive's HEAT_RESISTANCE attribute, which
     * veryHotTemp(target) adds to the 37 baseline.
     */
    final static double getHeatResistance(final LivingEntity target) {
        return target.m_21133_(SAttributes.HEAT_RESISTANCE);
    }
    /**
     * Per-entity hot bound: with heat resistance 3 it is 40, and coolIfHot starts cooling one step
     * below that, at 39.44.
     */
    final static double veryHotTemp(final LivingEntity target) {
        return BASELINE_TEMPERATURE+getHeatResistance(target);
    }
    /**
     * One temperature step: thresholds are widened or narrowed by it, and scaleCooling and
     * scaleWarming multiply requested magnitudes by it.
     */
    final static float DEGREE_TOLERANCE =
            0.56f;
    /**
     * Values read once from the COLD_RESISTANCE and HEAT_RESISTANCE attribute objects when the
     * class loads; getMidpoint offsets the 37 baseline by them.
     */
    final static double COLD0 =
            SAttributes.COLD_RESISTANCE.m_22082_();
    final static double HEAT0 =
            SAttributes.HEAT_RESISTANCE.m_22082_();
    final static double getColdResistance(final LivingEntity target) {
        return target.m_21133_(SAttributes.COLD_RESISTANCE);
    }
    /**
     * Per-entity cold bound: with cold resistance 1.5 it is 35.5, and warmIfCold starts warming at
     * 36.06 or below.
     */
    final static double veryColdTemp(final LivingEntity target) {
        return BASELINE_TEMPERATURE-getColdResistance(target);
    }
    /**
     * Fixed cold bound of 36; warmIfCold treats a level at or below either this or the per-entity
     * bound plus one step as too cold.
     */
    final static double veryColdTemp() {
        return 36.;
    }
    /**
     * Multiplies getMaxShift's result into the auto-regulating clamp: a max shift of 4 allows the
     * liner modifier to move between -80 and +80.
     */
    final static float _RESISTANCE_POTION_DEGREE_SHIFT =
            20f;
    /**
     * Each armor piece adds 0.28 times its lining modifier in BasicLinersModifier. Each unit of
     * pak modifier adds 0.56 in PortablePaksModifier, and summing stops once the absolute total
     * reaches 11.2, which is 20 units.
     */
    final static float _TLINER_SHIFT = 0.28f;
    final static float _1PAK_SHIFT = 0.56f;
    final static float _MAX_PAK_SHIFT = 11.2f;
    final static float _AUTOLINER_SHIFT = 1f;
    /**
     * Upper cap on getMaxShift's result.
     */
    final static float _MAX_AUTOLINER_SHIFT = 10f;

    @Override
    public ModIntegration modid() {
        return ModIntegration.CARROTS_LIB_SURVIVE_PLUGIN;
    }

    /*overridable*/ public boolean supports(final ModIntegration modid) {
        return (ModIntegration.SURVIVE==modid);
    }

    /**
     * Each manage* method reports whether the matching Survive config section is enabled; most
     * operations below do nothing and return false when theirs is off.
     */
    public boolean manageTemperature() {
        return Survive.TEMPERATURE_CONFIG.enabled;
    }

    public boolean manageThirst() {
        return Survive.THIRST_CONFIG.enabled;
    }

    public boolean manageEnergy() {
        return Survive.STAMINA_CONFIG.enabled;
    }

    @Override
    public float liquidTypeAdjustment(final float baseAmount) {
        return (baseAmount>20) ? 0.75f : 1f;
    }

    /**
     * Gives false without a world or with thirst disabled. In "very" mode it compares the water
     * level with a threshold: stomach capacity minus 2 by default (capacity 20 gives 18), or the
     * mod config amount when configOverride is set. Otherwise it uses Survive's needWater.
     */
    public boolean isThirsty(@Nullable final Level world, final LivingEntity target,
                             final boolean very, final boolean configOverride) {
        boolean is = false;
        if ((world!=null) && manageThirst()) {
            int threshold = ServerConfig.stomachCapacity()-2;
            if (configOverride) {
                threshold = ModConfig.getAutoHydrateThresholdAmount();
            }
            if (very) {
                is = (SurviveEntityStats.getWaterStats(target).getWaterLevel()<threshold);
            } else {
                is = SurviveEntityStats.getWaterStats(target).needWater();
            }
        }
        return is;
    }

    /**
     * Reads the current exhaustion by serializing the stats into a scratch tag, then adds its
     * negative so the total returns to zero. Nothing happens when the exhaustion is zero or below.
     */
    private final void resetThirstExhaustion(final LivingEntity target, final WaterData stats) {
        final CompoundTag mem = new CompoundTag();
        stats.write(mem);
        final float current = mem.m_128457_("waterExhaustionLevel");
        if (current>0) {
            stats.addExhaustion(SharedGlue.getPlayerOrNull(target), -current);
        }
    }

    /**
     * The cast truncates toward zero after the liquid adjustment: 25 becomes 18.75 and then 18,
     * and 0.9 becomes 0. Off the server world, or with thirst disabled, the result is 0, so
     * quenchThirst changes nothing.
     */
    private final int quenchAmount(final float quenchAmountf, final LivingEntity target) {
        int amount = (int)(quenchAmountf*liquidTypeAdjustment(quenchAmountf));
        if ((amount!=0) && (!SharedGlue.isaServerWorld(target) || !manageThirst())) {
            amount = 0;
        }
        return amount;
    }

    /**
     * Drinks the amount with the given hydration. Then it either rolls for a 30-second THIRST
     * effect, or, for a player drinking a positive amount with no ongoing thirst, clears
     * exhaustion and any THIRST effect. Returns true whenever the amount was nonzero.
     */
    @Override
    public boolean quenchThirst(final LivingEntity target, final float quenchAmountf,
                                final float hydration, final float ongoingThirst) {
        boolean done = false;
        final int amount = quenchAmount(quenchAmountf, target);
        if (amount!=0) {
            WaterData stats = SurviveEntityStats.getWaterStats(target);
            stats.drink(amount, hydration, false);
            // ongoingThirst is compared with a random float in [0,1), so 0.25 gives about a
            // one-in-four chance of THIRST.
            if (ongoingThirst>0) {
                if (target.m_21187_().nextFloat()<ongoingThirst) {
                    target.m_7292_(Potions.newPotionEffect(SMobEffects.THIRST, Misc._30SECS_t, 0));
                }
            } else if (SharedGlue.isaPlayer(target) && (amount>0)) {
                resetThirstExhaustion(target, stats);
                Potions.removePotionEffectUnconditionally(target, SMobEffects.THIRST);
            }
            // The changed stats object is stored back onto the entity so Survive sees the drink
            // and any exhaustion reset.
            SurviveEntityStats.setWaterStats(target, stats);
            done = true;
        }
        return done;
    }

    /**
     * An active TIREDNESS effect counts as fatigue at once; otherwise an energy level below 15
     * does. A null target or disabled stamina gives false.
     */
    public boolean isFatigued(final LivingEntity target) {
        boolean is = false;
        if ((target!=null) && manageEnergy()) {
            if (target.m_21023_(SMobEffects.TIREDNESS)) {
                return true;
            }
            StaminaData stats = SurviveEntityStats.getEnergyStats(target);
            is = stats.getEnergyLevel()<15;
        }
        return is;
    }

    /**
     * A stricter cut than isFatigued (energy below 7 instead of 15) that does not look at the
     * TIREDNESS effect.
     */
    public boolean isAtExtremeFatigue(final LivingEntity target) {
        boolean is = false;
        if ((target!=null) && manageEnergy()) {
            StaminaData stats = SurviveEntityStats.getEnergyStats(target);
            is = stats.getEnergyLevel()<7;
        }
        return is;
    }

    /**
     * Same scratch-tag approach as resetThirstExhaustion, cancelling the stored exhaustion with
     * the "reenergized" reason.
     */
    private final void resetEnergyExhaustion(final LivingEntity target, final StaminaData stats) {
        final CompoundTag mem = new CompoundTag();
        stats.write(mem);
        final float current = mem.m_128457_("energyExhaustionLevel");
        if (current>0) {
            stats.addExhaustion(SharedGlue.getPlayerOrNull(target), -current, "reenergized");
        }
    }

    /**
     * Acts only on server players. It passes amount and the target's MAX_STAMINA value to relax,
     * clears exhaustion only for a positive amount, and resets the awake timer only for a positive
     * awake_amount before storing the stats back.
     */
    private final void resetEnergy(final LivingEntity target, final int amount, final int awake_amount) {
        ServerPlayer player = SharedGlue.getServerPlayerOrNull(target);
        if (player!=null) {
            StaminaData stats = SurviveEntityStats.getEnergyStats(target);
            stats.relax(amount, target.m_21133_(SAttributes.MAX_STAMINA));
            if (amount>0) {
                resetEnergyExhaustion(player, stats);
            }
            if (awake_amount>0) {
                SurviveEntityStats.getSleepStats(target).setAwakeTimer(0);
            }
            SurviveEntityStats.setStaminaStats(target, stats);
        }
    }

    /**
     * instantEnergy picks one of three branches, and any non-negative value first clears
     * TIREDNESS. A side effect is chosen only for a nonzero ongoingTimesecs: ENERGIZED for sugar,
     * otherwise FOOD_STAMINA if it exists and is not already active. Returns true whenever it runs
     * on the server with stamina enabled.
     */
    public boolean setEnergy(final LivingEntity target, int instantEnergy,
                             int ongoingTimesecs, final boolean rested, final boolean sugar) {
        boolean changed = false;
        if (SharedGlue.isaServerWorld(target) && manageEnergy()) {
            if (instantEnergy>=0) {
                Potions.removePotionEffectUnconditionally(target, SMobEffects.TIREDNESS);
            }
            final MobEffect FOOD_STAMINA = WellnessHelper.FOOD_STAMINA_EFFECT();
            MobEffect sideeffect = null;
            if ((ongoingTimesecs!=0)) {
                if (sugar) {
                    sideeffect = SMobEffects.ENERGIZED;
                } else if (FOOD_STAMINA!= Potions.NO_EFFECT
                        && !target.m_21023_(FOOD_STAMINA)) {
                    sideeffect = FOOD_STAMINA;
                }
            }
            // Positive case: relaxes by 10 when the target is not rested and instantEnergy is 1,
            // else by 20, and resets the awake timer. Default durations are 300 rested, 180 for
            // instantEnergy above 1, otherwise 120. Example: 3, not rested, gives relax 20 and the
            // side effect at amplifier 2 for 180.
            if (instantEnergy>0) {
                resetEnergy(target, !rested && instantEnergy<=1 ? 10 : 20, 1);
                if (sideeffect!=null) {
                    if (ongoingTimesecs<=0) {
                        ongoingTimesecs = rested ? 300 : instantEnergy>1 ? 180 : 120;
                    }
                    Potions.addPotionEffect(target, sideeffect, ongoingTimesecs, instantEnergy-1, false, false);
                }
            } else if (instantEnergy==0) {
                resetEnergy(target, 4, -1);
                if (sideeffect!=null) {
                    if (ongoingTimesecs<=0) {
                        ongoingTimesecs = 90;
                    }
                    Potions.addPotionEffect(target, sideeffect, ongoingTimesecs, 0, false, false);
                }
            } else if (!target.m_21023_(FOOD_STAMINA)) {
                instantEnergy = Math.max(-8, 2*instantEnergy);
                resetEnergy(target, instantEnergy, -1);
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public void addEnergizedEffects(final Item foodItem, final int BASIC_DURATION_TICKS, final int HASTE_AMPLIFIER) {
        // Adds ENERGIZED with the same duration and amplifier on top of whatever the interface's
        // default adds.
        WellnessHelper.SPILink.super.addEnergizedEffects(foodItem, BASIC_DURATION_TICKS, HASTE_AMPLIFIER);
        Potions.addPotionEffect(foodItem, SMobEffects.ENERGIZED, BASIC_DURATION_TICKS, HASTE_AMPLIFIER, 1f);
    }

    public void wellfedTick(final LivingEntity of, final int tier) {
        // Intentionally empty: well-fed tiers have no effect with this integration.
        ;
    }

    /**
     * Magnitude times one step, capped at six steps (3.36) for cooling: 2 gives 1.12 and 10 gives
     * 3.36. scaleWarming caps at four steps (2.24).
     */
    private double scaleCooling(final LivingEntity onEntity, final int mag) {
        return Math.min(6.0*DEGREE_TOLERANCE, mag*DEGREE_TOLERANCE);
    }
    private double scaleWarming(final LivingEntity onEntity, final int mag) {
        return Math.min(4.0*DEGREE_TOLERANCE, mag*DEGREE_TOLERANCE);
    }

    // Applies a one-off modifier, ticks the stats until it is absorbed, then zeroes it again
    private final TemperatureData touchTemperature(final ServerPlayer player,
                                                   final ResourceLocation side,
                                                   final TemperatureData stats,
                                                   double amount) {
        // The value is set by round-tripping through a tag: write the modifier, overwrite "mod"
        // rounded to 3 decimals, read it back. amount is then re-read so the tick count uses the
        // rounded value.
        final TemperatureModifier modf = stats.getOrCreateModifier(side);
        CompoundTag data = new CompoundTag();
        modf.write(data);
        data.m_128347_("mod", UnionMathHelper.roundDecimal(3, amount));
        modf.read(data);
        amount = modf.getMod();
        // Tick count is |amount| divided by the configured change speed, truncated and capped at
        // 5000; for example 1.12 at speed 0.01 gives 112 ticks.
        final int N = (int)Math.min(5000, Math.abs(amount)/Survive.TEMPERATURE_CONFIG.tempChangeSpeed);
        for(int i = 0; i<N; i++) {
            final double before = stats.getTemperatureLevel();
            stats.tick(player);
            // The loop stops early on the first tick that moves the level against the shift.
            if ((amount<0) ? (stats.getTemperatureLevel()>before) : (stats.getTemperatureLevel()<before)) break;
        }
        // Zeroing the modifier the same way after the loop stops it from pushing the temperature
        // on later ticks.
        data = new CompoundTag();
        modf.write(data);
        data.m_128347_("mod", 0);
        modf.read(data);
        // Removes the first serialized modifier entry whose "id" matches (list type 10 is
        // compound), then re-reads the stats from the tag so the entry no longer exists.
        if (_HIDE_INSTA_MODIFIERS) {
            data = new CompoundTag();
            stats.write(data);
            final ListTag modfs = data.m_128437_("modifiers", 10);
            final String modf_id = side.toString();
            int i_remove = -1;
            for(int i = 0; i<modfs.size(); i++) {
                final CompoundTag c = modfs.m_128728_(i);
                if (modf_id.equals(c.m_128461_("id"))) {
                    i_remove = i;
                    break;
                }
            }
            if (i_remove>=0) {
                modfs.remove(i_remove);
                stats.read(data);
            }
        }
        // Stores the stats on the player and returns the same object, which callers keep using for
        // later checks.
        SurviveEntityStats.setTemperatureStats(player, stats);
        return stats;
    }


    /**
     * Acts only on server players with temperature enabled. "Too hot" means within one step of the
     * per-entity bound or at or above 40. The return value is true only when the player was too
     * hot and some instant or ongoing cooling was requested; fortifying alone leaves it false.
     */
    public boolean coolIfHot(final LivingEntity target,
                             final int instantCooldown,
                             final int ongoingTimesecs,
                             final int fortifyTimesecs) {
        boolean cooled = false;
        final ServerPlayer player = SharedGlue.getServerPlayerOrNull(target);
        if ((player!=null) && manageTemperature()) {
            TemperatureData stats = SurviveEntityStats.getTemperatureStats(target);
            final boolean tooHot = (stats.getTemperatureLevel()>=veryHotTemp(player)-DEGREE_TOLERANCE)
                    || (stats.getTemperatureLevel()>=veryHotTemp());
            boolean reliefDone = false;
            if (tooHot) {
                cooled = (instantCooldown>0) || (ongoingTimesecs>0);
                if (cooled) {
                    // An instant cooldown of 2 or more applies the hyperthermia cure profile, and
                    // reliefDone keeps the fortify step from applying it a second time.
                    if (instantCooldown>1) {
                        Potions.CureProfiles.applyFor("hyperthermia", player);
                        reliefDone = true;
                    }
                    if (instantCooldown>0) {
                        stats  = touchTemperature(player, _r_cooling, stats,
                                    -scaleCooling(player, instantCooldown));
                    }
                    // CHILLED is added only if the player is still above the hot bound after
                    // instant cooling, at amplifier instantCooldown-1 floored at 0.
                    if ((ongoingTimesecs>0) && (stats.getTemperatureLevel()>veryHotTemp(player))) {
                        Potions.addPotionEffect(player, SMobEffects.CHILLED, ongoingTimesecs,
                                        Math.max(0, instantCooldown-1), false, false);
                    }
                }
            }
            // Fortifying runs whatever the temperature: it cures (unless already done) and adds
            // HEAT_RESISTANCE at amplifier 0.
            if (fortifyTimesecs>0) {
                if (!reliefDone) {
                    Potions.CureProfiles.applyFor("hyperthermia", player);
                }
                Potions.addPotionEffect(player, SMobEffects.HEAT_RESISTANCE, fortifyTimesecs, 0, false, false);
            }
        }
        return cooled;
    }

    /**
     * Mirrors coolIfHot for cold, with two differences: warming is capped at four steps, and
     * fortifying applies the hypothermia profile even when an instant warmup already did.
     */
    public boolean warmIfCold(final LivingEntity target,
                              final int instantWarmup,
                              final int ongoingTimesecs,
                              final int fortifyTimesecs) {
        boolean warmed = false;
        final ServerPlayer player = SharedGlue.getServerPlayerOrNull(target);
        if ((player!=null) && manageTemperature()) {
            TemperatureData stats = SurviveEntityStats.getTemperatureStats(player);
            final boolean tooCold = (stats.getTemperatureLevel()<=veryColdTemp(player)+DEGREE_TOLERANCE) ||
                    (stats.getTemperatureLevel()<=veryColdTemp());
            if (tooCold) {
                warmed = (instantWarmup>0) || (ongoingTimesecs>0);
                if (warmed) {
                    if (instantWarmup>1) {
                        Potions.CureProfiles.applyFor("hypothermia", player);
                    }
                    if (instantWarmup>0) {
                        stats = touchTemperature(player, _r_warming, stats,
                                    scaleWarming(player, instantWarmup));
                    }
                    if ((ongoingTimesecs>0) && (stats.getTemperatureLevel()<veryColdTemp(player))) {
                        Potions.addPotionEffect(player, SMobEffects.HEATED, ongoingTimesecs,
                                        Math.max(0, instantWarmup-1), false, false);
                    }
                }
            }
            if (fortifyTimesecs>0) {
                Potions.CureProfiles.applyFor("hypothermia", player);
                Potions.addPotionEffect(player, SMobEffects.COLD_RESISTANCE, fortifyTimesecs, 0, false, false);
            }
        }
        return warmed;
    }

    /**
     * An active HYPERTHERMIA or HYPOTHERMIA effect counts at once. Otherwise the level must be one
     * step beyond the bound, outward: with heat resistance 3 that is 40.56, while coolIfHot
     * already acts from 39.44.
     */
    public boolean isAtExtremeTemperature(final LivingEntity target, final boolean hot) {
        boolean is = false;
        if (manageTemperature()) {
            if ((hot&&target.m_21023_(SMobEffects.HYPERTHERMIA))
                        || (!hot&&target.m_21023_(SMobEffects.HYPOTHERMIA))) {
                return true;
            }
            double body_temp = SurviveEntityStats.getTemperatureStats(target).getTemperatureLevel();
            is = hot ? body_temp>=veryHotTemp(target)+DEGREE_TOLERANCE
                    : body_temp<=veryColdTemp(target)-DEGREE_TOLERANCE;
        }
        return is;
    }

    public void onClearTemperatureRelief(final LivingEntity from) {
        // CHILLED and HEATED are removed only when the entity has any active effects at all.
        if (SharedGlue.hasPotionsInEffect(from)) {
            Potions.removePotionEffect(from, SMobEffects.CHILLED);
            Potions.removePotionEffect(from, SMobEffects.HEATED);
        }
    }

///////////////////////   INIT PLUG  ///////////////////////////////////////////////

    public void initFinalize(final ParallelDispatchEvent e) {
        // Must be set before the handler registered next starts ticking, since touchTemperature
        // reads it on each cooling or warming.
        _HIDE_INSTA_MODIFIERS = LibConfig.__devEnvironment() || _BETA_MODE;
        // Registration is queued through enqueueWork rather than done inside the parallel
        // dispatch. Constructing the handler reads WellnessHelper's init flags and builds its
        // modifier lists at that moment.
        e.enqueueWork(() -> MinecraftForge.EVENT_BUS.register(new TemperatureEventsHandler()));
        // Registers a query under "carrots:armor_underwear" with the INTERNAL factor that
        // contributes 0.0 for every player and position.
        TemperatureQuery.registerQuery("carrots:armor_underwear",
                TemperatureModifier.ContributingFactor.INTERNAL, (player, temperature, world, pos) -> 0.0);
    }


/////////////////////    MODIFIERS    //////////////////////////////////////////////

    static final class _Temperature extends org.oblevik.mcmods.lib.integration.Temperature {

        /**
         * Captures the stats' temperature level at construction; startingValue gives the
         * Temperature base the 37 baseline.
         */
        _Temperature(final TemperatureData stats) {
            super(stats.getTemperatureLevel());
        }

        @Override
        protected double startingValue() {
            return BASELINE_TEMPERATURE;
        }
    }


    /**
     * Base for the armor and pak modifiers: each one is a neutral effect built through EffectBase,
     * with an id in LibInfo's namespace that is also the key of its entry in the temperature
     * stats. The overridden five-argument callback does nothing.
     */
    static abstract class TemperatureModifierImpl
            extends
        EffectBase
            implements
        ITemperatureModifier<TemperatureData>
    {
        TemperatureModifierImpl(final String id) {
            super(LibInfo.getInstance(), id, false, MobEffectCategory.NEUTRAL, 0, false);
            this._id = LibInfo.r(id);
        }

        @Override
        public final ResourceLocation getId() {
            return _id;
        }

        @Override
        public final void m_19461_(Entity p_19462_, Entity p_19463_, LivingEntity p_19464_, int p_19465_, double p_19466_) {
            ;
        }

        @Override
        public String toString() {
            return getId().toString();
        }

        private final ResourceLocation _id;

        /**
         * Reads the stats fresh rather than using any caller's object, copies value and INTERNAL
         * factor into the entry for id (created if absent) and saves onto the target. Each call
         * overwrites the previous value, so the entry follows current equipment.
         */
        static final void setTemperatureModifierUnconditionally(final ResourceLocation id,
                                                                final LivingEntity target,
                                                                final double to) {
            final TemperatureData stat = SurviveEntityStats.getTemperatureStats(target);
            final TemperatureModifier mod = new TemperatureModifier(id, to, TemperatureModifier.ContributingFactor.INTERNAL);
            stat.getOrCreateModifier(mod.getId())
                    .setMod(mod.getMod())
                    .setFactor(mod.getFactor());
            stat.save(target);
        }
    }

    final static class BasicLinersModifier
            extends TemperatureModifierImpl {

        BasicLinersModifier() {
            super("basic_armor_liners");
        }

        /**
         * Sums 0.28 times the lining modifier over the armor slots: modifiers 2, 2 and -1 give
         * 0.28×3 = 0.84. Writes 0 without linings, clearing any earlier value.
         */
        @Override
        public TemperatureData applyModifiers(final LevelAccessor world, final LivingEntity target, final TemperatureData stats) {
            float adjustment = 0;
            for(ItemStack armor : target.m_6168_()) {
                adjustment += _TLINER_SHIFT*Armory.getTLining(armor, false).getModifier();
            }
            setTemperatureModifierUnconditionally(getId(), target, adjustment);
            return stats;
        }
    }

    final static class PortablePaksModifier
            extends TemperatureModifierImpl {

        PortablePaksModifier() {
            super("portable_pak");
        }

        /**
         * Each pak's modifier is negated when it is cooled, and summing stops after the pak that
         * brings the absolute total to 11.2 or more. The total is not clamped: modifiers 15 then
         * 10 give 8.4, then 14.0, and 14.0 is written. The cast requires every source item to
         * implement ITemperatureChangeable.
         */
        @Override
        public TemperatureData applyModifiers(final LevelAccessor world, final LivingEntity target, final TemperatureData stats) {
            double adjustment = 0;
            List<ItemStack> sources = SharedGlue.getAffectingEntity(IsPortableTemperatureModifierPredicate.INSTANCE, target, false, true);
            if (!sources.isEmpty()) {
                for(ItemStack pak : sources) {
                    final ITemperatureChangeable t_cap = (ITemperatureChangeable)pak.m_41720_();
                    int delta = t_cap.getTemperatureModifier(pak);
                    if (t_cap.isCooled(pak)) delta *= -1;
                    adjustment += (_1PAK_SHIFT*delta);
                    if (Math.abs(adjustment)>=_MAX_PAK_SHIFT) break;
                }
            }
            TemperatureData.setTemperatureModifier(target, getId(), adjustment, TemperatureModifier.ContributingFactor.INTERNAL);
            return stats;
        }
    }

    final static class DrysuitLinerModifier
            extends TemperatureModifierImpl {
        DrysuitLinerModifier() {
            super("drysuit_armor_liners");
        }

        /**
         * Works only while wet time is positive, and changes wet time, not the temperature stats.
         * It sums WETSUIT lining values and cuts wet time by that sum when there is a chest or
         * legs piece plus another piece, or at least three pieces; chest with boots qualifies,
         * helmet with boots does not.
         */
        @Override
        public TemperatureData applyModifiers(final LevelAccessor world, final LivingEntity target, final TemperatureData stats) {
            if (isWet(target)) {
                int large_pieces = 0;
                int pieces = 0;
                int adjustment = 0;
                for(ItemStack armor : target.m_6168_()) {
                    Armory.XLining.PairDef lining = Armory.getXLining(armor, false);
                    if (lining.hasStrict(Armory.XLining.WETSUIT)) {
                        pieces++;
                        adjustment += lining.get(Armory.XLining.WETSUIT).value;
                        // Identity comparison: a stack counts as large only if it is the exact
                        // object in the chest or legs slot.
                        if ((armor==target.m_6844_(EquipmentSlot.CHEST))
                                    || (armor==target.m_6844_(EquipmentSlot.LEGS))) {
                            large_pieces++;
                        }
                    }
                }
                if ((large_pieces>0&&pieces>1) || pieces>2) {
                    SurviveEntityStats.addWetTime(target, -adjustment);
                }
            }
            return stats;
        }

        private boolean isWet(final LivingEntity target) {
            return SurviveEntityStats.getWetTime(target) > 0;
        }
    }

    /**
     * Inner rather than static, so its handlers call manageTemperature on the outer instance.
     * Lists are fixed at construction: liners when linings are initialized, paks when portable
     * paks are. All three handlers require INITED_LINING, so paks run only if linings are
     * initialized too.
     */
    private final class TemperatureEventsHandler {
        final boolean INITED_LINING =
                WellnessHelper.initedLining();
        AutoRegulatingLinersModifier AUTOREG_MODIFIER =
                new AutoRegulatingLinersModifier();
        List<TemperatureModifierImpl> BASIC_MODIFIERS =
                Util.m_137469_(new ArrayList<>(), (list)->{
                    if (INITED_LINING) {
                        list.add(new DrysuitLinerModifier());
                        list.add(new BasicLinersModifier());
                    }
                    if (WellnessHelper.initedPortablePaks()) {
                        list.add(new PortablePaksModifier());
                    }
                });
        List<TemperatureModifierImpl> SMART_MODIFIERS =
                Util.m_137469_(new ArrayList<>(), (list)->{
                    if (INITED_LINING) {
                        list.add(AUTOREG_MODIFIER);
                    }
                });

        TemperatureEventsHandler() { }

        /**
         * Runs at highest priority so the basic modifiers write their entries before the smart
         * one, which runs at lowest priority on the same update and sums those entries.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void checkTempBasicAdjustment(final LivingEvent.LivingUpdateEvent e) {
            if (INITED_LINING
                        && e.getEntity() instanceof ServerPlayer
                        && manageTemperature()) {
                Level world = e.getEntityLiving().m_20193_();
                ServerPlayer player = (ServerPlayer)e.getEntity();
                TemperatureData stats = SurviveEntityStats.getTemperatureStats(player);
                for(ITemperatureModifier mod : BASIC_MODIFIERS) {
                    // Only modifiers reporting isEntitySpecific are applied.
                    if (mod.isEntitySpecific()) {
                        mod.applyModifiers(world, player, stats);
                    }
                }
            }
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void checkTempSmartAdjustment(final LivingEvent.LivingUpdateEvent e) {
            if (INITED_LINING
                        && e.getEntity() instanceof ServerPlayer
                        && manageTemperature()) {
                Level world = e.getEntityLiving().m_20193_();
                ServerPlayer player = (ServerPlayer)e.getEntity();
                TemperatureData stats = SurviveEntityStats.getTemperatureStats(player);
                for(ITemperatureModifier mod : SMART_MODIFIERS) {
                    if (mod.isEntitySpecific()) {
                        mod.applyModifiers(world, player, stats);
                    }
                }
            }
        }

        @SuppressWarnings("Duplicates")
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void checkTempVariedAdjustment(final LivingEquipmentChangeEvent e) {
            // Armor slot changes on server players are handed to the auto-regulating modifier,
            // which swaps resistance attribute modifiers.
            if ((e.getSlot().m_20743_()== EquipmentSlot.Type.ARMOR)
                    && INITED_LINING
                    && (e.getEntity() instanceof ServerPlayer)
                    && manageTemperature()) {
                AUTOREG_MODIFIER.check(e);
            }
        }
    }

    /**
     * Holds two attribute modifier templates with fixed UUIDs, a base amount of 40 and names
     * prefixed cold_ and heat_. The fixed UUIDs let removal find a modifier whatever amount was
     * used.
     */
    final static class AutoRegulatingLinersModifier
            extends TemperatureModifierImpl {
        AttributeModifier _COLD_am;
        AttributeModifier _HEAT_am;

        AutoRegulatingLinersModifier() {
            super("autoregulating_armor_liners");
            final double tolerance_buffer = 40.;
            _COLD_am = new AttributeModifier(UUID.fromString("50e3f645-6be5-4e3a-8c78-806368ae4a49"), "cold_"+oid(), tolerance_buffer, AttributeModifier.Operation.ADDITION);
            _HEAT_am = new AttributeModifier(UUID.fromString("7548a7a2-91dd-42fc-9ac8-fd5e0a4b1eec"), "heat_"+oid(), tolerance_buffer, AttributeModifier.Operation.ADDITION);
        }

        /**
         * Maps the TEMPERATURE_REGULATOR lining value: 0 gives MEDIUM, negative gives COLD,
         * positive gives WARM. Ignored stacks or stacks without a regulator give null.
         */
        @Nullable
        static TemperatureRange findModifier(final ItemStack armor) {
            TemperatureRange to = null;
            if (!ItemStacks.shouldIgnore(armor)) {
                Armory.XLining.Def tliner = Armory.getXLining(armor)
                        .get(Armory.XLining.TEMPERATURE_REGULATOR);
                if (!tliner.isEmpty()) {
                    final int i = tliner.value;
                    to = (i==0) ? TemperatureRange.MEDIUM
                            : (i<0) ? TemperatureRange.COLD
                                    : TemperatureRange.WARM;
                }
            }
            return to;
        }

        /**
         * Armor order matters: the first regulator found sets the range. Antifreeze and antiburn
         * linings are counted, noting whether any sits on the chest or legs stack.
         */
        @Override
        public TemperatureData applyModifiers(final LevelAccessor world, final LivingEntity target, final TemperatureData stats) {
            final TemperatureRange _HAPPY_PLACE = TemperatureRange.MEDIUM;
            TemperatureRange to = null;
            double shift = 0;
            int found_antifreeze = 0,
                found_heatshield = 0;
            boolean large_antifreeze_piece = false,
                large_heatshield_piece = false;
            for(ItemStack armor : target.m_6168_()) {
                Armory.XLining.PairDef liningd = Armory.getXLining(armor, false);
                Armory.XLining.Def tliner = liningd.get(Armory.XLining.TEMPERATURE_REGULATOR);
                if ((to==null) && !tliner.isEmpty()) {
                    final int i = tliner.value;
                    to = (i==0) ? _HAPPY_PLACE
                            : (i<0) ? TemperatureRange.COLD
                                    : TemperatureRange.WARM;
                }
                if (!liningd.get(Armory.XLining.ANTIFREEZE_SHIELD).isEmpty()) {
                    found_antifreeze++;
                    if ((armor==target.m_6844_(EquipmentSlot.CHEST))
                                || (armor==target.m_6844_(EquipmentSlot.LEGS))) {
                        large_antifreeze_piece = true;
                    }
                }
                if (!liningd.get(Armory.XLining.ANTIBURN_SHIELD).isEmpty()) {
                    found_heatshield++;
                    if ((armor==target.m_6844_(EquipmentSlot.CHEST))
                            || (armor==target.m_6844_(EquipmentSlot.LEGS))) {
                        large_heatshield_piece = true;
                    }
                }
            }
            // A large heat-shield piece with no regulator refreshes HEAT_RESISTANCE for duration
            // 30, at amplifier 1 with three or more shield pieces.
            if (large_heatshield_piece && (to==null)) {
                target.m_21195_(SMobEffects.HEAT_RESISTANCE);
                Potions.addPotionEffect(target, SMobEffects.HEAT_RESISTANCE, 30, (found_heatshield>2) ? 1 : 0, true, false);
            }
            // A large antifreeze piece refreshes COLD_RESISTANCE the same way when there is no
            // regulator, then shifts the range: MEDIUM becomes COLD, none becomes MEDIUM, and COLD
            // or WARM stay.
            if (large_antifreeze_piece) {
                if (to==null) {
                    target.m_21195_(SMobEffects.COLD_RESISTANCE);
                    Potions.addPotionEffect(target, SMobEffects.COLD_RESISTANCE, 30, (found_antifreeze>2) ? 1 : 0, true, false);
                }
                to = (to==_HAPPY_PLACE) ? TemperatureRange.COLD : ((to==null) ? _HAPPY_PLACE : to);
            }
            // The wanted level is the MEDIUM midpoint, 37, whatever the range; the range only sets
            // the clamp. If other modifiers sum to +2.5, haveT is 39.5 and shift is -2.5, within a
            // non-MEDIUM clamp of 2×20 = 40.
            if (to!=null) {
                final Temperature T = new _Temperature(stats);
                final double haveT = getTargetTemperature(stats);
                final double wantT = getMidpoint(_HAPPY_PLACE);
                shift = (wantT-haveT);
                final double max_shift = getMaxShift(to, T, target)*_RESISTANCE_POTION_DEGREE_SHIFT;
                shift = Mth.m_14008_(shift, -max_shift, max_shift);
            }
            // Written on every call; it is 0 without a range, which clears any earlier correction.
            setTemperatureModifierUnconditionally(getId(), target, shift);
            // Snow freezing is checked when a range applies or any antifreeze lining is worn.
            if ((to!=null) || (found_antifreeze>0)) {
                WellnessHelper.checkSnowySnowFreezing(target, large_antifreeze_piece);
            }
            return stats;
        }

        /**
         * Adds the "mod" of every other serialized modifier entry to 37, skipping its own entry so
         * its previous correction does not feed back into the next one.
         */
        final double getTargetTemperature(final TemperatureData stats) {
            double ttemp = BASELINE_TEMPERATURE;
            final String modf_id = getId().toString();
            final CompoundTag data = new CompoundTag();
            stats.write(data);
            final ListTag modfs = data.m_128437_("modifiers", 10);
            for(int i = 0; i<modfs.size(); i++) {
                final CompoundTag c = modfs.m_128728_(i);
                if (!modf_id.equals(c.m_128461_("id"))) {
                    ttemp += c.m_128459_("mod");
                }
            }
            return ttemp;
        }

        /**
         * WARM is 37+HEAT0+1 and BROILING is 1.4 higher; COLD is 37-COLD0-1 and FREEZING is 1.25
         * lower; any other range gives 37. With HEAT0 at 0, WARM is 38.
         */
        static final double getMidpoint(final TemperatureRange range) {
            switch(range) {
                case WARM:
                    return BASELINE_TEMPERATURE+HEAT0+1;
                case BROILING:
                    return BASELINE_TEMPERATURE+HEAT0+1+1.4;
                case COLD:
                    return BASELINE_TEMPERATURE-COLD0-1;
                case FREEZING:
                    return BASELINE_TEMPERATURE-COLD0-1-1.25;
                default:
                    return BASELINE_TEMPERATURE;
            }
        }

        /**
         * Extreme means at or beyond the WARM or COLD midpoint.
         */
        static final boolean isExtreme(final Temperature iniT) {
            double at = iniT.value();
            return (at>=getMidpoint(TemperatureRange.WARM)
                    || at<=getMidpoint(TemperatureRange.COLD));
        }

        /**
         * Starts at 1, triples when extreme and adds 1 for a non-MEDIUM range, so the result is 1,
         * 2, 3 or 4 before the cap.
         */
        static final float getMaxShift(final TemperatureRange to, final Temperature iniT, final LivingEntity on) {
            float max_shift = 1;
            if (isExtreme(iniT)) {
                max_shift *= 3;
            }
            if (to!=TemperatureRange.MEDIUM) {
                max_shift+=1;
            }
            if (max_shift>_MAX_AUTOLINER_SHIFT) {
                max_shift = _MAX_AUTOLINER_SHIFT;
            }
            return max_shift;
        }

        /**
         * Only for real non-spectating players: removes modifiers when the unequipped stack had a
         * regulator, applies them when the new stack has one, and marks effects dirty after each.
         */
        final void check(final LivingEquipmentChangeEvent e) {
            LivingEntity target = e.getEntityLiving();
            if (SharedGlue.isaRealNonSpectatingPlayer(target)) {
                TemperatureRange tr = findModifier(e.getFrom());
                if (tr!=null) {
                    removeAttributesModifiersFromEntity(target, tr);
                    Potions.markEffectsDirty(target);
                }
                tr = findModifier(e.getTo());
                if (tr!=null) {
                    applyAttributesModifiersToEntity(target, tr);
                    Potions.markEffectsDirty(target);
                }
            }
        }

        /**
         * For each attribute the target has, removes the template's UUID first, keeping one
         * modifier with that UUID. The replacement keeps UUID and operation, adds the amplifier to
         * the name and takes its amount from the inherited m_7048_. The amplifier is 1 for COLD on
         * cold resistance and WARM on heat resistance, else 0.
         */
        private void applyAttributesModifiersToEntity(final LivingEntity target, final TemperatureRange tr) {
            AttributeInstance attr = AttributeSupport.getIfPresent(target, SAttributes.COLD_RESISTANCE);
            if (attr!=null) {
                int amplifier = (tr==TemperatureRange.COLD) ? 1 : 0;
                attr.m_22130_(_COLD_am);
                attr.m_22125_(new AttributeModifier(_COLD_am.m_22209_(), _COLD_am.m_22214_()+" "+amplifier, m_7048_(amplifier, _COLD_am), _COLD_am.m_22217_()));
            }
            attr = AttributeSupport.getIfPresent(target, SAttributes.HEAT_RESISTANCE);
            if (attr!=null) {
                int amplifier = (tr==TemperatureRange.WARM) ? 1 : 0;
                attr.m_22130_(_HEAT_am);
                attr.m_22125_(new AttributeModifier(_HEAT_am.m_22209_(), _HEAT_am.m_22214_()+" "+amplifier, m_7048_(amplifier, _HEAT_am), _HEAT_am.m_22217_()));
            }
        }

        /**
         * The range is not consulted: both templates are removed whenever the previous stack had
         * any regulator.
         */
        private void removeAttributesModifiersFromEntity(final LivingEntity target, final TemperatureRange tr) {
            AttributeInstance attr = AttributeSupport.getIfPresent(target, SAttributes.COLD_RESISTANCE);
            if (attr!=null) {
                attr.m_22130_(_COLD_am);
            }
            attr = AttributeSupport.getIfPresent(target, SAttributes.HEAT_RESISTANCE);
            if (attr!=null) {
                attr.m_22130_(_HEAT_am);
            }
        }
    }
}
