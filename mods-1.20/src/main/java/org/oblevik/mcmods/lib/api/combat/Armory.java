package org.oblevik.mcmods.lib.api.combat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.ItemStacks;

/**
 * Armour linings, kept in a lined stack's data: a T-lining (a warming or cooling thickness, tag
 * "tlining") and up to three X-linings (inner, outer and cover layers, tag "xlining", each a
 * lining id and a value).
 */
public final class Armory {

    /**
     * A warming (positive) or cooling (negative) lining of one to three thicknesses.
     */
    public enum TLining {
        COOLEST(-3), COOLER(-2), COOL(-1), NONE(0), WARM(1), WARMER(2), WARMEST(3);

        private final int modifier;

        TLining(final int modifier) {
            this.modifier = modifier;
        }

        /**
         * Steps of temperature change: above zero warms, below cools.
         */
        public int getModifier() {
            return modifier;
        }

        static TLining of(final int modifier) {
            for (final TLining t : values())
                if (t.modifier == modifier) return t;
            return NONE;
        }
    }

    /**
     * A kind of special lining, known by its id. What a lining does is its behaviours'.
     */
    public static class XLining {

        public enum Layer { INNER, OUTER, BOTH, COVER }

        /**
         * What a lining does when it is put in or taken out, and while it is worn.
         */
        public interface Behavior {
            default void onAddedTo(final ItemStack lined) { }

            default void onRemovedFrom(final ItemStack lined, final ItemStack out) { }

            default void onTickLate(final LiningContext c) { }

            default void onAttacked(final LiningContext c) { }

            /**
             * Would the behaviour leave the lined stack as it is?
             */
            default boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) { return true; }
        }

        private static final Map<String, XLining> KNOWN = new LinkedHashMap<>();

        public static final XLining NONE = new XLining("NONE", 0, Layer.BOTH);
        public static final XLining TEMPERATURE_REGULATOR = new XLining("TEMPERATURE_REGULATOR", 1, Layer.INNER);
        public static final XLining ANTIBURN_SHIELD = new XLining("ANTIBURN_SHIELD", 3, Layer.OUTER);
        public static final XLining ANTIFREEZE_SHIELD = new XLining("ANTIFREEZE_SHIELD", 3, Layer.OUTER);
        public static final XLining ANTIBLAST_SHIELD = new XLining("ANTIBLAST_SHIELD", 3, Layer.OUTER);
        public static final XLining DRYSUIT = new XLining("DRYSUIT", 3, Layer.BOTH);
        public static final XLining WETSUIT = new XLining("WETSUIT", 3, Layer.INNER);

        private final String name;
        private final int limit;
        private final Layer layer;
        private final List<Behavior> behaviors = new ArrayList<>();
        private final Behavior chain = new Behavior() {
            @Override
            public void onAddedTo(final ItemStack lined) { behaviors.forEach(b -> b.onAddedTo(lined)); }

            @Override
            public void onRemovedFrom(final ItemStack lined, final ItemStack out) { behaviors.forEach(b -> b.onRemovedFrom(lined, out)); }

            @Override
            public void onTickLate(final LiningContext c) { behaviors.forEach(b -> b.onTickLate(c)); }

            @Override
            public void onAttacked(final LiningContext c) { behaviors.forEach(b -> b.onAttacked(c)); }

            @Override
            public boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) {
                return behaviors.stream().allMatch(b -> b.isUnaltered(lined, slot));
            }
        };

        public XLining(final String name, final int limit, final Layer layer) {
            this.name = name;
            this.limit = limit;
            this.layer = layer;
            KNOWN.put(name, this);
        }

        /**
         * Every behaviour added to this lining, called in the order they were added.
         */
        public Behavior behavior() { return chain; }

        /**
         * Adds what a plugin's mod does for the lining to what it already does.
         */
        public static void addBehavior(final XLining lining, final Behavior behavior) {
            lining.behaviors.add(behavior);
        }

        public static XLining findOrNone(final String name) {
            return KNOWN.getOrDefault(name, NONE);
        }

        @Override
        public String toString() { return name; }

        /**
         * One lining in a layer of a lined stack, and its value.
         */
        public static class Def {
            public static final Def EMPTY = new Def(NONE, 0);

            public final XLining type;
            public final int value;

            public Def(final XLining type, final int value) {
                this.type = type;
                this.value = value;
            }

            public XLining type() { return type; }

            public boolean isEmpty() { return type == NONE; }

            /**
             * What the lining adds to its kind's effect: its value.
             */
            public int contribution() { return isEmpty() ? 0 : value; }

            static Def read(final CompoundTag tag) {
                return tag.m_128456_() ? EMPTY : new Def(findOrNone(tag.m_128461_("id")), tag.m_128451_("value"));
            }
        }

        /**
         * The inner and outer layers of a lined stack.
         */
        public static class PairDef {
            public final Def inner;
            public final Def outer;

            PairDef(final Def inner, final Def outer) {
                this.inner = inner;
                this.outer = outer;
            }

            public Stream<Def> stream() {
                return Stream.of(inner, outer).filter(d -> !d.isEmpty());
            }

            /**
             * The layer holding the lining, or an empty one.
             */
            public Def get(final XLining lining) {
                return stream().filter(d -> d.type == lining).findFirst().orElse(Def.EMPTY);
            }

            public boolean hasStrict(final XLining lining) {
                return !get(lining).isEmpty();
            }
        }

        /**
         * All three layers of a lined stack: inner, outer and cover.
         */
        public static class FullDef extends PairDef {
            public static final FullDef EMPTY = new FullDef(Def.EMPTY, Def.EMPTY, Def.EMPTY);

            public final Def cover;

            FullDef(final Def inner, final Def outer, final Def cover) {
                super(inner, outer);
                this.cover = cover;
            }

            @Override
            public Stream<Def> stream() {
                return Stream.of(inner, outer, cover).filter(d -> !d.isEmpty());
            }
        }
    }

    /**
     * The slot the stack is worn in; with {@code strict}, only an armour slot, else null.
     */
    @Nullable
    public static EquipmentSlot getEquipSlot(final ItemStack stack, final boolean strict) {
        final EquipmentSlot slot = LivingEntity.m_147233_(stack);
        return (strict && slot.m_20743_() != EquipmentSlot.Type.ARMOR) ? null : slot;
    }

    private static boolean readable(final ItemStack stack, final boolean strict) {
        return !ItemStacks.shouldIgnore(stack) && stack.m_41783_() != null && (!strict || getEquipSlot(stack, true) != null);
    }

    /**
     * The stack's T-lining; with {@code strict}, only an armour piece's.
     */
    public static TLining getTLining(final ItemStack stack, final boolean strict) {
        return readable(stack, strict) ? TLining.of(stack.m_41783_().m_128451_("tlining")) : TLining.NONE;
    }

    public static XLining.FullDef getXLining(final ItemStack stack) {
        return getXLining(stack, false);
    }

    /**
     * The stack's X-linings; with {@code strict}, only an armour piece's.
     */
    public static XLining.FullDef getXLining(final ItemStack stack, final boolean strict) {
        if (!readable(stack, strict) || !stack.m_41783_().m_128441_("xlining")) return XLining.FullDef.EMPTY;
        final CompoundTag tag = stack.m_41783_().m_128469_("xlining");
        return new XLining.FullDef(XLining.Def.read(tag.m_128469_("inner")), XLining.Def.read(tag.m_128469_("outer")),
                                   XLining.Def.read(tag.m_128469_("cover")));
    }

    public static Stream<XLining.Def> getXLinings(final ItemStack stack, final boolean strict) {
        return getXLining(stack, strict).stream();
    }

    public static boolean hasXLining(final XLining lining, final ItemStack stack, final boolean strict) {
        return getXLining(stack, strict).hasStrict(lining);
    }

    private Armory() { }
}
