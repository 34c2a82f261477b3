package org.oblevik.mcmods.lib.api.combat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;

import com.google.common.collect.Multimap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.Relationship;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.capability.QualityGrade;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * Armour linings, kept in a lined stack's data: a T-lining (a warming or cooling thickness, tag
 * "tlining") and up to three X-linings (inner, outer and cover layers, tag "xlining", each a
 * lining id, a value and, for linings that keep some, data).
 */
public final class Armory {

    /**
     * The library's item and damage tags for armour (data/carrots/tags).
     */
    public static final class Tags {
        public static final TagKey<Item> ARMOR = RID.Tags.forItems(LibInfo.rstring("armor"));
        public static final TagKey<Item> HELMETS = RID.Tags.forItems(LibInfo.rstring("armor/helmets"));
        public static final TagKey<Item> CHESTPLATES = RID.Tags.forItems(LibInfo.rstring("armor/chestplates"));
        public static final TagKey<Item> LEGGINGS = RID.Tags.forItems(LibInfo.rstring("armor/leggings"));
        public static final TagKey<Item> BOOTS = RID.Tags.forItems(LibInfo.rstring("armor/boots"));
        public static final TagKey<Item> GLOVES = RID.Tags.forItems(LibInfo.rstring("armor/gloves"));
        /** Gold or gold-like armour, which piglins like. */
        public static final TagKey<Item> OOOHSHINY_ARMOR = RID.Tags.forItems(LibInfo.rstring("armor/ooohshiny"));
        public static final TagKey<DamageType> MAGICK_RELATED_DAMAGE = TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, LibInfo.r("magick_related"));

        private Tags() { }
    }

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

        /** The same as getModifier: the signed steps. */
        public int getOffsetModifier() {
            return modifier;
        }

        /** Warming (1), cooling (-1) or neither (0). */
        public int getDirection() {
            return Integer.signum(modifier);
        }

        /** How many layers thick, warm or cool. */
        public int getThickness() {
            return Math.abs(modifier);
        }

        public boolean isEmpty() {
            return this == NONE;
        }

        /**
         * One step warmer (positive) or cooler (negative); past the thickest it stays.
         */
        public TLining adjust(final int steps) {
            return of(Math.max(COOLEST.modifier, Math.min(WARMEST.modifier, modifier + steps)));
        }

        static TLining of(final int modifier) {
            for (final TLining t : values())
                if (t.modifier == modifier) return t;
            return NONE;
        }

        public static TLining findOrNone(@Nullable final String name) {
            final TLining t = SharedGlue.fromEString(name, values());
            return t == null ? NONE : t;
        }

        /**
         * Only armour worn in an armour slot takes a T-lining.
         */
        public static boolean canApply(final Item item) {
            return getEquipSlot(new ItemStack(item), true) != null;
        }

        /**
         * A tip line for the lining on the stack.
         */
        public static void addTip(final ItemStack stack, @Nullable final LivingEntity on, final TLining lining, final boolean full,
                                  final Consumer<Component> tips) {
            if (lining.isEmpty()) return;
            tips.accept(Strings.translatable("tooltip.carrots.tlining." + (lining.getDirection() > 0 ? "warm" : "cool"), Strings.romanNumeralify(lining.getThickness()))
                    .m_130940_(lining.getDirection() > 0 ? ChatFormatting.GOLD : ChatFormatting.AQUA));
        }
    }

    /**
     * Items that are linings: a T-lining thickness, or a kind of X-lining.
     */
    public static final class WearableLining {
        public enum LiningType { T, X }

        /**
         * A lining item, and what it may be put into.
         */
        public interface ILiningItem {
            LiningType getLiningType();

            /** The kind of X-lining this stack is; none for a T-lining. */
            XLining getLiningId(ItemStack stack);

            /** May it be put into armour worn in the slot? */
            boolean allowedIn(EquipmentSlot slot, ItemStack liner);

            /** May it be put into this armour piece? */
            boolean allowedOn(ItemStack armor, ItemStack liner);

            boolean isAlterable(ItemStack liner, Alteration what);

            /** Does it come back out (stripped, recycled) for the reason given? */
            boolean isReturnable(ItemStack liner, String why);

            /** The slot and stack it is meant for. */
            EquipmentCell preferredCell(ItemStack liner);
        }

        private WearableLining() { }
    }

    /**
     * A kind of special lining, known by its id. What a lining does is its behaviours'.
     */
    public static class XLining {

        /**
         * Where in a lined piece a lining goes: the inner or outer layer (or either), or the cover.
         */
        public enum Layer {
            INNER, OUTER, BOTH, COVER;

            private static final Layer[] _VALUES = values();
            private static final String NBT_LAYER = "layer";

            public String id() { return name().toLowerCase(Locale.ROOT); }

            /** The layer as an item model property value. */
            public float propertyValue() { return ordinal(); }

            /** May a lining of this layer go into the given layer? */
            public boolean isCompatible(@Nullable final Layer into) {
                return into == null || this == into || (this == BOTH && into != COVER) || (into == BOTH && this != COVER);
            }

            /** Is it one layer (not either, not none)? */
            public static boolean isSpecific(@Nullable final Layer layer) { return layer != null && layer != BOTH; }

            @Nullable
            public static Layer fromLString(@Nullable final String s) { return SharedGlue.fromEString(s, _VALUES); }

            @Nullable
            public static Layer valueOf(final int ordinal) { return ordinal < 0 || ordinal >= _VALUES.length ? null : _VALUES[ordinal]; }

            /** The layer a tool starts at. */
            public static Layer startValue() { return INNER; }

            /** The next layer a tool steps to: inner, outer, cover, then inner again. */
            public static Layer rotate(@Nullable final Layer layer) {
                return layer == null ? startValue() : switch (layer) {
                case INNER -> OUTER;
                case OUTER -> COVER;
                default -> INNER;
                };
            }

            /** The layer kept in the stack's data, or the default. */
            public static Layer read(final ItemStack stack, @Nullable final Layer dflt) {
                final Layer l = ItemStacks.hasData(stack, NBT_LAYER, 3) ? valueOf(ItemStacks.getInt(stack, NBT_LAYER)) : null;
                return l != null ? l : dflt;
            }

            public static void write(final ItemStack stack, final Layer layer) {
                ItemStacks.setInt(stack, NBT_LAYER, layer.ordinal());
            }
        }

        /**
         * What a lining does when it is put in or taken out, while it is worn, and what it adds to its wearer.
         */
        public interface Behavior {
            default void finishInit() { }

            default boolean isEnabled() { return true; }

            /** May the liner go into the lined piece (with the other lining, when given)? */
            default boolean isCompatibleWith(final TraitContext lined, final ItemStack liner, @Nullable final TraitContext other) { return true; }

            default boolean hasCharacteristic(final NamedCharacteristic wut, final TraitContext c, final boolean dflt) { return dflt; }

            default void onAddedTo(final ItemStack lined) { }

            default void onRemovedFrom(final ItemStack lined, final ItemStack out) { }

            /**
             * Would the behaviour leave the lined stack as it is?
             */
            default boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) { return true; }

            default void onWearerArrive(final LiningContext c) { }

            default void onWearerDepart(final LiningContext c) { }

            default void onEquipped(final LiningContext c) { }

            default void onUnequipped(final LiningContext c) { }

            default void onTickEarly(final LiningContext c) { }

            default void onTickLate(final LiningContext c) { }

            default void onPreapplyEffect(final LiningContext c) { }

            default void onAttacked(final LiningContext c) { }

            default void onHurtEarly(final LiningContext c) { }

            default void onHurtLate(final LiningContext c) { }

            default void onEnvironVs(final LiningContext c) { }

            default void onCustomEvent(final LiningContext c) { }

            /** Runs the action when the context's event is of the type. */
            default <T> void onEvent(final LiningContext c, final Class<T> eventType, final Consumer<LiningContext> run) {
                if (eventType.isInstance(c.info.event)) run.accept(c);
            }

            /** Another stack was clicked onto the lined piece; true when the lining took it. */
            default boolean onStackedOn(final TraitContext c, final ItemStack by) { return false; }

            default void addModifiers(final TraitContext c, final BiConsumer<Attribute, AttributeModifier> bag) { }

            default void addTip(final ItemStack wearable, @Nullable final LivingEntity on, final TraitContext c, final boolean full, final Consumer<Component> tips) { }

            default void addWeightModifiers(final TraitContext c, final WeightTotals totals) { }

            default void addEnchantmentModifier(final TraitContext c, final Enchantment e, final Count level) { }

            /** Does the lining count as the enchantment (adding to its level)? (no by default) */
            default boolean asIf(final Enchantment e) { return false; }

            /** Steps of temperature change the lining gives. */
            default int temperatureModifier(final TraitContext c) { return 0; }
        }

        private static final Map<String, XLining> KNOWN = new LinkedHashMap<>();
        private static final Map<XLining, ModIntegration> CONTROLLERS = new LinkedHashMap<>();

        public static final XLining NONE = new XLining("NONE", 0, Layer.BOTH);
        public static final XLining CLING_WRAP = new XLining("CLING_WRAP", 0, Layer.INNER);
        public static final XLining TEMPERATURE_REGULATOR = new XLining("TEMPERATURE_REGULATOR", 1, Layer.INNER);
        public static final XLining ANTIBURN_SHIELD = new XLining("ANTIBURN_SHIELD", 3, Layer.OUTER);
        public static final XLining ANTIFREEZE_SHIELD = new XLining("ANTIFREEZE_SHIELD", 3, Layer.OUTER);
        public static final XLining ANTIBLAST_SHIELD = new XLining("ANTIBLAST_SHIELD", 3, Layer.OUTER);
        public static final XLining DRYSUIT = new XLining("DRYSUIT", 3, Layer.BOTH);
        public static final XLining WETSUIT = new XLining("WETSUIT", 3, Layer.INNER);
        public static final XLining LUCKY_LINER = new XLining("LUCKY_LINER", 3, Layer.INNER);
        public static final XLining HAPPYJOY_LINER = new XLining("HAPPYJOY_LINER", 0, Layer.INNER);
        public static final XLining ENCHANTMENT_POCKET = new XLining("ENCHANTMENT_POCKET", 0, 0, Layer.BOTH, true);
        public static final XLining SHOCK_ABSORBER = new XLining("SHOCK_ABSORBER", 3, Layer.OUTER);
        public static final XLining PADDING = new XLining("PADDING", 3, Layer.INNER);
        public static final XLining ANTI_FRICTION = new XLining("ANTI_FRICTION", 3, Layer.COVER);
        public static final XLining CAMOUFLAGE_COVER = new XLining("CAMOUFLAGE_COVER", 0, Layer.COVER);
        public static final XLining BETHEBEE_LINER = new XLining("BETHEBEE_LINER", 0, Layer.INNER);
        public static final XLining MIDAS_MEMBRANE = new XLining("MIDAS_MEMBRANE", 3, Layer.INNER);
        public static final XLining MIDAS_SKIN = new XLining("MIDAS_SKIN", 0, Layer.COVER);
        public static final XLining ENERGY_DEFLECTOR = new XLining("ENERGY_DEFLECTOR", 0, Layer.COVER);
        public static final XLining PHOTOSYNTHETIC = new XLining("PHOTOSYNTHETIC", 0, Layer.COVER);

        /** No lining, as a layer's content. */
        public static final Def EMPTY_SINGLE = new Def(NONE, 0);

        private final String name;
        private final int defaultValue;
        private final int limit;
        private final Layer layer;
        private final boolean dataful;
        private final List<Behavior> behaviors = new ArrayList<>();
        private final Behavior chain = new Behavior() {
            @Override
            public void finishInit() { behaviors.forEach(Behavior::finishInit); }

            @Override
            public boolean isEnabled() { return behaviors.isEmpty() || behaviors.get(0).isEnabled(); }

            @Override
            public boolean isCompatibleWith(final TraitContext lined, final ItemStack liner, @Nullable final TraitContext other) {
                return behaviors.stream().allMatch(b -> b.isCompatibleWith(lined, liner, other));
            }

            @Override
            public boolean hasCharacteristic(final NamedCharacteristic wut, final TraitContext c, final boolean dflt) {
                return behaviors.isEmpty() ? dflt : behaviors.stream().anyMatch(b -> b.hasCharacteristic(wut, c, dflt));
            }

            @Override
            public void onAddedTo(final ItemStack lined) { behaviors.forEach(b -> b.onAddedTo(lined)); }

            @Override
            public void onRemovedFrom(final ItemStack lined, final ItemStack out) { behaviors.forEach(b -> b.onRemovedFrom(lined, out)); }

            @Override
            public boolean isUnaltered(final ItemStack lined, final LiningContext.Slot slot) {
                return behaviors.stream().allMatch(b -> b.isUnaltered(lined, slot));
            }

            @Override
            public void onWearerArrive(final LiningContext c) { behaviors.forEach(b -> b.onWearerArrive(c)); }

            @Override
            public void onWearerDepart(final LiningContext c) { behaviors.forEach(b -> b.onWearerDepart(c)); }

            @Override
            public void onEquipped(final LiningContext c) { behaviors.forEach(b -> b.onEquipped(c)); }

            @Override
            public void onUnequipped(final LiningContext c) { behaviors.forEach(b -> b.onUnequipped(c)); }

            @Override
            public void onTickEarly(final LiningContext c) { behaviors.forEach(b -> b.onTickEarly(c)); }

            @Override
            public void onTickLate(final LiningContext c) { behaviors.forEach(b -> b.onTickLate(c)); }

            @Override
            public void onPreapplyEffect(final LiningContext c) { behaviors.forEach(b -> b.onPreapplyEffect(c)); }

            @Override
            public void onAttacked(final LiningContext c) { behaviors.forEach(b -> b.onAttacked(c)); }

            @Override
            public void onHurtEarly(final LiningContext c) { behaviors.forEach(b -> b.onHurtEarly(c)); }

            @Override
            public void onHurtLate(final LiningContext c) { behaviors.forEach(b -> b.onHurtLate(c)); }

            @Override
            public void onEnvironVs(final LiningContext c) { behaviors.forEach(b -> b.onEnvironVs(c)); }

            @Override
            public void onCustomEvent(final LiningContext c) { behaviors.forEach(b -> b.onCustomEvent(c)); }

            @Override
            public <T> void onEvent(final LiningContext c, final Class<T> eventType, final Consumer<LiningContext> run) {
                if (eventType.isInstance(c.info.event)) run.accept(c);
            }

            @Override
            public boolean onStackedOn(final TraitContext c, final ItemStack by) {
                boolean took = false;
                for (final Behavior b : behaviors) took |= b.onStackedOn(c, by);
                return took;
            }

            @Override
            public void addModifiers(final TraitContext c, final BiConsumer<Attribute, AttributeModifier> bag) { behaviors.forEach(b -> b.addModifiers(c, bag)); }

            @Override
            public void addTip(final ItemStack wearable, @Nullable final LivingEntity on, final TraitContext c, final boolean full, final Consumer<Component> tips) {
                behaviors.forEach(b -> b.addTip(wearable, on, c, full, tips));
            }

            @Override
            public void addWeightModifiers(final TraitContext c, final WeightTotals totals) { behaviors.forEach(b -> b.addWeightModifiers(c, totals)); }

            @Override
            public void addEnchantmentModifier(final TraitContext c, final Enchantment e, final Count level) { behaviors.forEach(b -> b.addEnchantmentModifier(c, e, level)); }

            @Override
            public int temperatureModifier(final TraitContext c) { return behaviors.stream().mapToInt(b -> b.temperatureModifier(c)).sum(); }
        };

        /**
         * A kind whose value runs from 1 to the limit (none when the limit is 0).
         */
        public XLining(final String name, final int limit, final Layer layer) {
            this(name, limit > 0 ? 1 : 0, limit, layer, false);
        }

        /**
         * A kind with its starting value and limit; a dataful kind keeps data with each lining.
         */
        public XLining(final String name, final int defaultValue, final int limit, final Layer layer, final boolean dataful) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.limit = limit;
            this.layer = layer;
            this.dataful = dataful;
            KNOWN.put(name, this);
        }

        /** The id, as kept in data. */
        public String name() { return name; }

        /** The id in lower case, as used in texts and data keys. */
        public String id() { return name.toLowerCase(Locale.ROOT); }

        public Layer layer() { return layer; }

        public boolean isCover() { return layer == Layer.COVER; }

        public boolean isEmpty() { return this == NONE; }

        /** The stand-in for every kind (the empty one), as some rules take it. */
        public boolean isAll() { return this == NONE; }

        public boolean hasValues() { return limit > 0; }

        /** Can linings of this kind stack in one layer (their values adding up)? */
        public boolean isDivisible() { return hasValues() && !dataful; }

        public int defaultValue() { return defaultValue; }

        public int getValueLimit() { return limit; }

        /** The value limit for a lining worn in the cell. */
        public int getValueLimit(final EquipmentCell cell) { return getValueLimit(); }

        public boolean isMaxed(final int value, final EquipmentCell cell) { return !hasValues() || value >= getValueLimit(cell); }

        /** Will this kind not go into the item? Items named in the data tag "carrots:deny/<id>" are denied. */
        public boolean deny(final Item item) {
            return RID.isIn(item, RID.Tags.forItems(LibInfo.rstring("deny/" + id())));
        }

        /** Does the damage belong to this kind's protection (its damage tag "carrots:<id>")? */
        public boolean recognizes(final DamageSource dmg) {
            return dmg.m_269533_(TagKey.create(ForgeRegistries.Keys.DAMAGE_TYPES, LibInfo.r(id())));
        }

        /** A tip line for this kind on the stack, then its behaviours' own. */
        public void addTip(final ItemStack lined, @Nullable final LivingEntity on, final TraitContext c, final boolean full, final Consumer<Component> tips) {
            behavior().addTip(lined, on, c, full, tips);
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

        /**
         * The mod that owns a kind sets what it does; when asked, the behaviour also listens to
         * game events itself (the mod registers it).
         */
        public static void addController(final ModIntegration owner, final XLining lining, final Behavior controller, final boolean listen) {
            Validate.isTrue(!CONTROLLERS.containsKey(lining), "Lining %s already has a controller", lining);
            CONTROLLERS.put(lining, owner);
            lining.behaviors.add(0, controller);
            LibInfo.LOG.info("Lining behaviour {} of {} installed{}", lining.id(), owner.modid(), listen ? " (listening)" : "");
        }

        /** The kinds whose owning mod installed a controller, and the owner. */
        public static Map<XLining, ModIntegration> controllers() { return java.util.Collections.unmodifiableMap(CONTROLLERS); }

        public static XLining findOrNone(@Nullable final String name) {
            return name == null ? NONE : KNOWN.getOrDefault(name.toUpperCase(Locale.ROOT), NONE);
        }

        public static boolean isDefined(@Nullable final XLining lining) { return lining != null && lining != NONE; }

        /** The kind, or a failure naming what needed it. */
        public static XLining notUndefined(@Nullable final XLining lining, final String what) {
            Validate.isTrue(isDefined(lining), "Undefined lining for %s", what);
            return lining;
        }

        @Override
        public String toString() { return name; }

        /**
         * One lining in a layer of a lined stack: its kind, its value and (for some) its data.
         */
        public static class Def {
            public static final Def EMPTY = new Def(NONE, 0);
            private static final String NBT_ID = "id", NBT_VALUE = "value", NBT_DATA = "data";

            public final XLining type;
            public final int value;
            @Nullable
            private final CompoundTag data;

            public Def(final XLining type) {
                this(type, type.defaultValue());
            }

            public Def(final XLining type, final int value) {
                this(type, value, null);
            }

            public Def(final XLining type, final int value, @Nullable final CompoundTag data) {
                this.type = Objects.requireNonNull(type);
                this.value = value;
                this.data = data == null || data.m_128456_() ? null : data;
            }

            public XLining type() { return type; }

            public int value() { return value; }

            public boolean isEmpty() { return type == NONE; }

            /** Does it keep data? */
            public boolean complex() { return data != null; }

            /** Its data; an empty one (not kept) when it has none. */
            public CompoundTag data() { return data != null ? data : new CompoundTag(); }

            /** Its data, made when it has none: change it, then {@link #adjust(CompoundTag)}. */
            public CompoundTag dataOrCreate() { return data != null ? data : new CompoundTag(); }

            public boolean hasData(final String key, final int type) { return data != null && data.m_128425_(key, type); }

            public boolean boolValue(final String key, final boolean dflt) { return hasData(key, 1) ? data.m_128471_(key) : dflt; }

            public int intValue(final String key, final int dflt) { return hasData(key, 99) ? data.m_128451_(key) : dflt; }

            public int intValue() { return value; }

            /** What the lining adds to its kind's effect: its value (or 1 for a kind without values). */
            public int contribution() { return isEmpty() ? 0 : type.hasValues() ? value : 1; }

            public boolean maxedOut() { return type.hasValues() && value >= type.getValueLimit(); }

            /** Is the value at the most the cell takes (a smaller piece may take less)? */
            public boolean maxedOut(final EquipmentCell cell) { return !isEmpty() && type.isMaxed(value, cell); }

            /** Ticks of cooldown it keeps. */
            public int cooldown() { return intValue("cooldown", 0); }

            /** Switched off (its "disabled" flag). */
            public boolean isSuspended() { return boolValue("disabled", false); }

            @Nullable
            public QualityGrade qgrade() { return QualityGrade.getOrNull(data); }

            public boolean is(@Nullable final QualityGrade grade) { return grade != null && grade == qgrade(); }

            public boolean is(@Nullable final XLining kind) { return type == kind; }

            /** Uses it has left. */
            public int usesLeft() { return intValue("uses", 0); }

            /** Its weight, as kept in its data ("weight"); unknown when none is kept (its kind's profile then decides). */
            public WeightCategory weight() {
                final WeightCategory w = WeightCategory.fromLString(data().m_128461_("weight"));
                return w != null ? w : WeightCategory.UNKNOWN;
            }

            /** Warming (1) or cooling (-1) setting, kept as "direction". */
            public int getDirection() { return Integer.signum(intValue("direction", 0)); }

            public Behavior behavior() { return type.behavior(); }

            /** Does the lining count as the enchantment? */
            public boolean asIf(final Enchantment e) { return !isEmpty() && behavior().asIf(e); }

            /** The thing named by the id kept under the key, looked up by the function; null for none. */
            @Nullable
            public Object resource(final String key, final Function<String, ?> lookup) {
                return hasData(key, 8) ? lookup.apply(data.m_128461_(key)) : null;
            }

            @Nullable
            public Association association(final Association.NBTKey key) {
                return data == null ? null : Instructions.getAssociation(data, key);
            }

            /** Does it belong to the entity, or to no one? */
            public boolean isOwnerOrUnowned(final ServerLevel level, final LivingEntity entity) {
                final Association owner = association(Association.NBTKey.OWNER);
                return owner == null || owner.id.equals(entity.m_20148_().toString());
            }

            /** The same lining with the data. */
            public Def adjust(@Nullable final CompoundTag newdata) { return new Def(type, value, newdata); }

            /** The same lining with the value. */
            public Def adjust(final int newvalue) { return new Def(type, newvalue, data); }

            /** The same kind as held in the linings (its layer there), or this when they hold none. */
            public Def adjust(final FullDef in) {
                final Def there = in.get(type);
                return there.isEmpty() ? this : there;
            }

            CompoundTag save() {
                final CompoundTag tag = new CompoundTag();
                if (isEmpty()) return tag;
                tag.m_128359_(NBT_ID, type.name());
                tag.m_128405_(NBT_VALUE, value);
                if (data != null) tag.m_128365_(NBT_DATA, data.m_6426_());
                return tag;
            }

            static Def read(final CompoundTag tag) {
                return tag.m_128456_() ? EMPTY : new Def(findOrNone(tag.m_128461_(NBT_ID)), tag.m_128451_(NBT_VALUE),
                        tag.m_128441_(NBT_DATA) ? tag.m_128469_(NBT_DATA).m_6426_() : null);
            }

            public void write(final FriendlyByteBuf to) {
                to.m_130070_(type.name());
                to.m_130130_(value);
                to.m_130079_(data);
            }

            public static Def read(final FriendlyByteBuf from) {
                final XLining type = findOrNone(from.m_130277_());
                final int value = from.m_130242_();
                return new Def(type, value, from.m_130260_());
            }

            /** The data key of a lining's sharing relationship. */
            public static final String NBT_RELATIONSHIP = "relationship";

            /** The relationship of the ordinal (the default if there is none such). */
            @Nullable
            public static Relationship decode(final int ordinal, @Nullable final Relationship dflt) {
                final Relationship[] all = Relationship.values();
                return ordinal < 0 || ordinal >= all.length ? dflt : all[ordinal];
            }

            /** The relationship kept in the lining data (the default if none is kept). */
            @Nullable
            public static Relationship decode(@Nullable final CompoundTag data, @Nullable final Relationship dflt) {
                if (data == null || !data.m_128425_(NBT_RELATIONSHIP, 99)) return dflt;
                return decode(data.m_128451_(NBT_RELATIONSHIP), dflt);
            }

            /** Keeps the relationship in the lining data (a null one is removed). */
            public static CompoundTag encode(final CompoundTag data, @Nullable final Relationship how) {
                if (how == null) data.m_128473_(NBT_RELATIONSHIP);
                else data.m_128405_(NBT_RELATIONSHIP, how.ordinal());
                return data;
            }

            @Override
            public boolean equals(final Object o) {
                return o instanceof Def d && d.type == type && d.value == value && Objects.equals(d.data, data);
            }

            @Override
            public int hashCode() { return Objects.hash(type, value); }

            @Override
            public String toString() { return isEmpty() ? "-" : type.name() + "(" + value + (data != null ? ", " + data : "") + ")"; }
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

            public FullDef(final Def inner, final Def outer, final Def cover) {
                super(inner, outer);
                this.cover = cover;
            }

            @Override
            public Stream<Def> stream() {
                return Stream.of(inner, outer, cover).filter(d -> !d.isEmpty());
            }

            public boolean isEmpty() { return inner.isEmpty() && outer.isEmpty() && cover.isEmpty(); }

            /** How many layers hold a lining. */
            public int count() { return (int) stream().count(); }

            public boolean has(final XLining lining) { return hasStrict(lining); }

            /** The lining in the layer (either layer for BOTH: inner first). */
            public Def get(final Layer layer) {
                return switch (layer) {
                case INNER -> inner;
                case OUTER -> outer;
                case COVER -> cover;
                case BOTH -> !inner.isEmpty() ? inner : outer;
                };
            }

            /** The layer a lining is in, or null. */
            @Nullable
            public Layer layer(final Def lining) {
                if (!lining.isEmpty()) {
                    if (inner.type == lining.type) return Layer.INNER;
                    if (outer.type == lining.type) return Layer.OUTER;
                    if (cover.type == lining.type) return Layer.COVER;
                }
                return null;
            }

            /** Can every lining held go into the item? */
            public boolean canApply(final Item item) {
                return stream().noneMatch(d -> d.type.deny(item));
            }

            /** Hands each lining held (inner, outer, cover) to the consumer. */
            public void scan(final Consumer<Def> each) { stream().forEach(each); }

            private FullDef with(final Layer layer, final Def d) {
                return switch (layer) {
                case INNER -> new FullDef(d, outer, cover);
                case OUTER -> new FullDef(inner, d, cover);
                case COVER -> new FullDef(inner, outer, d);
                case BOTH -> throw new IllegalArgumentException("Not one layer");
                };
            }

            private static Def stacked(final Def there, final Def added) {
                if (there.isEmpty()) return added;
                final int value = Math.min(there.value + added.value, there.type.getValueLimit());
                final CompoundTag data = added.complex() ? added.data() : there.complex() ? there.data() : null;
                return new Def(there.type, value, data);
            }

            /**
             * The linings with one more: stacked onto a lining of its kind, else put into a free
             * layer of its own (inner before outer for either); unchanged when there is no room.
             */
            public FullDef merge(final Def added) {
                if (added.isEmpty()) return this;
                if (added.type.isCover())
                    return cover.isEmpty() || cover.type == added.type ? with(Layer.COVER, stacked(cover, added)) : this;
                if (inner.type == added.type) return with(Layer.INNER, stacked(inner, added));
                if (outer.type == added.type) return with(Layer.OUTER, stacked(outer, added));
                final Layer l = added.type.layer();
                if ((l == Layer.INNER || l == Layer.BOTH) && inner.isEmpty()) return with(Layer.INNER, added);
                if ((l == Layer.OUTER || l == Layer.BOTH) && outer.isEmpty()) return with(Layer.OUTER, added);
                return this;
            }

            /**
             * The linings with one more put into (or stacked onto) the given layer.
             */
            public FullDef merge(final Def added, final Layer where) {
                if (!Layer.isSpecific(where)) return merge(added);
                final Def there = get(where);
                if (!there.isEmpty() && there.type != added.type) return this;
                return with(where, stacked(there, added));
            }

            /** The lining of the same kind swapped for the given one. */
            public FullDef replace(final Def d) {
                final Layer l = layer(d);
                return l == null ? this : with(l, d);
            }

            /**
             * The linings without the kind (all of it, or one value of it unless asked for all).
             */
            public FullDef strip(final XLining kind, final boolean all) {
                final Def there = get(kind);
                final Layer l = layer(there);
                if (l == null) return this;
                return with(l, all || !kind.isDivisible() || there.value <= 1 ? Def.EMPTY : there.adjust(there.value - 1));
            }

            CompoundTag save() {
                final CompoundTag tag = new CompoundTag();
                tag.m_128365_("inner", inner.save());
                tag.m_128365_("outer", outer.save());
                tag.m_128365_("cover", cover.save());
                return tag;
            }

            @Override
            public String toString() { return "[" + inner + " " + outer + " " + cover + "]"; }
        }
    }

    /**
     * The slot the stack is worn in; with {@code strict}, only an armour slot, else null.
     */
    @Nullable
    public static EquipmentSlot getEquipSlot(final ItemStack stack, final boolean strict) {
        final EquipmentSlot slot = net.minecraft.world.entity.LivingEntity.m_147233_(stack);
        return (strict && slot.m_20743_() != EquipmentSlot.Type.ARMOR) ? null : slot;
    }

    /**
     * The armour tag of the slot (gloves for the hands).
     */
    public static TagKey<Item> getEquipmentCategory(@Nullable final EquipmentSlot slot) {
        if (slot == null) return Tags.ARMOR;
        return switch (slot) {
        case HEAD -> Tags.HELMETS;
        case CHEST -> Tags.CHESTPLATES;
        case LEGS -> Tags.LEGGINGS;
        case FEET -> Tags.BOOTS;
        default -> Tags.GLOVES;
        };
    }

    public static TagKey<Item> getEquipmentCategory(final ItemStack stack) {
        return getEquipmentCategory(getEquipSlot(stack, true));
    }

    private static boolean readable(final ItemStack stack, final boolean strict) {
        return !ItemStacks.shouldIgnore(stack) && stack.m_41783_() != null && (!strict || getEquipSlot(stack, true) != null);
    }

    /**
     * May the stack be lined: worn gear (with {@code strict}, armour), not broken.
     */
    public static boolean isLiningAllowed(final ItemStack stack, final boolean strict) {
        return !ItemStacks.shouldIgnore(stack) && !ItemStacks.isBroken(stack) && getEquipSlot(stack, strict) != null
                && (!strict || stack.m_41720_() instanceof ArmorItem || RID.isIn(stack.m_41720_(), Tags.ARMOR));
    }

    /**
     * May the stack be lined as worn in the slot?
     */
    public static boolean isLiningAllowed(final ItemStack stack, final EquipmentSlot slot, final boolean strict) {
        return isLiningAllowed(stack, strict) && getEquipSlot(stack, false) == slot;
    }

    /**
     * The stack's T-lining; with {@code strict}, only an armour piece's.
     */
    public static TLining getTLining(final ItemStack stack, final boolean strict) {
        return readable(stack, strict) ? TLining.of(stack.m_41783_().m_128451_("tlining")) : TLining.NONE;
    }

    public static TLining getTLining(final ItemStack stack) {
        return getTLining(stack, false);
    }

    /**
     * The stack with the T-lining (none for null), as it is kept in its data.
     */
    public static ItemStack setTLining(final ItemStack stack, @Nullable final TLining lining) {
        if (lining == null || lining.isEmpty()) ItemStacks.removeData(stack, "tlining", true);
        else stack.m_41784_().m_128405_("tlining", lining.getModifier());
        return stack;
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

    /**
     * The stack with the X-linings (none for null or empty), as they are kept in its data.
     */
    public static ItemStack setXLining(final ItemStack stack, @Nullable final XLining.FullDef linings) {
        if (linings == null || linings.isEmpty()) ItemStacks.removeData(stack, "xlining", true);
        else stack.m_41784_().m_128365_("xlining", linings.save());
        return stack;
    }

    public static Stream<XLining.Def> getXLinings(final ItemStack stack, final boolean strict) {
        return getXLining(stack, strict).stream();
    }

    public static Stream<XLining.Def> getXLinings(final ItemStack stack) {
        return getXLinings(stack, false);
    }

    public static boolean hasXLining(final XLining lining, final ItemStack stack, final boolean strict) {
        return getXLining(stack, strict).hasStrict(lining);
    }

    public static boolean hasXLining(final XLining lining, final ItemStack stack) {
        return hasXLining(lining, stack, false);
    }

    /** Any X-lining at all. */
    public static boolean hasXLining(final ItemStack stack, final boolean strict) {
        return !getXLining(stack, strict).isEmpty();
    }

    public static boolean hasXLining(final ItemStack stack) {
        return hasXLining(stack, false);
    }

    /** Does one of the context's linings have the trait? */
    public static boolean hasXLining(final TraitContext c, final NamedCharacteristic wut) {
        return c.linings().stream().anyMatch(d -> d.type.behavior().hasCharacteristic(wut, TraitContext.only(c, d), false));
    }

    /** A T- or X-lining. */
    public static boolean hasAnyLining(final ItemStack stack) {
        return !getTLining(stack).isEmpty() || hasXLining(stack);
    }

    public static boolean hasTemperatureRegulatingLining(final ItemStack stack) {
        return !getTLining(stack).isEmpty() || hasXLining(XLining.TEMPERATURE_REGULATOR, stack);
    }

    /**
     * Tip lines for attribute modifiers of the stack in the slot.
     */
    public static void addModifierInformation(final ItemStack stack, final EquipmentSlot slot, final Multimap<Attribute, AttributeModifier> modifiers,
                                              @Nullable final LivingEntity on, final boolean full, final Consumer<Component> tips) {
        modifiers.forEach((a, m) -> {
            final double amount = m.m_22217_() == AttributeModifier.Operation.ADDITION ? m.m_22218_() : m.m_22218_() * 100;
            final String key = "attribute.modifier." + (amount >= 0 ? "plus." : "take.") + m.m_22217_().ordinal();
            tips.accept(Strings.translatable(key, String.format(Locale.ROOT, "%.2f", Math.abs(amount)), Strings.translatable(a.m_22087_()))
                    .m_130940_(amount >= 0 ? ChatFormatting.BLUE : ChatFormatting.RED));
        });
    }

    /** Damage that no armour stops (the void, commands). */
    public static boolean isActualUnblockable(final DamageSource dmg) {
        return dmg.m_276093_(DamageTypes.f_268724_);
    }

    /** Damage a living attacker dealt itself (with {@code players}, players too). */
    public static boolean isDirectEntityAttackDamage(final DamageSource dmg, final boolean players) {
        return !dmg.m_269014_() && dmg.m_7639_() instanceof LivingEntity attacker && (players || !(attacker instanceof Player));
    }

    public static boolean isDirectPlayerAttackDamage(final DamageSource dmg) {
        return !dmg.m_269014_() && dmg.m_7639_() instanceof Player;
    }

    public static boolean isLikelyGolden(final ArmorMaterial material) {
        return material == ArmorMaterials.GOLD || material.m_6082_().contains("gold");
    }

    public static boolean isLikelyGoldenWeapon(final ItemStack stack) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).contains("gold");
    }

    /** Armour of leather, hide, scale or the like. */
    public static boolean isLikelyOrganic(final ItemStack stack) {
        if (stack.m_41720_() instanceof ArmorItem armor)
            return armor.m_40401_() == ArmorMaterials.LEATHER || armor.m_40401_() == ArmorMaterials.TURTLE;
        final String id = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        return id.contains("leather") || id.contains("hide") || id.contains("scale");
    }

    /** Slots by the order a lined set is read: chest, legs, head, feet. */
    static final EquipmentSlot[] ARMOR_SLOTS = { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET };

    static <V> Map<EquipmentSlot, V> slotMap() { return new EnumMap<>(EquipmentSlot.class); }

    private Armory() { }
}
