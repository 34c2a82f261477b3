package org.oblevik.mcmods.lib.api.combat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.SharedGlue;

/**
 * One kind of lining as worn by one wearer during one event: the lined items that carry it, and
 * the event.
 */
public final class LiningContext {

    /**
     * Where a lined item is worn, and its linings.
     */
    public static final class Slot {
        public static final Slot EMPTY = new Slot(EquipmentCell.EMPTY, Armory.XLining.FullDef.EMPTY);

        private final EquipmentCell cell;
        private final Armory.XLining.FullDef linings;

        private Slot(final EquipmentCell cell, final Armory.XLining.FullDef linings) {
            this.cell = cell;
            this.linings = linings;
        }

        public static Slot of(final ItemStack wearable, final Armory.XLining.FullDef linings, @Nullable final EquipmentSlot location) {
            return new Slot(new EquipmentCell(wearable, location), linings);
        }

        public static Slot of(final EquipmentCell cell, final Armory.XLining.FullDef linings) {
            return new Slot(cell, linings);
        }

        /** The stack as worn where it would be, with its linings. */
        public static Slot of(final ItemStack wearable) {
            return of(wearable, Armory.getXLining(wearable), Armory.getEquipSlot(wearable, false));
        }

        @Nullable
        public EquipmentSlot location() { return cell.location(); }

        /** Is it worn in the slot? */
        /** Where it is worn, or the given slot if it is not in one. */
        public EquipmentSlot location(final EquipmentSlot dflt) { final EquipmentSlot at = cell.location(); return at != null ? at : dflt; }

        public EquipmentCell cell() { return cell; }

        public Armory.XLining.FullDef linings() { return linings; }

        public Armory.XLining.Def lining(final Armory.XLining kind) { return linings.get(kind); }

        public Stream<Armory.XLining.Def> stream() { return linings.stream(); }

        public int contribution(final Armory.XLining kind) { return lining(kind).contribution(); }

        /** Is its lining of the kind at the most this cell takes? */
        public boolean maxedOut(final Armory.XLining kind) {
            final Armory.XLining.Def d = lining(kind);
            return !d.isEmpty() && kind.isMaxed(d.value(), cell);
        }

        /**
         * Chest and leg pieces are the large pieces.
         */
        public boolean isLargepiece() { return cell.isLargepiece(); }
    }

    /**
     * A lined stack and where it is worn.
     */
    public record LinedItem(ItemStack wearable, Slot slot) {
        public static LinedItem of(final ItemStack wearable) {
            return new LinedItem(wearable, Slot.of(wearable));
        }

        /** The same stack with its linings as given. */
        public LinedItem adjust(final Armory.XLining.FullDef linings) {
            return new LinedItem(wearable, Slot.of(slot.cell(), linings));
        }

        public Armory.XLining.Def lining(final Armory.XLining kind) { return slot.lining(kind); }

        public boolean maxedOut(final Armory.XLining kind) { return slot.maxedOut(kind); }
    }

    public final Armory.XLining id;
    public final HandlingInfo info;
    private final Map<Armory.XLining, LiningContext> others;
    private final List<LinedItem> items = new ArrayList<>();

    private LiningContext(final Armory.XLining id, final HandlingInfo info, final Map<Armory.XLining, LiningContext> others) {
        this.id = id;
        this.info = info;
        this.others = others;
    }

    /**
     * A context for the lining, among the contexts of the wearer's other linings.
     */
    public static LiningContext create(final Armory.XLining id, final HandlingInfo info, final Map<Armory.XLining, LiningContext> others) {
        return new LiningContext(id, info, others);
    }

    public LiningContext put(final ItemStack wearable, final Slot slot) {
        items.add(new LinedItem(wearable, slot));
        return this;
    }

    public Stream<LinedItem> get() { return items.stream(); }

    /** This kind's lining in the stack, or an empty one. */
    public Armory.XLining.Def get(final ItemStack wearable) {
        return get().filter(i -> i.wearable() == wearable).findFirst().map(i -> i.lining(id)).orElse(Armory.XLining.Def.EMPTY);
    }

    public Stream<LinedItem> largepieces() { return get().filter(i -> i.slot().isLargepiece()); }

    public boolean isCanceled() { return info.isCanceled(); }

    public void cancel() { info.cancel(); }

    public <T> Optional<T> eventOf(final Class<T> type) {
        return type.isInstance(info.event) ? Optional.of(type.cast(info.event)) : Optional.empty();
    }

    /** The event, as the type asked for (a wrong type fails). */
    public <T> T event(final Class<T> type) { return type.cast(info.event); }

    public Object event() { return info.event; }

    public LivingEntity wearer() { return info.event.getEntity(); }

    @Nullable
    public Player player() { return SharedGlue.getPlayerOrNull(wearer()); }

    public boolean isaServerWorld() { return SharedGlue.isaServerWorld(wearer()); }

    public float nextRandomF() { return wearer().m_217043_().m_188501_(); }

    /** The first lined stack. */
    public ItemStack item() { return items.isEmpty() ? ItemStack.f_41583_ : items.get(0).wearable(); }

    public Stream<ItemStack> items() { return get().map(LinedItem::wearable); }

    public Stream<Slot> slots() { return get().map(LinedItem::slot); }

    /** The slots worn in an armour slot. */
    public List<Slot> checked_slots() { return slots().filter(s -> s.location() != null).toList(); }

    public Stream<Slot> values(final Predicate<Slot> filter) { return slots().filter(filter); }

    public boolean exists(final Predicate<Slot> test) { return slots().anyMatch(test); }

    /** The slot whose place passes the test. */
    public Optional<Slot> slot(final Predicate<EquipmentSlot> where) {
        return slots().filter(s -> s.location() != null && where.test(s.location())).findFirst();
    }

    public Slot slotOrEmpty(final Predicate<EquipmentSlot> where) { return slot(where).orElse(Slot.EMPTY); }

    /** The first lined stack's slot (empty if none). */
    public Slot slot() { return items.isEmpty() ? Slot.EMPTY : items.get(0).slot(); }

    public Optional<LinedItem> lineditem(final EquipmentSlot where) {
        return get().filter(i -> i.slot().location() == where).findFirst();
    }

    /** Each armour slot's lined slot. */
    public EquipmentCell.Distribution<Slot> distribution() {
        final EquipmentCell.Distribution<Slot> d = EquipmentCell.Distribution.create();
        slots().filter(s -> s.location() != null).forEach(s -> d.set(s.location(), s));
        return d;
    }

    /** The first lined stack whose lining has the uses left. */
    @Nullable
    public LinedItem firstWithUsesLeft(final int uses) {
        return get().filter(i -> i.lining(id).usesLeft() >= uses).findFirst().orElse(null);
    }

    /**
     * Puts the changed lining into the lined stack (written to the stack when asked) and into this context.
     */
    public LinedItem change(final LinedItem item, final Armory.XLining.Def lining, final boolean write) {
        final Armory.XLining.FullDef linings = item.slot().linings().replace(lining);
        if (write) Armory.setXLining(item.wearable(), linings);
        final LinedItem changed = item.adjust(linings);
        final int at = items.indexOf(item);
        if (at >= 0) items.set(at, changed);
        return changed;
    }

    /** Each lined stack's contribution of this kind. */
    public IntStream contributions() { return get().mapToInt(i -> i.lining(id).contribution()); }

    public int sum() { return contributions().sum(); }

    public int contribution(final Armory.XLining kind) {
        final LiningContext c = kind == id ? this : others.get(kind);
        return c == null ? 0 : c.sum();
    }

    public int contribution() { return sum(); }

    /** Worn on all four armour pieces. */
    public boolean fullyEquipped() { return distribution().isFullBody(); }

    /** Worn on all four armour pieces, each at its most. */
    public boolean fullyEquippedStrict() { return fullyEquipped() && checked_slots().stream().allMatch(s -> s.maxedOut(id)); }

    /** The heaviest weight the lining has on the wearer. */
    public WeightCategory fullweight() {
        final WeightTotals totals = new WeightTotals();
        get().forEach(i -> id.behavior().addWeightModifiers(TraitContext.from(this, i.wearable(), player()), totals));
        return totals.heaviest();
    }

    /** The context of another kind of lining the wearer has on, or null. */
    @Nullable
    public LiningContext other(final Armory.XLining kind) { return others.get(kind); }

    /** The contexts of the wearer's other linings. */
    public Stream<LiningContext> others() { return others.values().stream().filter(c -> c != this); }

    @Override
    public String toString() { return "LiningContext[" + id + " x" + items.size() + "]"; }

    static <T> T require(final T t) { return Objects.requireNonNull(t); }
}
