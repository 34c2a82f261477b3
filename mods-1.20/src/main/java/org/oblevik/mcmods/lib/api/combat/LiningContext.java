package org.oblevik.mcmods.lib.api.combat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * One kind of lining as worn by one wearer during one event: the lined items that carry it, and
 * the event.
 */
public final class LiningContext {

    /**
     * Where a lined item is worn, and its linings.
     */
    public static final class Slot {
        private final EquipmentSlot location;
        private final Armory.XLining.FullDef linings;

        private Slot(final EquipmentSlot location, final Armory.XLining.FullDef linings) {
            this.location = location;
            this.linings = linings;
        }

        public static Slot of(final ItemStack wearable, final Armory.XLining.FullDef linings, final EquipmentSlot location) {
            return new Slot(location, linings);
        }

        public EquipmentSlot location() { return location; }

        public Armory.XLining.FullDef linings() { return linings; }

        /**
         * Chest and leg pieces are the large pieces.
         */
        public boolean isLargepiece() { return location == EquipmentSlot.CHEST || location == EquipmentSlot.LEGS; }
    }

    public record LinedItem(ItemStack wearable, Slot slot) { }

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

    public Stream<LinedItem> largepieces() { return get().filter(i -> i.slot().isLargepiece()); }

    public boolean isCanceled() { return info.isCanceled(); }

    public void cancel() { info.cancel(); }

    public <T> Optional<T> eventOf(final Class<T> type) {
        return type.isInstance(info.event) ? Optional.of(type.cast(info.event)) : Optional.empty();
    }
}
