/*
 * Routes Forge bus events about players to the armor linings they wear, so each lining behavior
 * gets one callback per event instead of its own handlers. initFinalize fills a static registry of
 * built-in behaviors keyed by lining type, then registers this hub and any standalone behaviors on
 * the bus. For each event, create_info builds a HandlingInfo with a selector string, buildHits
 * gathers one LiningContext per lining type from the wearer's four armor slots (plus baubles when
 * allowed), and notifyLinings hands each context to its behavior. Living tick events are bracketed
 * by a thread-local EventCall that is installed at HIGHEST priority and removed at LOWEST, so the
 * HIGH and LOW tick callbacks fire only for the tracked tick. initEarly is meant to run before
 * initFinalize, and tooltip names are cached once registration is done.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.ItemStackedOnOtherEvent;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.events.ChangedBlockPositionEvent;
import org.oblevik.mcmods.armorunder.events.EventSelector;
import org.oblevik.mcmods.armorunder.events.MakeStuckEvent;
import org.oblevik.mcmods.armorunder.events.StackedOnEvent;
import org.oblevik.mcmods.armorunder.events.StruckByLightningEvent;
import org.oblevik.mcmods.armorunder.events.StruckByProjectileEvent;
import org.oblevik.mcmods.armorunder.events.TeleportedEvent;
import org.oblevik.mcmods.armorunder.events.ThatJustHappenedEvent;
import org.oblevik.mcmods.armorunder.events.WalkDangerEvent;
import org.oblevik.mcmods.armorunder.item.InventoryInteractiveItem;
import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.combat.HandlingInfo;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.integration.BaublesHelper;

/**
 * Manager for armor lining Forge bus events. By being an event handling hub
 * for ALL armor linings, we can provide a lot of cross-cutting functionality
 * without anyone having to copy/paste glue code all over the place. This
 * module also registers the built-in linings and caches the names used for
 * lining tooltips.
 *
 * @see HandlingInfo
 */
public class XLiningEventsHandler {

    /**
     * Trace logger for tick tracking; it is only written to when tracing() returns true.
     */
    private static final Logger UELOG = LogManager.getLogger("AUW.Events");

    /**
     * The tick event currently being dispatched on this thread. doUETrackInstall sets it,
     * doUETrackUninstall clears it once its use count reaches zero, and the HIGH and LOW tick
     * handlers read it to decide whether to notify.
     */
    private static final ThreadLocal<EventCall> _ue = new ThreadLocal<>();

    /**
     * Filled only by register during initFinalize and read afterwards without locking.
     * notifyLinings skips any context whose lining type has no entry here.
     */
    private static final Map<Armory.XLining, LiningBehaviorBase> REGISTRY = new HashMap<>(31);

    private static final void register(LiningBehaviorBase impl) {
        // putIfAbsent keeps the first behavior for an id, and a repeat fails validState with an
        // IllegalStateException. The behavior is handed to Armory as the controller for its id,
        // under this mod's id, only after that check passes.
        Validate.validState(REGISTRY.putIfAbsent(impl.id, impl) == null, "Attempt to register %s lining definition multiple times", impl.id);
        Armory.XLining.addController(ModInfo.ID, impl.id,
                                     impl, true);
    }

    /**
     * Installs the blindspot capability provider.
     * @param event The capabilities event you were sent.
     */
    public static final void initEarly(RegisterCapabilitiesEvent event) {
        Blindspot.Provider.install(event);
    }

    /**
     * Registers the built-in linings and their event handlers.
     */
    public static final void initFinalize() {
        // Registration order does not set dispatch order, because REGISTRY is a HashMap. Dispatch
        // order comes from the per-event hits map.
        register(new ClingWrap());
        register(new TemperatureRegulator());
        register(new LuckyLining());
        register(new HeatShielding());
        register(new FreezeShielding());
        register(new WetnessBarrier());
        register(new HydrationPouch());
        register(new FlexiboneMesh());
        register(new ShocksorbPlating());
        register(new ToughPadding());
        register(new AntiFrictionCoating());
        register(new ReinforcedBlastShielding());
        register(new EnchantmentPocket());
        register(new CamouflageCover());
        register(new BeTheBeeLiner());
        register(new HappyHappyJoyJoyVest());
        register(new TonicMembrane());
        register(new RemoteWorkwear());
        register(new MidasMembrane());
        register(new MidasSkin());
        register(new LuckyLaststander());
        // The hub instance is put on the bus before finishInit runs on any behavior.
        MinecraftForge.EVENT_BUS.register(new XLiningEventsHandler());
        // The filter calls finishInit on every registered behavior as a side effect. Only
        // behaviors reporting isStandaloneEventsHandler are then registered on the bus themselves.
        REGISTRY.values().stream().filter(l -> {
            l.finishInit();
            return l.isStandaloneEventsHandler();
        }).forEach(MinecraftForge.EVENT_BUS::register);
        Blindspot.EventsHandler.install();
        // Has to follow every register call, because it copies names out of REGISTRY.
        cacheONamed();
    }

    public static final void reloadConfigs() {
        // Re-runs onConfigLoaded on each registered behavior, in HashMap iteration order.
        REGISTRY.values().forEach(l -> l.onConfigLoaded());
    }

    /**
     * Wall-clock milliseconds, used only to measure the age of an EventCall.
     */
    static final long nowTime() {
        return System.currentTimeMillis();
    }

    /**
     * A reference-counted marker for one tick event. It holds the HandlingInfo built when the
     * event was first seen, so the early and late tick callbacks share a single info.
     */
    static final class EventCall {
        private final long _crtime = nowTime();
        /**
         * Install calls for this event minus uninstall calls; the entry is cleared when this
         * reaches zero.
         */
        int uses;
        final HandlingInfo info;

        EventCall(LivingEvent ee) {
            info = create_info(ee);
            uses = 1;
        }

        static final boolean same(@Nullable EventCall tl, LivingEvent incoming) {
            // Identity comparison: true only when a call is being tracked and its info wraps this
            // exact event object.
            return (tl != null)? tl.info.event == incoming : false;
        }

        @Override
        public String toString() {
            return System.identityHashCode(this)+", "+uses;
        }

        final boolean orphaned() {
            // An entry older than 48 ms counts as stale. For example, one created at t=1000 and
            // checked at t=1049 gives 49 > 48, so doUETrackInstall replaces it.
            return (nowTime()-_crtime) > 48L;
        }
    }

    // ------------------------( unique events )--------------------

    @SubscribeEvent
    public void onPlayerEnter(PlayerEvent.PlayerLoggedInEvent e) {
        // create_info gives login and logout the LOGIN and LOGOUT selectors, so behaviors can tell
        // them apart.
        notifyLiningsIfServerside(e, (l, c) -> l.onWearerArrive(c));
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent e) {
        notifyLiningsIfServerside(e, (l, c) -> l.onWearerDepart(c));
    }

    @SubscribeEvent
    public void onPlayerDeath(LivingDropsEvent e) {
        // Only player drops reach the linings, and create_info tags them with the DEATH selector.
        if (e.getEntity() instanceof Player) {
            notifyLiningsIfServerside(e, (l, c) -> l.onWearerDepart(c));
        }
    }

    // ------------------------( dynamic update events )--------------------

    /**
     * Early upkeep update for the linings worn by a ticking player. Only
     * runs for the tick event currently tracked by {@link #doUETrackInstall}.
     *
     * @param e The tick event we're handling
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void doHiighPriorityTicking(LivingEvent.LivingTickEvent e) {
        // Client-side ticks are skipped, matching the server-only tracking in doUETrackInstall.
        if (!SharedGlue.isaServerWorld(e)) return;
        final EventCall r = _ue.get();
        if (EventCall.same(r,e)) {
            // r.info was created when the tick was installed, so onTickEarly and onTickLate
            // receive the same HandlingInfo.
            notifyLinings(r.info, (l, c) -> l.onTickEarly(c));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void doLooowPriorityTicking(LivingEvent.LivingTickEvent e) {
        if (!SharedGlue.isaServerWorld(e)) return;
        final EventCall r = _ue.get();
        if (EventCall.same(r,e)) {
            notifyLinings(r.info, (l, c) -> l.onTickLate(c));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void doAttackNotification(LivingAttackEvent e) {
        // Runs at HIGH priority, before lower-priority handlers of the attack event.
        notifyLiningsIfServerside(e, (l, c) -> l.onAttacked(c));
    }

    /**
     * Early damage checkpoint; linings are notified at high priority while
     * the hurt amount can still be adjusted.
     *
     * @param e The hurt event we're handling
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void doAttackDamageAdjustmentEarly(LivingHurtEvent e) {
        notifyLiningsIfServerside(e, (l,c) -> l.onHurtEarly(c));
    }

    /**
     * Late damage checkpoint; linings are notified at low priority.
     * @see #doAttackDamageAdjustmentEarly(LivingHurtEvent)
     * @param e  The damage snapshot event we're handling
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void doAttackDamageAdjustmentLate(LivingDamageEvent e) {
        notifyLiningsIfServerside(e, (l, c) -> l.onHurtLate(c));
    }

    /**
     * Notifies the linings of the item leaving a slot that they were
     * unequipped, then the linings of the item entering the slot that they
     * were equipped.
     *
     * @param e The equipment change event we're handling
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public void doAttributeAdjustment(LivingEquipmentChangeEvent e) {
        final Map<Armory.XLining, LiningContext> hits = new HashMap<>(5);
        // The outgoing stack is handled first, so unequip callbacks run before equip callbacks for
        // the same slot change. Each side gets its own HandlingInfo.
        if (!e.getFrom().m_41619_()) {
            final HandlingInfo info = create_info(e);
            compute(hits, e.getFrom(), e.getSlot(), info);
            if (!hits.isEmpty()) {
                notifyLinings(hits, (l,c) -> l.onUnequipped(c));
                // Clearing the map lets the equip pass reuse it without leftover contexts from the
                // outgoing stack.
                hits.clear();
            }
        }
        if (!e.getTo().m_41619_()) {
            final HandlingInfo info = create_info(e);
            compute(hits, e.getTo(), e.getSlot(), info);
            if (!hits.isEmpty()) {
                notifyLinings(hits, (l,c) -> l.onEquipped(c));
                hits.clear();
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW, receiveCanceled = true)
    public void onMitigatedPotionApplied(MobEffectEvent.Applicable e) {
        // receiveCanceled means linings still see the effect check after an earlier handler has
        // canceled it. There is no server check here, and non-player entities produce no
        // callbacks.
        notifyLinings(create_info(e), (l,c) -> l.onPreapplyEffect(c));
    }

    /**
     * Tweak support; wraps handler with {@link StackedOnEvent}.
     *
     * @see EventSelector#TWEAKING
     * @param e The stacked on event we're handling
     */
    @SubscribeEvent
    public void onOtherStackedOnLinedItem(ItemStackedOnOtherEvent e) {
        // A carried item that handles the click itself (a toggler names its layer) is left to do so.
        if (Armory.hasXLining(e.getStackedOnItem()) && !e.getCarriedItem().m_41619_() && !(e.getCarriedItem().m_41720_() instanceof InventoryInteractiveItem)) {
            // The static overload may cancel the wrapper, and that cancellation is copied back
            // onto the Forge event.
            final StackedOnEvent our_e = new StackedOnEvent(e);
            XLiningEventsHandler.onOtherStackedOnLinedItem(our_e);
            if (our_e.isCanceled()) {
                e.setCanceled(true);
            }
        }
    }

    public static final void onOtherStackedOnLinedItem(StackedOnEvent wrap) {
        // Dispatches only to the linings on the stacked-on item, not to the wearer's other gear,
        // so a caller can also build a StackedOnEvent and call this directly.
        final ItemStackedOnOtherEvent e = wrap.underlying();
        final ItemStack lined = e.getStackedOnItem(); /*aka TARGET*/
        eventDispatch(wrap, lined, (l,c) -> {
            // When the wrapper names a target layer, a context whose lining sits in any other
            // layer returns without acting.
            if (wrap.targetLining != null) {
                Armory.XLining.Def me = c.slot().lining(c.id);
                if (c.slot().linings().layer(me) != wrap.targetLining) return;
            }
            final TraitContext uc = TraitContext.from(c, lined, e.getPlayer());
            // A true result from onStackedOn cancels through the context, and notifyLinings then
            // calls updateCancelFlag on the shared info.
            if (l.onStackedOn(uc, e.getCarriedItem())) {
                c.cancel();
            }
        });
    }

    /**
     * @see EventSelector#MOVED
     * @param e  The block position changed event we're handling
     */
    @SubscribeEvent
    public void onPlayerChangedBlockPosition(ChangedBlockPositionEvent e) {
        // The custom events share onCustomEvent and are told apart by selector; this one gets
        // MOVED.
        notifyLiningsIfServerside(e, (l, c) -> l.onCustomEvent(c));
    }

    @SubscribeEvent
    public void onPlayerStuckInBlock(MakeStuckEvent e) {
        // Unlike the move event, stuck-in-block and walk-danger events are dispatched without a
        // server-side check.
        notifyLinings(create_info(e), (l,c) -> l.onCustomEvent(c));
    }

    @SubscribeEvent
    public void onPlayerWalkOnDangerousBlock(WalkDangerEvent e) {
        notifyLinings(create_info(e), (l,c) -> l.onCustomEvent(c));
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onWearerFall(LivingFallEvent e) {
        notifyLiningsIfServerside(e, (l,c) -> l.onEnvironVs(c));
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onWearerEnderpearled(EntityTeleportEvent.EnderPearl e) {
        if (e.getEntity() instanceof Player player) {
            // Wrapping the teleport gives it the TP_HIT selector in create_info. Teleports of
            // non-players are ignored.
            notifyLinings(create_info(new TeleportedEvent(player, e)), (l,c) -> l.onEnvironVs(c));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onWearerEnderfruited(EntityTeleportEvent.ChorusFruit e) {
        if (e.getEntity() instanceof Player player) {
            notifyLinings(create_info(new TeleportedEvent(player, e)), (l,c) -> l.onEnvironVs(c));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onWearerStruckByLightning(EntityStruckByLightningEvent e) {
        if (e.getEntity() instanceof Player player) {
            // Wrapping the strike gives it the LIGHTNING selector.
            notifyLinings(create_info(new StruckByLightningEvent(player, e)), (l,c) -> l.onEnvironVs(c));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onItemEntityAboutToExpire(ItemExpireEvent e) {
        // LOWEST priority lets every other handler see the expiring item entity first.
        ModMixinsHelper.maybeDropLinersFromExpiringStack(e.getEntity());
    }

    @SubscribeEvent
    public void onGameEventAnnounced(VanillaGameEvent e) {
        // The server check uses the event's level rather than an entity. The wrapper maps to the
        // ANNOUNCEMENT selector.
        if (SharedGlue.isaServerWorld(e.getLevel())) {
            notifyLinings(create_info(new ThatJustHappenedEvent(e)), (l, c) -> l.onCustomEvent(c));
        }
    }

    // ---------------------------( client UI events )--------------------------------

    @SubscribeEvent
    public void onDocumentAttributeModifiers(ItemAttributeModifierEvent e) {
        // Runs only in IDE debug mode on a client world; in every other case the attribute
        // modifiers are left untouched.
        final boolean TRY_IT = ModConfig.inDebugModeIDE()
                                && SharedGlue.isaClientWorld();
        if (!TRY_IT) return;
        // only armor slots matching the item's own equip slot
        final ItemStack on = e.getItemStack();
        final TraitContext c = TraitContext.from(on);
        if (!ItemStacks.shouldIgnore(on)) {
            // A lining is kept only when the slot type passes m_254934_ and equals the item's own
            // equip slot from Armory.getEquipSlot. Each kept lining's behavior adds its modifiers
            // through e.addModifier.
            Armory.getXLinings(on)
                .filter(d -> (e.getSlotType().m_254934_() && e.getSlotType() == Armory.getEquipSlot(on, false)))
                .forEach(d -> d.type.behavior().addModifiers(c, (a,m) -> e.addModifier(a, m)));
        }
    }

    // ---------------------------( internal glue )--------------------------------

    private static boolean tracing() {
        // Tracing needs both the dev environment flag and event tracing mode.
        return LibConfig.__devEnvironment() && ModConfig.inEventTracingMode();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void doUETrackInstall(LivingEvent.LivingTickEvent event) {
        // HIGHEST priority ensures the EventCall exists before doHiighPriorityTicking reads it.
        if (!SharedGlue.isaServerWorld(event)) return;
        final boolean logit = tracing();
        EventCall r = _ue.get();
        // A missing or stale entry is replaced by a fresh one with uses at 1. A stale entry found
        // while tracing is logged as an error.
        if (r == null || r.orphaned()) {
            if (r != null && logit) {
                UELOG.error("(X) orphaned entry found; ignoring {}!?", r);
            }
            _ue.set(r = new EventCall(event)); // install
            if (logit) {
                UELOG.debug("(I) {}", r);
            }
        } else if (r.info.event == event) {
            // A repeat install for the same event object raises the count, so it takes the same
            // number of uninstalls to clear it.
            ++r.uses; // refcount
            if (logit) {
                UELOG.debug("(I) {}", r);
            }
        } else if (logit) {
            // A different event arriving while another is tracked leaves the outer entry in place.
            // The inner tick then gets no early or late callbacks, because same() fails for it.
            UELOG.warn("(I') nested update; ignoring {}", System.identityHashCode(event));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void doUETrackUninstall(LivingEvent.LivingTickEvent event) {
        // LOWEST priority with receiveCanceled releases the entry even when another handler has
        // canceled the tick.
        if (!SharedGlue.isaServerWorld(event)) return;
        final boolean logit = tracing();
        EventCall r = _ue.get();
        if (r != null) {
            if (r.info.event == event) {
                if (logit) UELOG.debug("(O) {}", r);
                r.uses--; // refcount
                // For example, one install gives uses=1, and one uninstall brings it to 0 and
                // clears the thread-local. Uninstalls for a non-matching event leave the count
                // alone.
                if (r.uses == 0) _ue.set(null); // uninstall
            } else if (logit) {
                UELOG.warn("(O') nested update; ignoring {}", System.identityHashCode(event));
            }
        }
    }

    /**
     * Adds every lining on the cell's stack to the scratch map, creating a
     * context per lining type as needed.
     * @param hits The scratch list we're adding to
     * @param cell The slot/equipment we're examining
     * @param info The event call info shared by all created contexts
     */
    static final void compute(Map<Armory.XLining, LiningContext> hits, EquipmentCell cell, HandlingInfo info) {
        // Empty cells and ignored stacks add nothing. For each lining on the stack, hits.compute
        // creates the context for that type once and reuses it afterwards, then records this stack
        // and its slot. Two items carrying the same lining type therefore share one context that
        // holds both stacks.
        if (cell.isEmptyInstance() || ItemStacks.shouldIgnore(cell.stack())) return;
        final Armory.XLining.FullDef linings = Armory.getXLining(cell.stack());
        linings.scan(lining -> hits.compute(lining.type(), (l,c) -> {
            if (c == null) {
                c = LiningContext.create(l, info, hits);
            }
            c.put(cell.stack(), LiningContext.Slot.of(cell, linings));
            return c;
        }));
    }

    static final void compute(Map<Armory.XLining, LiningContext> hits,
                              ItemStack wearable, EquipmentSlot eqslot, HandlingInfo info) {
        // Same accumulation as the cell overload, but the slot is built from the stack plus an
        // explicit equipment slot.
        if (ItemStacks.shouldIgnore(wearable)) return;
        final Armory.XLining.FullDef linings = Armory.getXLining(wearable);
        linings.scan(lining -> hits.compute(lining.type(), (l,c) -> {
            if (c == null) {
                c = LiningContext.create(l, info, hits);
            }
            c.put(wearable, LiningContext.Slot.of(wearable, linings, eqslot));
            return c;
        }));
    }

    private static final Map<Armory.XLining, LiningContext> buildHits(HandlingInfo info, Player wearer) {
        // LinkedHashMap keeps contexts in order of first appearance: chest, legs, head, feet, then
        // baubles. A type found on both legs and head gets one context, created during the legs
        // scan, which then gains the head entry.
        final Map<Armory.XLining, LiningContext> hits = new LinkedHashMap<>(17);
        compute(hits, wearer.m_6844_(EquipmentSlot.CHEST), EquipmentSlot.CHEST, info);
        compute(hits, wearer.m_6844_(EquipmentSlot.LEGS), EquipmentSlot.LEGS, info);
        compute(hits, wearer.m_6844_(EquipmentSlot.HEAD), EquipmentSlot.HEAD, info);
        compute(hits, wearer.m_6844_(EquipmentSlot.FEET), EquipmentSlot.FEET, info);
        if (ModConfig.allowOnNonArmor()) {
            // Baubles are scanned only when allowOnNonArmor is on. The callback takes its map from
            // the input's data and returns it after adding that bauble's linings.
            BaublesHelper.iterateBaubles(input -> {
                final Map<Armory.XLining, LiningContext> hits_ = (Map) input.data(Map.class);
                compute(hits_, input.bauble, info);
                return hits_;
            }, wearer, hits);
        }
        return hits;
    }

    private static void notifyLinings(HandlingInfo info, BiConsumer<Armory.XLining.Behavior, LiningContext> api) {
        // Non-player entities produce no callbacks. The map is cleared once every context has been
        // notified.
        if (info.event.getEntity() instanceof Player wearer) {
            final Map<Armory.XLining, LiningContext> hits = buildHits(info, wearer);
            notifyLinings(hits, api);
            hits.clear();
        }
    }

    static final void eventDispatch(LivingEvent ee, Armory.XLining obof, Consumer<LiningContext> api) {
        // Builds the full set of contexts for the wearer, but calls api only for the single type
        // obof, and only if the wearer has it.
        if (ee.getEntity() instanceof Player wearer) {
            final HandlingInfo info = create_info(ee);
            final Map<Armory.XLining, LiningContext> hits = buildHits(info, wearer);
            if (hits.containsKey(obof)) {
                api.accept(hits.get(obof)); // only _this_ lining will be touched, if present...
            }
            hits.clear();
        }
    }

    /**
     * Tweak support; sets up and fires an ad-hoc notification to the linings
     * of a single lined item, if the event's entity is a player.
     * @param ee The cancellable event we're consuming for this tweak/shenanigans
     * @param lined The tweakee instance we're poking
     * @param api The notification implementor we accept
     * @see #onOtherStackedOnLinedItem(StackedOnEvent)
     */
    static final void eventDispatch(LivingEvent ee,
                                    ItemStack lined, BiConsumer<Armory.XLining.Behavior, LiningContext> api) {
        // Contexts come only from the given lined item, whatever the player wears. The player
        // check just gates the whole dispatch.
        if (ee.getEntity() instanceof Player wearer) {
            final Map<Armory.XLining, LiningContext> hits = new LinkedHashMap<>(5);
            final HandlingInfo info = create_info(ee);
            final LiningContext.Slot slot = LiningContext.Slot.of(lined);
            slot.linings().scan(lining -> hits.compute(lining.type(), (l,c) -> {
                if (c == null) {
                    c = LiningContext.create(l, info, hits);
                }
                c.put(lined, slot);
                return c;
            }));
            notifyLinings(hits, api);
            hits.clear();
        }
    }

    private static void notifyLinings(Map<Armory.XLining, LiningContext> hits,
                                      BiConsumer<Armory.XLining.Behavior, LiningContext> api) {
        // A context is passed to c.id.behavior() only when REGISTRY holds its type, so types
        // unknown here are skipped. updateCancelFlag runs after each behavior, before the next
        // context is handled.
        if (!hits.isEmpty()) {
            for(LiningContext c : hits.values()) {
                final LiningBehaviorBase l = REGISTRY.get(c.id);
                if (l != null) {
                    api.accept(c.id.behavior(), c);
                    c.info.updateCancelFlag();
                }
            }
        }
    }

    private static final void notifyLiningsIfServerside(LivingEvent e,
                                                        BiConsumer<Armory.XLining.Behavior, LiningContext> api) {
        // The server-side check is made on the event's entity.
        if (SharedGlue.isaServerWorld(e.getEntity())) {
            notifyLinings(create_info(e), api);
        }
    }

    private static HandlingInfo create_info(LivingEvent ee) {
        // The selector starts empty, and the first matching event type decides it.
        final HandlingInfo info = HandlingInfo.create(ee);
        final Player player = (ee.getEntity() instanceof Player p)? p : null;
        info.selector = "";
        // Effect events return at once, with a selector from Potions.getApplying for the effect
        // being applied.
        if (/*FIRST*/ info.event instanceof MobEffectEvent pe) {
            final MobEffect effect = pe.getEffectInstance().m_19544_();
            info.selector = Potions.getApplying(effect);
            return info;
        } else if (info.event instanceof ChangedBlockPositionEvent) {
            info.selector = EventSelector.MOVED.id();
        } else if (info.event instanceof ThatJustHappenedEvent) {
            info.selector = EventSelector.ANNOUNCEMENT.id();
        } else if (info.event instanceof MakeStuckEvent) {
            info.selector = EventSelector.STUCKINBLOCK.id();
        } else if (info.event instanceof LivingFallEvent) {
            info.selector = EventSelector.FALL.id();
        } else if (info.event instanceof TeleportedEvent) {
            info.selector = EventSelector.TP_HIT.id();
        } else if (info.event instanceof StruckByProjectileEvent) {
            info.selector = EventSelector.PROJECTILE_HIT.id();
        } else if (info.event instanceof StruckByLightningEvent) {
            info.selector = EventSelector.LIGHTNING.id();
        } else if (info.event instanceof StackedOnEvent) {
            info.selector = EventSelector.TWEAKING.id();
        } else if (info.event instanceof PlayerEvent.PlayerLoggedInEvent) {
            info.selector = EventSelector.LOGIN.id();
        } else if (info.event instanceof PlayerEvent.PlayerLoggedOutEvent) {
            info.selector = EventSelector.LOGOUT.id();
        } else if (player != null) {
            if (info.event instanceof LivingDropsEvent) {
                info.selector = EventSelector.DEATH.id();
            } else if (info.event instanceof LivingHurtEvent hurte &&
                    DamageFrom.HEAD_TRAUMA.test(hurte.getSource(), player)) {
                info.selector = EventSelector.HEAD_HIT.id();
            }
        }
        return info;
    }

    // --------------------------( tooltip support )----------------------------

    private static final Map<Armory.XLining, String> NAMED = new HashMap<>(43);

    private static void cacheONamed() {
        // Behaviors with a blank unique name are left out, so hasTip is false for their types.
        REGISTRY.values().stream().filter(l -> !StringUtils.isBlank(l.getUniqueName()))
                 .forEach(l -> NAMED.put(l.id, l.getUniqueName()));
    }

    public static final boolean hasTip(Armory.XLining.Def liningd) {
        // A null definition gives false instead of a lookup.
        return ((liningd != null) && NAMED.containsKey(liningd.type));
    }

    // -----------------------------( internal debug/testing )----------------------------

    /**
     * (Internal) quick method to return the installed behavior for a registered
     * lining. Not public to outside world as you shouldn't need to do an
     * end-run around the normal hooking.
     *
     * @param type the lining type you're looking up
     * @return the registered behavior, or null if none
     */
    static final Armory.XLining.Behavior get(Armory.XLining type) {
        // Returns null for a type that was never registered here.
        return REGISTRY.get(type);
    }

    static final  <T extends LiningBehaviorBase> T behaviorFor(Armory.XLining type) {
        // Unchecked cast: the caller picks T, and a mismatched T throws ClassCastException where
        // the result is used as that type.
        return (T) REGISTRY.get(type);
    }

}
