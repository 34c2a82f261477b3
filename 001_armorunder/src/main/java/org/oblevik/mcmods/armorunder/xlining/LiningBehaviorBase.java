package org.oblevik.mcmods.armorunder.xlining;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.mixin.AccessorEntity;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.HandlingInfo;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristic;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.api.combat.WeightTotals;
import org.oblevik.mcmods.lib.capability.QualityGrade;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.Flag;

/**
 * A baseline implementation class for lining behavior.
 */
public abstract class LiningBehaviorBase implements Armory.XLining.Behavior
{
    /**
     * Check intervals are measured in ticks.
     */
    static final int _DOUSING_CHECK_MODULO = Misc._3SECS_t;
    static final int _EFFECTS_CHECK_MODULO = Misc._1SEC_t;
    static final int _BREATHE_CHECK_MODULO = Misc._1SEC_t;
    
    protected LiningBehaviorBase(@Nonnull Armory.XLining lining, @Nullable String oname,  boolean listen) {
        this.id = Objects.requireNonNull(lining,"Lining type");
        this.oid = lining.name().toLowerCase(Locale.ROOT);
        this._event_listener = listen;
        if (oname!=null) {
            this._o_name = oname;
        } else {
            // A null name falls back to the configured name, which defaults to the empty string.
            // An empty name hides the name tip.
            this._o_name = ModConfig.ONameOrDefault(lining, "");
        }
        // Fixed when the instance is built, so later config changes do not affect it.
        this._canDebug = LibConfig.__devEnvironment();
    }
    
    protected LiningBehaviorBase(@Nonnull Armory.XLining lining, boolean listen) { this(lining,null,listen); }
    
    /** Reserved by mod for internal use; do not call! */
    LiningBehaviorBase(@Nonnull Armory.XLining lining, @Nullable String oname) { this(lining,oname,false); }
    
    public boolean isStandaloneEventsHandler() { return this._event_listener; }
    
    /**
     * @return A unique name for this instance.
     */
    @Nonnull
    public String getUniqueName() { return this._o_name; }
    
    @Nonnull
    public CoverageProfile coverageProfile() { return CoverageProfile.STANDARD; }
    
    /**
     * Are we in a debug environment (such as the IDE) with additional features
     * or logging etc?
     * 
     * @return true if features like extra tracing or log output are allowed.
     */
    protected boolean inDebugMode() { return this._canDebug; }
    
    /**
     * Use this inTraceMode or _canTrace to put super verbose logging or
     * other fine debug aids in the code that should only actually run in a
     * super debug situation (and implicitly when user is in the IDE!).
     * 
     * @return true if you should perform trace/super-verbose logging or other debug aids.
     */
    protected final boolean inTraceMode() { return inDebugMode() && this._canTrace && LibConfig.__devEnvironment(); }
    
    /** 
     * Check this early and often in your custom code and suppress functionality if
     * wearer doesn't qualify.  NOTE: Not all wearer entities have a player type; 
     * isEnabled(LivingEntity) with a non-null argument returns false for this case.
     */
    protected boolean restrictedToPlayers() { return false; }
    
// internal fields (cont.)..
    
    private final boolean _event_listener;
    protected final boolean _canDebug;
    protected boolean _canTrace;
    
// API concrete methods (not intended to be overridden)...
    
    public final Armory.XLining id() { return this.id; }
    
    /** Lowercase form of the lining type's name. */
    protected final String oid;
    
    /**
     * Is lining in normal enabled state or not?
     * 
     * @return Only true if includeSpecialLiner for this line returns true.
     */
    @Override
    public boolean isEnabled() { return ModConfig.includeSpecialLiner(id); }
    
    /**
     * Is lining enabled for given target entity?
     * 
     * @param target Target of the enabled check.
     * @return True only if isEnabled() / restrictedToPlayers are both true.
     */
    public boolean isEnabled(@Nullable LivingEntity target) { 
        boolean is = isEnabled(); 
        // A null target skips the player restriction and falls back to the global enabled state.
        if (is && (target!=null && restrictedToPlayers())) is &= SharedGlue.isaRealNonSpectatingPlayer(target);
        return is;
    }
    
    /**
     * Is lining enabled for the wearer of the given layered item?
     * 
     * @param c Layering context.
     * 
     * @return True only if wearer is enabled and ownership/alter checks also pass if set.
     */
    public boolean isEnabled(LiningContext c) {
        LivingEntity target = c.wearer();
        boolean is = isEnabled(target);
        if (restrictedToPlayers()) is &= SharedGlue.isaRealNonSpectatingPlayer(target);
        // The ownership and tamper checks run only when a subclass has turned them on, and each
        // runs only if everything before it passed.
        if (is && this._ownership_checks) is &= isOwned(c);
        if (is && this._tamper_checks) is &= isUnaltered(c);
        return is;
    }
    
    protected void onConfigLoaded() { }
    
// protected utilities...

    private boolean _ownership_checks;
    
    protected final void setDoOwnershipChecks() { this._ownership_checks = true; }
    protected boolean isOwned(LiningContext c) {
        Flag ok = Flag.ofTrue();
        // Ownership is checked only on the server. On the client this always returns true.
        if (c.isaServerWorld()) {
            ServerLevel szone = (ServerLevel)c.wearer().m_9236_();
            c.get().forEach(piece->{
                // Once one piece fails, the remaining pieces are skipped. An empty context counts
                // as owned.
                if (ok.isFalse()) return;
                ok.and(piece.slot().stream().allMatch(d->d.isOwnerOrUnowned(szone,c.wearer())));
            });
        }
        return ok.isTrue();
    }
    
    private boolean _tamper_checks;
    
    protected final void setDoTamperChecks() { this._tamper_checks = true; }
    protected boolean isUnaltered(LiningContext c) {
        Flag ok = Flag.ofTrue();
        c.get().forEach(piece->{
            // Unlike the ownership check, this runs on both client and server. It stops at the
            // first altered piece, and an empty context passes.
            if (ok.isFalse()) return;
            ok.and(piece.slot().stream().allMatch(d->d.type.behavior().isUnaltered(piece.wearable(),piece.slot()))); 
        });
        return ok.isTrue();
    }
    
    /**
     * Cool down ticker item this should listen to when someone moves in/out or if it's
     * toggled on/off.
     * 
     * @return Defaults to air (no cooldown).
     */
    @Nonnull
    protected Item getCooldownPlaceholder() { return Items.f_41852_; }
    
    /**
     * Does this activable lining skill support cooldowns?
     * 
     * @return true if you override getCoolDownPlaceholder.
     */
    protected boolean supportsCooldown() { return SharedGlue.isDefined(getCooldownPlaceholder()); }
    
    /**
     * Is the given entity for this skin/trait in a cooldown period.
     * 
     * @param wearer Entity in question (may not be player).
     * @return True only if this is a recognized cooldown event for wearer.
     */
    public boolean inCooldown(LivingEntity wearer) { 
        if (!supportsCooldown()) return false;
        Item cooldown = getCooldownPlaceholder();
        // Only players can be in a cooldown. Other wearers, and linings without a placeholder,
        // always report false.
        return SharedGlue.isDefined(cooldown) && wearer instanceof Player ? ((Player)wearer).m_36335_().m_41519_(cooldown) : false; 
    }
    
    /**
     * Check if skill is currently offline due to toggling.
     * 
     * @param c Context of lining check.
     * @param slotcheck (Optional) equip slot coverage check.
     * 
     * @return True if skill matching slot is toggled off.
     */
    public boolean isSuspended(LiningContext c, @Nullable Predicate<EquipmentSlot> slotcheck) {
        // A null slotcheck matches every slot. Any one suspended matching slot is enough.
        return c.exists(next -> (slotcheck==null || slotcheck.test(next.location())) && next.lining(this.id).isSuspended());
    }
    
    /**
     * Suitable toggle on/off sound for aforementioned toggling.
     * 
     * @param on State we are switching to.
     * @return Good choice for a sound event.
     */
    public static final SoundEvent toggleSound(boolean on) { return on ? SoundEvents.f_12632_ : SoundEvents.f_12631_; }
    
    /**
     * Use the trait toggler to toggle this skill (and show an optional message when on server side).
     * 
     * @param uc The usage context.
     * @param by The item stack being used (i.e., the toggler).
     * @param msgid The message id (null for none); suffixed with ".off" or ".on".
     * @param args Message format args.
     * @return true if the skill was toggled.
     */
    protected final boolean isToggledFromToggler(TraitContext uc, ItemStack by, @Nullable String msgid, Object ...args) {
        boolean used = false;
        if (uc.parent()!=null && by.m_150930_(ModItems.liner_toggler)) {
            LiningContext c = uc.parent();
            Armory.XLining.Def lining = c.get(uc.lined());
            // "flipped" is the new disabled state. A lining without the key counts as enabled, so
            // the first toggle disables it and sends the ".off" message.
            boolean flipped = !lining.boolValue("disabled", false);
            Player player = c.player();
            // Only the server writes the disabled flag into the lining data. The client just plays
            // the toggle sound, and both sides still report the toggle as used.
            if (SharedGlue.isaServerWorld(player)) {
                CompoundTag d = lining.dataOrCreate();
                if (flipped) d.m_128379_("disabled", true);
                else d.m_128473_("disabled");
                lining = lining.adjust(d);
                LiningContext.LinedItem lined = c.get().filter(li -> li.wearable()==uc.lined()).findFirst().orElseThrow();
                lined = c.change(lined, lining, true);
                if (msgid!=null) ArmorUnderwear.sendPlayerMessage(player, false, msgid+(flipped?".off":".on"), args);
            } else {
                Effects.playSoundFor(player.m_9236_(),player,toggleSound(flipped),1f,0.5f);
            }
            used = true;
        }
        return used;
    }
    
    /**
     * Go into a cooldown state for this lining (if a cooldown placeholder is defined).
     * 
     * @param wearer Entity to go into a cooldown state. For now, will be a player only.
     * @param ticks Number of ticks remaining.
     * @return True if cooldown is in effect (per-wearer).
     */
    public boolean startCooldown(LivingEntity wearer, int ticks) {
        boolean started = false;
        Item cooldown = getCooldownPlaceholder();
        // Zero or negative ticks, an air placeholder or a non-player wearer starts nothing and
        // returns false.
        if (ticks>0 && SharedGlue.isDefined(cooldown) && wearer instanceof Player) {
            ((Player)wearer).m_36335_().m_41524_(cooldown,ticks);
            started = true;
        }
        return started;
    }
    
    /** 
     * Do what you must here to catch and restore the current cooldown when changing an activable's enabled state.
     */
    protected void persistCooldown(LiningContext c, IntSupplier cooldown) {
        Player player = c.player();
        if (player!=null) {
            final String datid = ModInfo.istring(id().id());
            boolean clear = true;
            // A cooldown is saved only while the lining is enabled for this context and the
            // placeholder is actually cooling down.
            if (isEnabled(c) && player.m_36335_().m_41519_(getCooldownPlaceholder())) {
                final int fullCooldown = cooldown.getAsInt();
                // The stored remainder is the full cooldown scaled by the fraction the player
                // reports for the placeholder. For example, 200 ticks at 0.25 stores 50 ticks.
                final int cooldownLeft = (int)(fullCooldown * player.m_36335_().m_41521_(getCooldownPlaceholder(),0.0f));
                if (cooldownLeft>0) {
                    CompoundTag dat = Instructions.createshell(player,datid);
                    dat.m_128405_("coolTicks", cooldownLeft);
                    dat.m_128405_("coolTicks_100p", fullCooldown);
                    if (inDebugMode()) ModInfo.LOG.debug("{} cooldown captured on depart: {} of {} ticks",id().name(),cooldownLeft,fullCooldown);
                    clear = false;
                }
            }
            // When nothing was captured, any older record is removed so that a later restore
            // cannot bring back a stale cooldown.
            if (clear) { Instructions.remove(player,datid); }
        }
    }
    
    /**
     * Reset the current cooldown remaining for this activable ability. Call this on arrival events or 
     * when enabling your activable ability and this is a CHANGE (i.e., you "detect" enablement).
     */
    protected void restoreCooldown(LiningContext c) {
        Player player = c.player();
        if (player!=null) {
            final String datid = ModInfo.istring(id().id());
            if (isEnabled(c)) {
                CompoundTag dat = Instructions.get(player,datid);
                if (dat!=null) {
                    final int cooldownLeft = dat.m_128451_("coolTicks");
                    // A stored value of zero or less, or a missing key, starts no cooldown.
                    if (cooldownLeft>0) {
                        startCooldown(player,cooldownLeft);
                        if (inDebugMode()) ModInfo.LOG.debug("{} reinstating cooldown on login: {} ticks",id().name(),cooldownLeft);
                    }
                }
            }
            // The saved record is removed whether or not it was restored, so each capture can be
            // reinstated at most once.
            Instructions.remove(player,datid);
        }
    }
    
    protected void clearSavedCooldown(LiningContext c) { if (c.player()!=null) Instructions.remove(c.player(),ModInfo.istring(id().id())); }
    
// Behavior interface implementation...

    /** Delegates behavior callbacks to a wrapped implementation. */
    protected static final class Wrap extends LiningBehaviorBase
    {
        public Wrap(Armory.XLining id, @Nullable String oname,  Armory.XLining.Behavior callback) {
            // Uses the constructor that never registers a standalone event listener.
            super(id,oname);
            this._impl = callback;
        }
        
        @Override
        public void finishInit() { this._impl.finishInit(); }
        
        @Override
        public boolean isEnabled() { return this._impl.isEnabled(); }
        
        @Override
        public boolean isCompatibleWith(TraitContext c, ItemStack liner, @Nullable TraitContext other_c) { return super.isCompatibleWith(c,liner, other_c) && this._impl.isCompatibleWith(c,liner, other_c); }
        
        @Override
        public boolean hasCharacteristic(NamedCharacteristic wut,  TraitContext c, boolean dflt) { return this._impl.hasCharacteristic(wut,c,dflt); }
        
        @Override
        public void onAddedTo(ItemStack lined) { this._impl.onAddedTo(lined); }
        
        @Override
        public boolean isUnaltered(ItemStack lined, LiningContext.Slot slot) { return this._impl.isUnaltered(lined,slot); }

        @Override
        public void onRemovedFrom(ItemStack lined, ItemStack out) { this._impl.onRemovedFrom(lined,out); }
        
        @Override
        public void onWearerArrive(LiningContext c) { this._impl.onWearerArrive(c); }
        
        @Override
        public void onWearerDepart(LiningContext c) { this._impl.onWearerDepart(c); }
        
        @Override
        public void onEquipped(LiningContext c) { this._impl.onEquipped(c); }
        
        @Override
        public void onUnequipped(LiningContext c) { this._impl.onUnequipped(c); }
        
    // ticking and events...
        
        @Override
        public void onTickEarly(LiningContext c) { this._impl.onTickEarly(c); }
        
        @Override
        public void onTickLate(LiningContext c) { this._impl.onTickLate(c); }
        
        @Override
        public void onPreapplyEffect(LiningContext c) { this._impl.onPreapplyEffect(c); }

        @Override
        public void onAttacked(LiningContext c) { this._impl.onAttacked(c); }

        @Override
        public void onHurtEarly(LiningContext c) { this._impl.onHurtEarly(c); }

        @Override
        public void onHurtLate(LiningContext c) { this._impl.onHurtLate(c); }

        @Override
        public void onEnvironVs(LiningContext c) { this._impl.onEnvironVs(c); }
     
        @Override
        public void onCustomEvent(LiningContext c) { this._impl.onCustomEvent(c); }
        
        @Override
        public <T> void onEvent(LiningContext c, Class<T> eventType, Consumer<LiningContext> run) { this._impl.onEvent(c, eventType, run); }
        
    // combat n' utility usage...
        
        @Override
        public boolean onStackedOn(TraitContext c, ItemStack by) { return this._impl.onStackedOn(c,by); }
        
    // UI visuals...
        
        @Override
        public void addModifiers(TraitContext c, BiConsumer<Attribute,AttributeModifier> bag) { this._impl.addModifiers(c,bag); }
        
        @Override
        public void addTip(ItemStack wearable, @Nullable LivingEntity on, TraitContext c, boolean full, Consumer<Component> tips) { this._impl.addTip(wearable, on, c, full, tips); }
        
        @Override
        public void addWeightModifiers(TraitContext c, WeightTotals totals) { super.addWeightModifiers(c,totals); this._impl.addWeightModifiers(c, totals); }

        @Override
        public void addEnchantmentModifier(TraitContext c, Enchantment e, Count level) { super.addEnchantmentModifier(c,e,level); this._impl.addEnchantmentModifier(c, e, level); }
        
        @Override
        public int temperatureModifier(TraitContext c) { return this._impl.temperatureModifier(c); }

    // privates...

        @Nonnull
        private final Armory.XLining.Behavior _impl;
    }
    
// protected Behavior helpers...
    
    /** Is the item still usable and does the current damage match? */
    public static final boolean isCovering(LiningContext c, LiningContext.LinedItem item, BiPredicate<DamageSource,LivingEntity> dmg_match) {
        boolean is = false;
        // Items that cannot be damaged always qualify. Damageable ones need at least one use left.
        if (!item.wearable().m_41763_() || ItemStacks.getUsesLeft(item.wearable())>0) {
            DamageSource dmg = DamageFrom.getSource(c);
            is = dmg!=null && dmg_match.test(dmg, c.wearer());
        }
        return is;
    }
    
    public boolean ifCoveredAnd(LiningContext c, EquipmentSlot eqslot, BiPredicate<DamageSource,LivingEntity> dmg_match) {
        Flag is = Flag.ofFalse();
        c.lineditem(eqslot).ifPresent(item->{ is.set(isCovering(c,item,dmg_match)); });
        return is.isTrue();
    }
    
    public boolean ifCoveredAnd(LiningContext c, EquipmentSlot eqslot, int minLayers, BiPredicate<DamageSource,LivingEntity> dmg_match) {
        Flag is = Flag.ofFalse();
        // The lining's own layer value must reach minLayers before the damage match is even
        // tested.
        c.lineditem(eqslot).ifPresent(item->{ is.set(item.slot().lining(id).value>=minLayers && isCovering(c,item,dmg_match)); });
        return is.isTrue();
    }
    
    public boolean isShieldAgainst(LiningContext c, DamageSource dmg) {
        boolean is = false;
        // Unblockable damage is never shielded, whatever the coverage.
        if (!DamageFrom.isUnblockable(dmg) && id().recognizes(dmg)) is = coverageProfile().hasMajorityCoverage(c);
        return is;
    }

    /**
     * Cures the named (potion) affliction once per handling pass.
     *
     * @param affliction Name of the (potion) affliction.
     * @param wearer The wearer of the lining/item set.
     * @param coverageNeeded if true, only cures when the wearer has enough coverage.
     * @param handled Handling info that tracks afflictions already cured.
     */
    public final void cure_xxx(String affliction, LivingEntity wearer, boolean coverageNeeded, HandlingInfo handled) {
        Set<String> cured = handled.cured();
        if (!cured.contains(affliction)) {
            if (!coverageNeeded || coverageProfile().hasEnoughCoverage_xxx(wearer,id())) {
                // The affliction is marked cured only after a cure is actually applied. When
                // coverage falls short, a later call in the same handling pass can still cure it.
                Potions.CureProfiles.applyAll(wearer, Potions.CureProfiles.CURATIVE, new String[]{affliction});
                cured.add(affliction);
            }
        }
    }
    
    public final void cure(String affliction, LiningContext c, boolean coverageNeeded) {
        Set<String> cured = c.info.cured();
        if (!cured.contains(affliction)) {
            if (!coverageNeeded || coverageProfile().hasEnoughCoverage(c)) {
                Potions.CureProfiles.applyAll(c.wearer(),Potions.CureProfiles.CURATIVE, new String[]{affliction});
                cured.add(affliction);
            }
        }
    }
    
    /**
     * Unlike the breathing and ailment checks, this one is not limited to the server side. It is
     * skipped once the pass has already doused.
     */
    protected boolean checkDousing(LiningContext c) { 
        return !c.info.doused && SharedGlue.intervalElapsed(c.wearer(),_DOUSING_CHECK_MODULO); 
    }
    
    /**
     * Is a breathing check due now (server side, not yet handled, interval elapsed)?
     * 
     * @param c The layered item context.
     * @return true if the breathing check should run.
     */
    protected boolean checkBreathing(LiningContext c) {
        LivingEntity wearer = c.wearer();
        return !c.info.gulped && SharedGlue.isaServerWorld(wearer) && SharedGlue.intervalElapsed(wearer, _BREATHE_CHECK_MODULO);
    }

    /**
     * Is an ailments check due now (server side, interval elapsed)?
     * 
     * @param c The layered item context.
     * @return true if the ailments check should run.
     */
    protected boolean checkAilments(LiningContext c) { 
        LivingEntity wearer = c.wearer();
        return SharedGlue.isaServerWorld(wearer) && SharedGlue.intervalElapsed(wearer,effectsCheckInterval()); 
    }
    
    /**
     * Subclasses can override this to change how often ailments and cures are checked. The default
     * is once per second.
     */
    protected int effectsCheckInterval() { return _EFFECTS_CHECK_MODULO; }
    
    protected boolean checkCures(LiningContext c) { 
        LivingEntity wearer = c.wearer();
        // Cures also wait until the wearer has at least one potion effect active, which saves a
        // cure pass over no effects.
        return SharedGlue.isaServerWorld(wearer) && SharedGlue.intervalElapsed(wearer,effectsCheckInterval()) && SharedGlue.hasPotionsInEffect(wearer); 
    }

    @Nonnull
    public WeightCategory.Profile weightProfile() { return WeightCategory.DEFAULT_PROFILE; }
    
    @Nonnull
    public WeightCategory.Profile weightProfile(@Nonnull LiningContext.Slot slot) { return weightProfile(); }

    protected final void addWeight(LiningContext.Slot slot, WeightTotals totals) {
        final Armory.XLining.Def liningd = slot.lining(this.id);
        // An empty def adds nothing to the totals.
        if (liningd.isEmpty()) return;
        WeightCategory w = weightProfile(slot).get(slot);
        final WeightCategory w_instance = liningd.weight();
        // A known weight on the lining instance overrides the weight from the slot profile.
        if (w_instance.isKnown()) w = w_instance;
        final int n = liningd.contribution();
        totals.add(w,n);
    }
    
    @Override
    public void addWeightModifiers(@Nonnull TraitContext c, WeightTotals totals) {
        // With a parent context, every checked slot is counted. A bare liner item adds only its
        // slot's profile weight, without any contribution count.
        if (c.parent()!=null) {
            for(LiningContext.Slot slot : c.parent().checked_slots()) {
                addWeight(slot,totals);
            }
        } else if (c.isa(LiningItem.class)) {
            EquipmentSlot slot = ((LiningItem)c.lined().m_41720_()).slot();
            totals.add(weightProfile().get(slot));
        } else {
            // Otherwise the slot is derived from the lined stack itself.
            final LiningContext.Slot slot = LiningContext.Slot.of(c.lined());
            addWeight(slot,totals);
        }
    }
    
    /**
     * Knockback resistance generic handler. Reduces or cancels knockback based on the wearer's
     * coverage; projectile impact events are passed on to the projectile deflection handler.
     * 
     * @param e Knockback or projectile impact event.
     * @param cvp (Optional) coverage profile to use; if null, uses this objects standard profile.
     * @return true if the event was altered.
     */
    protected boolean handleKnockback(EntityEvent e, @Nullable CoverageProfile cvp) {
        boolean altered = false;
        if (e instanceof LivingKnockBackEvent kbe && kbe.getEntity()!=null) {
            if (cvp==null) cvp = coverageProfile();
            LivingEntity hit = kbe.getEntity();
            // A lining that is disabled for this entity, including a non-player under
            // restrictedToPlayers, gives zero coverage, so the event is left untouched.
            float coverage = isEnabled(hit)? cvp.run(hit,id()) : 0.0f;
            // The assignment inside the test records "altered" for any positive coverage, even
            // when the roll below leaves only a partial reduction.
            if (altered = coverage>0.0f) {
                // Knockback is cancelled outright when the coverage counts as minimum body
                // coverage. Otherwise a random roll below the coverage fraction also cancels it,
                // so 0.25 coverage cancels about one hit in four.
                if (cvp.isMinBodyCoverage(coverage) || hit.m_217043_().m_188501_()<coverage) {
                    kbe.setStrength(0.0f);  //full negation
                    kbe.setCanceled(true);
                } else {
                    // For a partial block the strength is cut by the coverage fraction. For
                    // example, strength 0.4 with coverage 0.25 blocks 0.1, leaving 0.3.
                    float blocked = kbe.getStrength() * coverage;
                    kbe.setStrength(kbe.getStrength() - blocked);
                }
            }
            return altered;
        } else if (e instanceof ProjectileImpactEvent pie) {
            return handleProjectileDeflection(pie,cvp);
        }
        return altered;
    }
    
    /**
     * Projectile deflection handler for arrows hitting a living entity.
     * 
     * @param e Projectile event to handle.
     * @param cvp (Optional) coverage profile to use; if null, uses this objects standard profile.
     * @return True if the arrow was altered.
     */
    protected boolean handleProjectileDeflection(ProjectileImpactEvent e, @Nullable CoverageProfile cvp) {
        boolean altered = false;
        if (e!=null) {
            final Projectile what = e.getProjectile();
            // Only arrows that strike a living entity are handled. Block hits and other projectile
            // types return false.
            if (what instanceof AbstractArrow && (e.getRayTraceResult().m_6662_()==HitResult.Type.ENTITY && SharedGlue.isLivingBeing(((EntityHitResult)e.getRayTraceResult()).m_82443_()))) {
                LivingEntity hit = (LivingEntity)((EntityHitResult)e.getRayTraceResult()).m_82443_();
                AbstractArrow arrow = (AbstractArrow)what;
                if (cvp==null) cvp = coverageProfile();
                float coverage = isEnabled(hit)? cvp.run(hit,id()) : 0.0f;
                if (altered = coverage>0.0f) {
                    if (cvp.isMinBodyCoverage(coverage)) {
                        arrow.m_36781_(0.0);
                        bounceOff(hit,what);
                        arrow.m_36735_(0);
                        hit.m_21317_(0);
                    } else if (hit.m_217043_().m_188501_()<coverage) {
                        arrow.m_36781_(0.0);
                        bounceOff(hit,what);
                        arrow.m_36735_(0);
                    }
                }
            }
        }
        return altered;
    }
 
    /**
     * Reverses the projectile's horizontal motion unless it is closely aligned with the hit entity's facing.
     */
    public static void bounceOff(LivingEntity hit, Projectile projectile) { if (dotProduct(hit,projectile,true) < 0.7) projectile.m_20256_(projectile.m_20184_().m_82542_(-1.0, 1.0, -1.0)); }
    
    /** Dot product of the hit entity's and projectile's view vectors. */
    private static double dotProduct(LivingEntity hit, Projectile projectile, boolean horizontalOnly) {
        Vec3 facing1 = Vec3.m_82498_(horizontalOnly ? 0.0f : hit.m_146909_(), hit.m_146908_());
        // With horizontalOnly, both vectors use a level first angle, so only the second angles
        // differ between the two vectors.
        Vec3 facing2 = Vec3.m_82498_(horizontalOnly ? 0.0f : projectile.m_146909_(), projectile.m_146908_());
        return facing2.m_82526_(facing1);
    }
    
    /**
     * Nudges the wearer toward the closest free space.
     */
    public void moveTowardsClosestSafeSpot(LiningContext c) {
        LivingEntity wearer = c.wearer();
         ((AccessorEntity)wearer).callMoveTowardsClosestSpace(wearer.m_20185_(),(wearer.m_20191_().f_82289_ + wearer.m_20191_().f_82292_)/2.0,wearer.m_20189_());
    }
    
    /**
     * A null owner leaves out the prefix. For example, owner "a" and feature "b" give
     * "a.b_linked", and a null owner gives "b_linked".
     */
    protected static final String FEATURE_LINKED_FLAG(String owner, String feature) { return ModInfo.istring((owner==null?"":owner+".") + feature + "_linked"); }
    
    /**
     * Return the modifier value to use in a deriving a suffixed modifier for the given running amplifier.
     *
     * @param a_mod Modifier we are making an expression of the amplifier for.
     * @param amplifier The evaluation level: 0 = value is 1x the given modifier's amount, 1 = 2x, etc.
     * @return Suggested modifier attribute value to use for the given level.
     */
    public double getAttributeModifierValue(AttributeModifier a_mod, float amplifier) { return a_mod.m_22218_() * (amplifier+1.0f); }

    /**
     * Helper method for making a fixed-amount modifier instance for the current total stacked liners for me
     * (i.e., a suffixed instance distinguishable in tips and such).
     * 
     * @param on The lined item stack.
     * @param a_mod Lining's template version of modifier for application.
     * @return The template modifier, or a scaled instance to apply instead.
     */
    protected AttributeModifier appliedAttributeModifier(ItemStack on, AttributeModifier a_mod) {
        final int n = Armory.getXLining(on).get(id()).value();
        final int amplifier = n - 1;
        // One layer (or none) returns the template unchanged. For example, n = 3 gives amplifier
        // 2, a name suffixed " 2" and an amount of three times the template's.
        if (amplifier<=0) return a_mod;  //simpler!..
        return new AttributeModifier(a_mod.m_22209_(),a_mod.m_22214_()+" "+amplifier,getAttributeModifierValue(a_mod,amplifier),a_mod.m_22217_());
    }

    protected boolean applyAttributeModifierTo(LivingEntity target, Attribute a, AttributeModifier a_mod, float amplifier) {
        boolean applied = false;
        final AttributeInstance attr = AttributeSupport.getIfPresent(target,a);
        if (attr!=null) {
            attr.m_22130_(a_mod);  //in case already present; this needed to change attribute amount +/-
            // The new modifier copies the template's m_22209_() and m_22217_() values. Only the
            // name, which carries the amplifier, and the scaled amount differ.
            attr.m_22118_(new AttributeModifier(a_mod.m_22209_(),a_mod.m_22214_()+" "+amplifier,getAttributeModifierValue(a_mod,amplifier),a_mod.m_22217_()));
            applied = true;
        }
        return applied;
    }
    
   protected boolean removeAttributeModifierFrom(LivingEntity target, Attribute a, AttributeModifier a_mod) {
        boolean removed = false;
        final AttributeInstance attr = AttributeSupport.getIfPresent(target,a);
        if (removed = (attr!=null)) { attr.m_22130_(a_mod); }
        return removed;
    }

   /**
    * Does the slot changing in the current equipment event match the lined item's slot?
    * 
    * @param c The layering context.
    * @param a_mods Modifiers to evaluate (a modifiers map).
    * 
    * @return true if the modifier mapping is recognized for this transition.
    */
   protected final boolean isEquipSensitive(LiningContext c, Map<TagKey<Item>,AttributeModifier> a_mods) {
       // Precondition: call this only while an equipment-change event is in the context. Any other
       // event type fails the cast, and a null event fails on getSlot().
       final LivingEquipmentChangeEvent e = (LivingEquipmentChangeEvent)c.event(LivingEquipmentChangeEvent.class);
       final EquipmentSlot workslot = e.getSlot(); //-->eslot is the actual thing on wearer changing -- careful of empty == unequip!
       EquipmentSlot wearslot = Armory.getEquipSlot(c.item(),false);
       // Both sides must agree: the slot changing on the wearer and the slot the item is worn in.
       // A change in any other slot leaves the modifiers alone.
       return (wearslot!=null && (workslot==wearslot)) && LiningSupport.isModifierRelated(wearslot,a_mods);
   }
   
   public static final Function<LiningContext,Float> USE_VALUE_AS_AMPLIFIER = ctx -> {
       float amplifier = 0.0f;
       final ItemStack wearable = ctx.item();
       final int n = ctx.get(wearable).value();
       // One layer maps to amplifier 0, two layers to 1, and so on. Zero or a negative value also
       // stays at 0.
       if (n>1) amplifier = n - 1;  // 1x == 0; 2x == 1
       return amplifier;
   };

   public static final Function<LiningContext,Float> USE_LAYER_AS_AMPLIFIER = ctx -> {
       float amplifier = 0.0f;
       // Types that are not divisible always use amplifier 0, whatever their value.
       if (ctx.id.isDivisible()) {
           amplifier = USE_VALUE_AS_AMPLIFIER.apply(ctx);
       }
       return amplifier;
   };
   
   /**
    * Removes this lining's attribute modifier when the equipment change matches its slot.
    * @param c The layering context.
    * @param a To look for.
    * @param a_mods Recognized modifiers table.
    * @return true if this special modifier was revoked.
    */
   protected final boolean unequipAttributeModifier(LiningContext c,  Attribute a, Map<TagKey<Item>,AttributeModifier> a_mods) {
       if (!isEquipSensitive(c,a_mods)) return false;
       AttributeModifier a_mod = LiningSupport.modifierFor(c,a_mods);
       return a_mod!=null && removeAttributeModifierFrom(c.wearer(),a,a_mod);
   }
   
   /**
    * Applies this lining's attribute modifier when the equipment change matches its slot.
    * 
    * @param c The layering context.
    * @param a To look for.
    * @param a_mods Recognized modifiers table.
    * @param amplifier Amplifier character to compute/use for target modifier.
    * @return true if this special modifier was applied.
    */
   protected final boolean equipAttributeModifier(LiningContext c, Attribute a, Map<TagKey<Item>,AttributeModifier> a_mods, Function<LiningContext,Float> amplifier) {
       if (!isEquipSensitive(c,a_mods)) return false;
       boolean changed = false;
       LivingEntity wearer = c.wearer();
       AttributeModifier a_mod = LiningSupport.modifierFor(c.item(),a_mods);
       if (a_mod!=null) {
           float lvl = amplifier.apply(c);
           // The modifier is removed first so that a re-equip replaces it rather than stacking.
           // The method reports a change if either the removal or the application did anything.
           changed = removeAttributeModifierFrom(wearer,a,a_mod);  //fix'm on reequips
           changed |= applyAttributeModifierTo(wearer,a,a_mod,lvl);
       }
       return changed;
   }
   
   protected final boolean equipAttributeModifier(LiningContext c, Attribute a, Map<TagKey<Item>,AttributeModifier> a_mods) {
       return equipAttributeModifier(c, a, a_mods, USE_LAYER_AS_AMPLIFIER);
   }
   
   /**
    * Pass in a set of AttributeCriterion instances for this type and let me go over this skin
    * or other layered item to remove its attribute modifiers.
    * 
    * @param c Incoming progress info for remove. It should be in unequip state w/ full layering context available.
    * @param criteria List of the attributes/modifiers to remove.
    * 
    * @return true if any modifier was removed.
    */
   protected boolean unequipAttributeModifiers(LiningContext c, AttributeCriterion ...criteria) {
       boolean changed = false;
       for(AttributeCriterion criterion : criteria) {
           // Each criterion is tested and applied on its own. There is no early exit, and the
           // result is true if any one changed.
           if (criterion.test(c)) {
               changed |= unequipAttributeModifier(c, criterion.attribute(), criterion.MODS);
           }
       }
       return changed;
   }

   protected boolean equipAttributeModifiers(LiningContext c, Function<LiningContext,Float> amplifier, AttributeCriterion ...criteria) {
       boolean changed = false;
       for(AttributeCriterion criterion : criteria) {
           // Each matching criterion is applied, and the result is true if any one changed.
           if (criterion.test(c)) {
               changed |= equipAttributeModifier(c,criterion.attribute(),criterion.MODS,amplifier);
           }
       }
       return changed;
   }
   
   protected final boolean equipAttributeModifiers(LiningContext c, AttributeCriterion ...criteria) {
       return equipAttributeModifiers(c, USE_LAYER_AS_AMPLIFIER, criteria);
   }
   
   public final void finishEquippedNotification(LiningContext c, boolean changed) {
       // Effects are marked dirty only on a change. The single-argument form always marks them.
       if (changed) Potions.markEffectsDirty(c.wearer());
   }
   
   public final void finishEquippedNotification(LiningContext c) { finishEquippedNotification(c,true); }
    
    @Override
    public boolean isCompatibleWith(TraitContext lined_c, ItemStack liner, @Nullable TraitContext liner_c) {
        boolean is = true;
        if (this._incompat!=null) {
            // When a liner context is given, its linings are checked. Otherwise the lined item's
            // linings are checked. A null _incompat is compatible with everything.
            Armory.XLining.FullDef present = liner_c==null ? lined_c.linings() : liner_c.linings();
            for(Armory.XLining other : this._incompat) {
                if (present.has(other)) { is = false; break; }
            }
        }
        return is;
    }
    
    /**
     * Add the modifier (scaled by contribution when above 1) to the given multimap, creating one if needed.
     *
     * @param curmap Current modifiers (can be null).
     * @param a_mod Modifier to add (can be null).
     * @param a Attribute involved.
     * @param contribution How many pieces the modifier counts for.
     *
     * @return Same multimap passed in, a new one if curmap was null, or null if nothing was added to a null map.
     */
    @Nullable
    public static final Multimap<Attribute,AttributeModifier> addToInfoMap(@Nullable Multimap<Attribute,AttributeModifier> curmap, @Nullable AttributeModifier a_mod, @Nonnull Attribute a, int contribution) {
        Multimap<Attribute,AttributeModifier> o = curmap;
        if (a_mod!=null) {
            if (o==null) {
                // Insertion order is kept, and one attribute can hold several modifiers.
                o = LinkedListMultimap.create(7);
            }
            // Contribution of 1 or less adds the modifier as is. For example, contribution 3 on an
            // amount of 0.05 adds a modifier named with "_x3" and worth 0.15.
            if (contribution>1) {
                a_mod = new AttributeModifier(a_mod.m_22209_(),a_mod.m_22214_()+"_x"+contribution,a_mod.m_22218_()*contribution,a_mod.m_22217_());
            }
            // A null attribute throws only when there is a modifier to add. With a null modifier,
            // the map (or null) is returned unchanged.
            o.put(Objects.requireNonNull(a,"attribute"),a_mod);
        }
        return o;
    }

    /**
     * Modifier tips appear only in the IDE debug mode, and never for a disabled lining.
     */
    protected final boolean showModifiersTip() { return isEnabled() && ModConfig.inDebugModeIDE(); }
    
    protected void addCharacteristic(NamedCharacteristic ...all) {
        if (all.length>0) {
            // Collections.EMPTY_SET is shared and immutable, so the first addition swaps in a
            // private HashSet. Adding to the shared set would throw UnsupportedOperationException.
            // The identity check means this swap happens only once per instance.
            if (this._characteristics==Collections.EMPTY_SET) this._characteristics = new HashSet<>(13);
            for(NamedCharacteristic nc : all) this._characteristics.add(nc);
        }
    }
    
    @Override
    public boolean hasCharacteristic(NamedCharacteristic wut, TraitContext c, boolean dflt) {
        // ANY and NONE ask about the set as a whole. A null or absent characteristic falls back to
        // dflt.
        if (wut==NamedCharacteristic.ANY) return !this._characteristics.isEmpty();
        if (wut==NamedCharacteristic.NONE) return this._characteristics.isEmpty();
        if (wut!=null && this._characteristics.contains(wut)) return true;
        return dflt;
    }

    
// match helpers and conveniences...
    
    public static final boolean legsOrFeet(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.FEET || eqslot==EquipmentSlot.LEGS); }
    public static final boolean torsoOrLegs(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.CHEST || eqslot==EquipmentSlot.LEGS); }
    public static final boolean headOrTorso(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.CHEST || eqslot==EquipmentSlot.HEAD); }
    public static final boolean headOrTorso(EquipmentCell eqcell) { return !eqcell.unmapped() && (eqcell.location()==EquipmentSlot.HEAD || eqcell.location()==EquipmentSlot.CHEST); }
    public static final boolean helmetEquipped(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.HEAD); }
    public static final boolean torsoEquipped(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.CHEST); }
    public static final boolean feetEquipped(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.FEET); }
    public static final boolean legsEquipped(EquipmentSlot eqslot) { return (eqslot==EquipmentSlot.LEGS); }
    public static final Predicate<EquipmentSlot> legsOrFeet = LiningBehaviorBase::legsOrFeet;
    public static final Predicate<EquipmentSlot> torsoOrLegs = LiningBehaviorBase::torsoOrLegs;
    public static final Predicate<EquipmentSlot> headOrTorso = LiningBehaviorBase::headOrTorso;
    public static final Predicate<EquipmentSlot> helmetEquipped = LiningBehaviorBase::helmetEquipped;
    public static final Predicate<EquipmentSlot> torsoEquipped = LiningBehaviorBase::torsoEquipped;
    public static final Predicate<EquipmentSlot> feetEquipped = LiningBehaviorBase::feetEquipped;
    public static final Predicate<EquipmentSlot> legsEquipped = LiningBehaviorBase::legsEquipped;
    
    public static final int HIGH_SWIFT_SNEAK = 3;
    public static final int HIGH_SOUL_SPEED = 3;

// tip/information for lining UI elements...
    
    protected Set<NamedCharacteristic> _characteristics = Collections.EMPTY_SET;
    
// layering...

    // layered def elements...

    protected static final String LINING_VALUE = "value";
    /**
     * These keys double as switch labels in asContribution, so each must stay a distinct
     * compile-time constant.
     */
    protected static final String LINING_CONTRIBUTION = "contribution";
    protected static final String LINING_MAX_VALUE = "limit";
    protected static final String LINING_CONTRIBUTION_MAX_VALUE = "contribution_limit";
    protected static final String LINING_QUALITY_GRADE = "quality_grade";
    
    /**
     * Adds this lining's name tip to the tooltip.
     * 
     * @param wearable Item being tipped.
     * @param on (Optional) viewing entity, used for the enabled check.
     * @param c Lining/base item context info. 
     * @param full True for full tips.
     * @param tips Tip list to add pieces to (from list context).
     */
    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity on, TraitContext c, boolean full, Consumer<Component> tips) {
        addNameTip(c,isEnabled(on),tips);
    }

    public final void addNameTip(TraitContext c, boolean enabled, Consumer<Component> tips) {
        String nm = getUniqueName();
        // A blank unique name suppresses the whole tip, owner line included.
        if ((nm!=null) && !nm.isBlank()) {
            Object value = asContribution("*DEFAULT*",LINING_VALUE,c,enabled);
            Object contribution = asContribution("*DEFAULT*",LINING_CONTRIBUTION,c,enabled);
            Object max = asContribution("*DEFAULT*",LINING_MAX_VALUE,c,enabled);
            Object contribution_max = asContribution("*DEFAULT*",LINING_CONTRIBUTION_MAX_VALUE,c,enabled);
            Object quality_grade = asContribution("*DEFAULT*",LINING_QUALITY_GRADE,c,enabled);
            addNameTip(c,enabled,tips,value,contribution,max,contribution_max,quality_grade);
        }
    }
    
    /**
     * Adds the translated lining name tip (struck through when disabled) and, with ownership checks on,
     * the owner tip.
     *
     * @param uc Context of the lining.
     * @param enabled Is object in enabled state for wearer.
     * @param tips Tip list to add pieces to.
     * @param value The lining's value.
     * @param contribution The contribution text.
     * @param max The value limit.
     * @param contribute_max The contribution limit text.
     * @param qgrade The quality grade text, if defined.
     */
    protected void addNameTip(TraitContext uc, boolean enabled, Consumer<Component> tips,  Object value, Object contribution, Object max, Object contribute_max, Object qgrade) {
        Component tip;
        // A disabled lining is still listed, but in gray strikethrough.
        if (enabled) tip = Strings.translatable(ModInfo.uilang(id()),value,contribution,max,contribute_max,qgrade).m_130940_(ChatFormatting.YELLOW); 
        else tip = Strings.translatable(ModInfo.uilang(id()),value,contribution,max,contribute_max,qgrade).m_130944_(ChatFormatting.GRAY,ChatFormatting.STRIKETHROUGH);
        tips.accept(tip);
        if (this._ownership_checks) {
            addOwnerTip(uc,enabled,tips);
        }
    }
    
    public final void addOwnerTip(TraitContext uc, boolean enabled, Consumer<Component> tips) {
        Armory.XLining.Def lining = uc.lining(id());
        // An owner line appears only for complex linings that carry an owner association. It is
        // green when the wearer's m_20149_() equals the association value and red otherwise.
        if (lining.complex()) {
            Association a = lining.association(Association.NBTKey.OWNER);
            if (a!=null) {
                final Style matched_style = Objects.equals(uc.wearer().m_20149_(),a.get()) ? PASS_STYLE : FAIL_STYLE;
                final Component tip = Tooltips.SP1()
                    .m_7220_(Strings.translatable("lining.auw.owner").m_130948_(STAT_STYLE)) 
                    .m_7220_(Tooltips.toMutable(a.name).m_130948_(matched_style));
                tips.accept(tip);
            }
        }
    }
    
    public static final Style TIPS_STYLE = Style.f_131099_.m_131140_(ChatFormatting.GRAY);
    public static final Style STAT_STYLE = Style.f_131099_.m_131140_(ChatFormatting.BLUE);
    public static final Style PASS_STYLE = Style.f_131099_.m_131140_(ChatFormatting.GREEN);
    public static final Style FAIL_STYLE = Style.f_131099_.m_131140_(ChatFormatting.RED);
    
    public static final Style COOL_STYLE = Style.f_131099_.m_178520_(0x4adddd);
    public static final Style COOL_ALT_STYLE = Style.f_131099_.m_178520_(0x00baba);  //cyan
    public static final Style WARM_STYLE = Style.f_131099_.m_178520_(0xfc4e23);  //orange-red

    
    /** Computes dynamic data for the name tip fields.
     * 
     * @param info Specifying info (for now, only *DEFAULT*).
     * @param field Field we are computing.
     * @param c Context of the lining.
     * @param enabled Is object in enabled state for wearer.
     * 
     * @return The value, or empty string if no such value.
     */
    protected Object asContribution(String info, String field, TraitContext c, boolean enabled) {
        Object out = "";
        // Any info other than the default marker, or any field not listed below, yields an empty
        // string.
        if (Strings.isDefaultValue(info,true)) {
            Armory.XLining.Def lining = c.lining(this.id());
            LiningContext.Slot slot = c.slot();
            switch (field) {
            case LINING_VALUE:
                out = lining.value();
                break;
            case LINING_CONTRIBUTION:
                // The contribution shows as a numeral only for types that carry values and only
                // above 1. Single-layer linings show an empty string.
                if (lining.type().hasValues() && lining.value()>1) out = Strings.romanNumeralify(lining.value()); 
                else out = "";
                break;
            case LINING_MAX_VALUE:
                // Types that are not divisible always report a limit of 1.
                out = lining.type().isDivisible()? lining.type().getValueLimit(slot.cell()) : 1;
                break;
            case LINING_CONTRIBUTION_MAX_VALUE:
                // The numeral limit is shown only for value-carrying types that are not divisible.
                // Divisible types show their limit through LINING_MAX_VALUE instead.
                if (lining.type().hasValues() && !lining.type().isDivisible()) out = Strings.romanNumeralify(lining.type().getValueLimit(slot.cell())); 
                else out = "";
                break;
            case LINING_QUALITY_GRADE:
                QualityGrade grade = lining.qgrade();
                out = grade!=null? QualityGrade.valueString(grade) : "";
                break;
            }
        }
        return out;
    }
    
// fields...
    
    @Nonnull
    public final Armory.XLining id;
    @Nonnull
    protected String _o_name = "";
    
    @Nullable
    protected Armory.XLining[] _incompat;

    @Nullable
    protected Armory.XLining[] _improves;
}
