/*
 * Per-entity capability that counts down ticks for other entities, keyed by UUID, and makes a mob
 * drop its player target when its count runs out. EventsHandler attaches a Provider to players,
 * monsters and neutral mobs. Each server-side living tick calls tick on that entity's tracker,
 * with the entity as owner. track sets or raises a count and tracking reads it, giving -1 when
 * absent. tick decrements each entry and removes those that reach zero or whose entity is gone.
 * The map is saved to NBT as UUID strings mapped to int counts.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.Count;

public class Blindspot {

    /**
     * Filled in by Forge once Provider.install registers ITracker; get() checks isRegistered
     * before using it.
     */
    public static final Capability<ITracker> BLINDSPOT_TRACKER = CapabilityManager.get(new CapabilityToken<>(){});

    public interface ITracker extends INBTSerializable<CompoundTag> {
        void expunge(ServerLevel server);
        void tick(ServerLevel server, LivingEntity obof);
        int tracking(@Nullable LivingEntity e);
        void track(@Nonnull LivingEntity e, int ticks);
        void expunge(@Nonnull LivingEntity e);
    }

    public static final class Impl implements ITracker {

        /**
         * Shared sentinel that tracking returns for absent entries. It is never stored in the map,
         * where tick decrements counts in place.
         */
        private static final Count NONE = Count.of(-1);

        /**
         * Maps a tracked entity's UUID to its remaining tick count, starting with capacity 13.
         */
        final WeakHashMap<UUID,Count> set;

        /** Holds the keys restored from NBT, which no entity references yet. */
        private final HashSet<UUID> restored = new HashSet<>();

        public Impl() {
            set = new WeakHashMap<>(13);
        }

        /**
         * An entry is expungible when the server level no longer resolves its UUID to an entity,
         * or when m_213877_ is true for that entity.
         */
        private boolean expungible(UUID uuid, ServerLevel server) {
            Entity e = server.m_8791_(uuid);
            return (e==null || e.m_213877_());
        }

        /**
         * Reset applies only when the owner is a player, the tracked entity is a mob for which
         * m_213877_ is false, and its m_5448_ is the owner.
         */
        private boolean resetClearedTarget(LivingEntity obof, Entity clearing) {
            return (SharedGlue.isaPlayer(obof) && clearing instanceof Mob mob && !mob.m_213877_() && mob.m_5448_()==obof);
        }

        /**
         * Drops dead entries without touching counts. Removal goes through the key-set iterator,
         * so the map is never modified mid-iteration.
         */
        @Override public void expunge(ServerLevel server) {
            if (!set.isEmpty()) {
                Iterator<UUID> iid = set.keySet().iterator();
                while (iid.hasNext()) {
                    if (expungible(iid.next(), server))
                        iid.remove();
                }
            }
        }

        @Override public void expunge(LivingEntity e) {
            if (e!=null)
                set.remove(e.m_20148_());
        }

        /**
         * Each count is decremented before it is checked, so an entry tracked for 3 ticks survives
         * two calls and is removed on the third. An entry whose entity is gone is removed at once.
         * The entity is looked up before removal so a mob still targeting a player owner can be
         * cleared.
         */
        @Override public void tick(ServerLevel server, LivingEntity obof) {
            if (!set.isEmpty()) {
                Iterator<Map.Entry<UUID,Count>> ie = set.entrySet().iterator();
                while(ie.hasNext()) {
                    Map.Entry<UUID,Count> e= ie.next();
                    if (e.getValue().decrementAndGet()>0 && !expungible(e.getKey(), server))
                        continue;
                    Entity x = server.m_8791_(e.getKey());
                    ie.remove();
                    // x may be null here; the instanceof check in resetClearedTarget rejects null.
                    if (resetClearedTarget(obof, x)) {
                        NPE.clearAttackTarget((Mob) x, 2);
                        ((Mob) x).m_6710_(null);
                    }
                }
            }
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag dat = new CompoundTag();
            // Each UUID becomes a string key whose value is its current count as an int.
            for (Map.Entry<UUID, Count> e : set.entrySet()) {
                dat.m_128405_(e.getKey().toString(), e.getValue().value());
            }
            return dat;
        }

        @Override
        public void deserializeNBT(CompoundTag dat) {
            // Both collections are cleared first, so loading replaces any prior state rather than
            // merging with it.
            set.clear();
            restored.clear();
            for(String uuidstring: dat.m_128431_()) {
                // UUID.fromString throws on a key that is not a UUID, which aborts the load.
                UUID uuid = UUID.fromString(uuidstring);
                restored.add(uuid);
                set.put(uuid, Count.of(dat.m_128451_(uuidstring)));
            }
        }

        @Override public int tracking(@Nullable LivingEntity e) {
            // Null entities and untracked ones both yield -1.
            return (e!=null ? set.getOrDefault(e.m_20148_(), NONE).value() : NONE.value());
        }

        @Override public void track(@Nonnull LivingEntity e, int ticks) {
            // Tracking again never shortens a countdown; an existing count is only raised. With 40
            // ticks left, track(e, 20) keeps 40 and track(e, 60) sets 60.
            set.compute(e.m_20148_(), (uuid,c)-> c==null ? Count.of(ticks) : c.set(Math.max(ticks, c.value())));
        }

    }

    public static final class Provider implements ICapabilitySerializable<CompoundTag> {

        private final LazyOptional<ITracker> _this_tracker;

        /**
         * Must run when capabilities are registered, so that BLINDSPOT_TRACKER reports
         * isRegistered.
         */
        static final void install(RegisterCapabilitiesEvent e) {
            e.register(ITracker.class);
        }

        /**
         * Each provider lazily creates its own Impl on first resolve.
         */
        Provider(LivingEntity entity) {
            this._this_tracker = LazyOptional.of(()->new Impl());
        }

        /**
         * Only BLINDSPOT_TRACKER requests get the tracker; any other capability gets an empty
         * optional.
         */
        @Override public <T> LazyOptional<T> getCapability(Capability<T> spi, @Nullable Direction unused) {
            return BLINDSPOT_TRACKER.orEmpty(spi, _this_tracker);
        }

        /**
         * resolve() creates the Impl if needed, so saving and loading work before any other
         * access.
         */
        @Override public CompoundTag serializeNBT() {
            return _this_tracker.resolve().get().serializeNBT();
        }

        @Override public void deserializeNBT(CompoundTag dat) {
            _this_tracker.resolve().get().deserializeNBT(dat);
        }

    }

    /**
     * Returns null when the entity or capability is null, when the capability is not registered,
     * or when the entity lacks it.
     */
    @Nullable
    public static final <T extends ITracker> T get(@Nullable LivingEntity e, @Nonnull Capability<T> cap) {
        if (e!=null && cap!=null && cap.isRegistered()) {
            LazyOptional<T> capwrap = e.getCapability(cap, null);
            return (capwrap.isPresent() ? capwrap.resolve().get() : null);
        } else {
            return null;
        }
    }

    @Nullable public static final ITracker get(@Nullable LivingEntity e) {
        return get(e, BLINDSPOT_TRACKER);
    }

    /** Tracking & maintenence. */
    public static final class EventsHandler {

        static final void install() {
            MinecraftForge.EVENT_BUS.register(new EventsHandler());
        }

        @SubscribeEvent
        public void installCapability(AttachCapabilitiesEvent<Entity> event) {
            Entity e = event.getObject();
            // Only living players, monsters and neutral mobs receive a tracker, under the
            // blindspot_tracking resource id.
            if (e instanceof LivingEntity live_e && (SharedGlue.isaPlayer(e) || SharedGlue.isAnyMonster(e) || (e instanceof NeutralMob)))
                event.addCapability(ModInfo.r("blindspot_tracking"), new Provider(live_e));
        }

        @SubscribeEvent
        public void doBlindspotUpdates(LivingEvent.LivingTickEvent event) {
            LivingEntity e = event.getEntity();
            // Ticking is server-only because expiry needs a ServerLevel to resolve UUIDs. Entities
            // without the capability are skipped.
            if (SharedGlue.isaServerWorld(event) && e!=null) {
                ITracker blindspot = get(e);
                if (blindspot!=null)
                    blindspot.tick(SharedGlue.getServerWorldOrFail(e), e);
            }
        }

        /**
         * Instances are created only by install.
         */
        private EventsHandler() {}

    }

}
