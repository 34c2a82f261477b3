package org.oblevik.mcmods.vfp.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

/**
 * Predefined food packages backed by {@linkplain LikeFood foods}. There are also
 * helper methods in this class for automatically initializing a set
 * of {@linkplain VfpVariant variants} for each subgroup of foods.
 */
@SuppressWarnings("FinalMethod")
public final class PackagedFood implements Comparable<PackagedFood>
{
    /**
     * Each built-in type owns a block of metas starting at its shared offset. The blocks after
     * meat are 272 (16*17) apart, e.g. vegetable starts at 544 and fruit at 816.
     */
    public enum Type {

        meat(1), bakery(16*17), vegetable(32*17), fruit(48*17), cooked_meat(64*17), 
        general(80*17), powders(96*17), liquids(112*17);

        private final int _offset;
        private Type(int offset) { this._offset = offset; }
        public int shared_metaoffset() { return _offset; }

        /**
         * The first 64 metas of each type are held for built-in foods, and lockdown moves every
         * built-in counter to the last of these.
         */
        public static int reservedSlotCount() { return 64; }
        /**
         * 272 - 64 = 208 slots remain in each type block after the reserved ones.
         */
        public static int leftoverSlotCount() { return 16*17 - reservedSlotCount(); }

        public static final int idLastUsed() { return 16*400; }

        /**
         * The match is exact and case-sensitive on the enum name; any other string, including
         * null, gives null.
         */
        public static final Type from(String name) {
            for (Type type : values()) {
                if (type.name().equals(name))
                    return type;
            }
            return null;
        }
    };  

    /**
     * These statics must stay declared above the food constants, because every constant's
     * constructor calls incr and save during class initialization and would otherwise find them
     * null. Each entry maps a type id to the last meta handed out, not to a count: a group holding
     * metas 0..4 stores 4.
     */
    private static final Map<String,Integer> TYPE_GROUPS = new Hashtable<String,Integer>();
    private static final Collection<PackagedFood> FOODS = new ArrayList<PackagedFood>(100);
    /**
     * Read and set only while holding the TYPE_GROUPS lock.
     */
    private static boolean LOCKED;

    // Declaration order determines each food's meta within its type group.

    public static final PackagedFood BREAD          = new PackagedFood(Type.bakery, "breads", LikeFood.bread);
    public static final PackagedFood SANDWICHES_HAMEGG  = new PackagedFood(Type.bakery, "sandwich_hamegg", LikeFood.hamegg_sandwich);
    public static final PackagedFood CAKE           = new PackagedFood(Type.bakery, "cakes", LikeFood.cake, VfpCapacity.HALF_TRAY, VfpCapacity.SMALL_STACK);
    public static final PackagedFood PUMPKIN_PIE    = new PackagedFood(Type.bakery, "pumpkin_pies", LikeFood.pumpkin_pie, VfpCapacity.BAKERS_TRAY, VfpCapacity.MEDIUM_STACK);
    public static final PackagedFood COOKIE         = new PackagedFood(Type.bakery, "cookies", LikeFood.cookie, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood EGG_PIE        = new PackagedFood(Type.bakery, "egg_pies", LikeFood.meat_pie, VfpCapacity.BAKERS_TRAY, VfpCapacity.MEDIUM_STACK);
    public static final PackagedFood XBREAD         = new PackagedFood(Type.bakery, "enriched_breads", LikeFood.specialty_bread);
    public static final PackagedFood COCOA_SEED     = new PackagedFood(Type.bakery, "cocoa", LikeFood.cocoa_seed, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood CANE           = new PackagedFood(Type.bakery, "cane", LikeFood.cane_section, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood SANDWICHES_FRYEGG  = new PackagedFood(Type.bakery, "sandwich_fryegg", LikeFood.fryegg_sandwich);
    public static final PackagedFood SANDWICHES_CHEESE   = new PackagedFood(Type.bakery, "sandwich_cheeze", LikeFood.cheese_sandwich);
    public static final PackagedFood POTATO             = new PackagedFood(Type.vegetable, "potatoes", LikeFood.uncooked_potato, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood CARROT             = new PackagedFood(Type.vegetable, "carrots", LikeFood.uncooked_carrot, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood MUSHROOM           = new PackagedFood(Type.vegetable, "mushrooms", LikeFood.mushroom, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood RED_MUSHROOM       = new PackagedFood(Type.vegetable, "red_mushrooms", LikeFood.red_mushroom, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood APPLE          = new PackagedFood(Type.fruit, "apples", LikeFood.apple, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood EGG            = new PackagedFood(Type.meat, "eggs", LikeFood.uncooked_egg, null, VfpCapacity.LIQUID_STACK);
    public static final PackagedFood COOKED_EGG     = new PackagedFood(Type.cooked_meat, "eggs_cooked", LikeFood.egg);
    public static final PackagedFood CHICKEN        = new PackagedFood(Type.meat, "chicken", LikeFood.uncooked_chicken);
    public static final PackagedFood COOKED_CHICKEN = new PackagedFood(Type.cooked_meat, "chicken_cooked", LikeFood.chicken);
    public static final PackagedFood CODFISH        = new PackagedFood(Type.meat, "cod", LikeFood.uncooked_fish);
    public static final PackagedFood COOKED_CODFISH = new PackagedFood(Type.cooked_meat, "cod_cooked", LikeFood.fish);
    public static final PackagedFood SALMON         = new PackagedFood(Type.meat, "salmon", LikeFood.uncooked_salmon);
    public static final PackagedFood COOKED_SALMON  = new PackagedFood(Type.cooked_meat, "salmon_cooked", LikeFood.salmon);
    public static final PackagedFood PORK           = new PackagedFood(Type.meat, "pork", LikeFood.uncooked_pork);  
    public static final PackagedFood COOKED_PORK    = new PackagedFood(Type.cooked_meat, "pork_cooked", LikeFood.pork);
    public static final PackagedFood BEEF           = new PackagedFood(Type.meat, "beef", LikeFood.uncooked_beef);
    public static final PackagedFood COOKED_BEEF    = new PackagedFood(Type.cooked_meat, "beef_cooked", LikeFood.beef);
    public static final PackagedFood MUTTON         = new PackagedFood(Type.meat, "mutton", LikeFood.uncooked_mutton);
    public static final PackagedFood COOKED_MUTTON  = new PackagedFood(Type.cooked_meat, "mutton_cooked", LikeFood.mutton);
    public static final PackagedFood RABBIT         = new PackagedFood(Type.meat, "rabbit", LikeFood.uncooked_rabbit);
    public static final PackagedFood COOKED_RABBIT  = new PackagedFood(Type.cooked_meat, "rabbit_cooked", LikeFood.rabbit);
    public static final PackagedFood ROTTEN_FLESH   = new PackagedFood(Type.meat, "rotten_flesh", LikeFood.rotten_flesh, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood BONES          = new PackagedFood(Type.meat, "bones", LikeFood.bone, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood BAD_TATOES     = new PackagedFood(Type.general, "badpotatoes", LikeFood.bad_potato, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood HORSE          = new PackagedFood(Type.meat, "horse", LikeFood.uncooked_horse);
    public static final PackagedFood COOKED_HORSE   = new PackagedFood(Type.cooked_meat, "horse_cooked", LikeFood.horse);
    public static final PackagedFood RAW_SUGAR      = new PackagedFood(Type.bakery, "hardened_sugar", LikeFood.hardened_sugar);
    public static final PackagedFood INK_SAC        = new PackagedFood(Type.liquids, "ink", LikeFood.air, null, VfpCapacity.LIQUID_STACK);
    public static final PackagedFood WOLF           = new PackagedFood(Type.meat, "wolf", LikeFood.uncooked_wolf);
    public static final PackagedFood COOKED_WOLF    = new PackagedFood(Type.cooked_meat, "wolf_cooked", LikeFood.wolf);
    public static final PackagedFood SQUID          = new PackagedFood(Type.meat, "squid", LikeFood.uncooked_squid);
    public static final PackagedFood COOKED_SQUID   = new PackagedFood(Type.cooked_meat, "squid_cooked", LikeFood.squid);
    public static final PackagedFood PORK_HOCKS     = new PackagedFood(Type.meat, "hocks", LikeFood.uncooked_pork_hocks);
    public static final PackagedFood COOKED_PORK_HOCKS  = new PackagedFood(Type.cooked_meat, "hocks_smoked", LikeFood.smoked_pork_hocks);
    public static final PackagedFood PIGTAILS       = new PackagedFood(Type.meat, "pigtails", LikeFood.uncooked_pigtail);
    public static final PackagedFood LUMINESCE_SAC  = new PackagedFood(Type.liquids, "luminesce", LikeFood.air, null, VfpCapacity.LIQUID_STACK);
    public static final PackagedFood BEETROOT           = new PackagedFood(Type.vegetable, "beetroot", LikeFood.uncooked_beetroot, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood CHORUSFRUIT    = new PackagedFood(Type.fruit, "chorusfruit", LikeFood.chorus_fruit, null, VfpCapacity.BULK_STACK);
    public static final PackagedFood LLAMA          = new PackagedFood(Type.meat, "llama", LikeFood.uncooked_llama);
    public static final PackagedFood COOKED_LLAMA   = new PackagedFood(Type.cooked_meat, "llama_cooked", LikeFood.llama);

    private final String _typeid;
    private final int _meta;
    private final String _name;
    private final LikeFood _food;
    private final VfpCapacity _capacity;
    private final Integer _maxstack;
    private final FoodColor _color;


    /**
     * Foods are unique by type id plus the identical LikeFood. A rejected duplicate has already
     * taken a meta from incr, so the counter moves on while FOODS does not grow.
     */
    private static final void save(PackagedFood pf) {
        synchronized (FOODS) {
            for (PackagedFood pf1 : FOODS) {
                if (pf1._typeid.equals(pf._typeid) && pf1._food == pf._food)
                    return;               // prevent duplicates
            }
            FOODS.add(pf);
        }
    }

        // Core constructors

    private PackagedFood(Type type, String name, LikeFood like) {
        // Delegates with no variation, so the food gets no folded capacity and a max stack of
        // LARGE_STACK (32).
        this(type.name(), name, like, null);
    }

    /**
     * Validation runs before incr, so a null food throws without using up a meta in its group.
     */
    PackagedFood(String type, String name, LikeFood like, FoodColor variation) {
        Validate.notNull(like, "A packaged food MUST be backed by a sample food item (LikeFood)");
        this._typeid = type;
        this._meta = incr(type);
        this._food = like;
        this._name = name;
        this._capacity = null;
        this._maxstack = VfpCapacity.LARGE_STACK.count();
        this._color = variation;
        PackagedFood.save(this);
    }

    /**
     * The only required values are the {@linkplain Type} and item {@code name} (excluding the type prefix), 
     * and the {@linkplain #food()} they are initialized with. Default max is
     * {@linkplain VfpCapacity#LARGE_STACK large}.
     * @param type the packed food's category
     * @param name the food's unique id (excluding the category prefix)
     * @param like the food this develops from
     * @param cap the folded capacity of the packaged item
     * @param max the capacity in an {@linkplain ItemStack item stack}
     */
    private PackagedFood(Type type, String name, LikeFood like, VfpCapacity cap, VfpCapacity max) {
        this(type.name(), name, like, null, cap, max);
    }

    /**
     * Variant constructor that allows custom type ids.
     * The only required values are the type id, name and the {@linkplain #food()} they are initialized with. 
     * Default max is {@linkplain VfpCapacity#LARGE_STACK large}.
     * <p>Beware of using any custom type id; ensure it is unique across <b>all</b> mods using this API, 
     * and not one of the VFP {@linkplain Type types}.
     *
     * @param type the packed food's type grouping; must be unique
     * @param name the food's unique id (excluding the category prefix)
     * @param like the food this develops from
     * @param variation the variation type of the food; null if none
     * @param cap the folded capacity of the packaged item
     * @param max the capacity in an {@linkplain ItemStack item stack}
     */
    public PackagedFood(String type, String name, LikeFood like, FoodColor variation, VfpCapacity cap, VfpCapacity max) {
        Validate.notNull(like, "A packaged food MUST be backed by a sample food item (LikeFood)");
        this._typeid = type;
        // Metas follow construction order per type id: the first food in a group gets 0, the next
        // 1, and so on.
        this._meta = incr(type);
        this._food = like;
        this._name = name;
        this._capacity = cap;
        // A null max falls back to LARGE_STACK, 32 per stack.
        this._maxstack = (max != null) ? max.count() : VfpCapacity.LARGE_STACK.count();
        this._color = variation;
        PackagedFood.save(this);
    }

        // Simple accessor methods

    /** item metadata associated with this food; unique within type  **/
    public final int typemeta() { return this._meta; }

    /** aka the grouping **/
    public final String type() { return this._typeid; }

    /** get the sample food backing this type of packaged food **/
    public final LikeFood food() { return this._food; }

    /** get the default capacity for this package item **/
    public final VfpCapacity capacity() { return this._capacity; }

    /** true if this food was first in its typeid group (i.e. base meta is 0) **/
    public final boolean typefirst() { return this._meta == 0; }

    /** standard id-ish name of food; no type prefix or mod domain **/
    public final String fmlid_suffix() { return this._name; }


    /** sort by type but tie-break by meta **/
    @Override public int compareTo(PackagedFood o) {
        // Any food sorts after null.
        if (o == null) return 1;
        if (o == this) return 0;
        // Group ids compare as strings, so groups order alphabetically and not by Type offset;
        // within a group the lower meta comes first.
        int result = this._typeid.compareTo(o._typeid);
        if (result == 0)
            result = (this._meta > o._meta) ? 1 : ((this._meta < o._meta) ? -1 : 0);
        return result;
    }

    @Override public String toString() {
        return this._typeid+"/"+this._name+"@"+_meta+"[cap="+_capacity+",max="+_maxstack+"] for "+this._food;
    }


        // Helper methods

    private static int incr(String typeid) {
        // A type id seen for the first time starts at 0; otherwise the stored last meta is bumped
        // by one and saved back.
        Integer count = TYPE_GROUPS.get(typeid);
        if (count == null) {
            count = 0;
        } else {
            count++;
        }
        TYPE_GROUPS.put(typeid, count);
        return count;       
    }

    /** call only once all foods added; returns true if the type counters were locked by this call. **/
    public static boolean lockdown() {
        boolean locked = false;
        int bad = 0;
        synchronized (TYPE_GROUPS) {
            // A second call after a successful lockdown changes nothing and returns false.
            if (!LOCKED) {
                int reserved = Type.reservedSlotCount();
                // Storing 63 makes the next incr for each built-in type return 64, the first slot
                // past the reserve.
                Integer reservedValue = reserved - 1;
                Type[] types = Type.values();
                // Only built-in types are checked and moved; custom type ids keep their counters.
                for (Type type : types) {
                    Integer I = TYPE_GROUPS.get(type.name());
                    if (I == null) continue;
                    if (reserved <= I) bad++;   // type already uses more than its reserved slots
                }
                // Nothing is changed unless every built-in type is still within its 64 reserved
                // slots, meaning a last meta of 63 or lower.
                if (0 == bad) {
                    // Types with no foods yet also get an entry here, so known() reports them
                    // afterwards.
                    for (Type type : types)
                        TYPE_GROUPS.put(type.name(), reservedValue);
                    locked = true;
                    LOCKED = true;
                }
            }
        }       
        return locked;      
    }

    /** shift each built-in type's count past the next block of 16 **/
    public static void shift16() {
        // Every built-in type must already have a counter, as a successful lockdown ensures; a
        // missing one fails when unboxing null.
        synchronized (TYPE_GROUPS) {
            for (Type type : Type.values()) {
                Integer current = TYPE_GROUPS.get(type.name());
                int group = (current/16)+1;
                group += 1;     // skip one more block of 16
                // The counter lands at the end of the block after next. For example, 63 gives
                // group 5 and 79, so the next meta is 80, while 70 gives 95 and next 96.
                current = (16*group)-1;
                TYPE_GROUPS.put(type.name(), current);
            }
        }
    }

    /** get list of group names <b>incl</b> built in {@linkplain Type types} 
     * @return new array of names; never null, can be empty
     */
    public static final String[] groups() {
        // This is a snapshot of the ids present at call time, in Hashtable order, not sorted.
        return TYPE_GROUPS.keySet().toArray(ArrayUtils.EMPTY_STRING_ARRAY);         
    }

    /** simple quiet existance test; can also be used to determine if a proposed
     * {@code typeid} is already in use. Includes 'built-in' types.
     */
    public static final boolean known(String typeid) {
        return TYPE_GROUPS.containsKey(typeid);
    }

    /**
     * Builds the variant for one food; index 0 marks the set's first variant.
     */
    private static final VfpVariant _new_variant(PackagedFood pf, int index, String fmlid, VfpVariantSet set) {

        final VfpVariant variant;

        if (pf._maxstack == null) {
            variant = new VfpVariant(index, fmlid, pf._food, pf._capacity, set, (index == 0));
        } else {
            if (pf._capacity == null) {     // standard 'plain' item (like cookie or egg)
                variant = new VfpVariant(index, fmlid, pf._food, null, pf._maxstack, set, (index == 0));
            } else {
                // With a folded capacity, the variant wraps the food's sample stack resized to
                // that capacity's count instead of the LikeFood itself.
                ItemStack food = pf._food.sample().func_77946_l();
                MinecraftGlue.ItemStacks_setSize(food, pf._capacity.count());
                variant = new VfpVariant(index, fmlid, food, pf._maxstack, set, (index == 0));
            }
        }

        return variant;
    }

    /** initialize a standard set of variants for a type id
     * 
     * @param typeid  group to initialize
     * @param set the set to initialize with this
     * @param shortnames leave out the set's type name prefix?
     * @param metaoffset non-zero means transient variants at this meta offset
     * @param exclusions types to exclude (or none)
     * @return all known types for {@code typeid} or null if unknown type
     */
    public static final VfpVariant[] init(String typeid, VfpVariantSet set, boolean shortnames, int metaoffset,
        List<PackagedFood> exclusions) {

        // Unknown type ids give null rather than an empty array.
        if (!known(typeid)) return null;
        if (exclusions == null) exclusions = Collections.emptyList();

        final List<VfpVariant> variants = new ArrayList<VfpVariant>(16);
        synchronized (FOODS) {
            for (PackagedFood pf : FOODS) {
                if (!typeid.equals(pf.type()) || exclusions.contains(pf)) continue;
                final String fmlid;
                // Names are lowercased. With shortnames the set's type name and underscore prefix
                // are left off, e.g. "cod_cooked".
                if (shortnames)
                    fmlid = pf.fmlid_suffix().toLowerCase();
                else
                    fmlid = set.typeName()+'_'+pf.fmlid_suffix().toLowerCase();
                final VfpVariant variant; 
                // A positive offset yields transient variants at offset plus the food's meta, e.g.
                // offset 100 and meta 3 give 103. Zero or negative takes the normal path.
                if (metaoffset > 0) {
                    int meta = metaoffset + pf._meta;
                    variant = new VfpTransientVariant(meta, fmlid, pf._food, pf._capacity, pf._maxstack, pf._color, null, set);
                } else {
                    // Without exclusions the food's own meta is the index; with any exclusion the
                    // index comes from set.size() instead and no longer tracks the meta.
                    final int index = (exclusions.isEmpty() ? pf._meta : set.size());
                    variant = _new_variant(pf, index, fmlid, set);
                }
                variants.add(variant);
            }
        }       
        // FOODS keeps construction order across all groups, so the results are put in the
        // variants' natural order before returning.
        Collections.sort(variants);

        return variants.toArray(VfpVariant.EMPTY_ARRAY);
    }

    /** initialize a standard set of variants, using a container item stack for foods already present in
     * {@code typeMetas}.
     * 
     * @param type id/category group to initialize
     * @param set the set to initialize with this
     * @param containerItem non-null container item to use as is-in reference
     * @param typeMetas all the variant setup to search (use empty for newly added types)
     * @param filter foods to exclude if {@code exclusion} is true, or to include if false
     * @param exclusion if true then UNLESS on filter else ONLY if on filter
     * @return all matching variants for {@code type}
     */
    public static final VfpVariant[] init(Type type, VfpVariantSet set, Item containerItem, VfpVariant[] typeMetas,
        List<PackagedFood> filter, boolean exclusion) {

        // A null filter acts as empty: with exclusion true every food of the type passes, with
        // false none do.
        if (filter == null) filter = Collections.emptyList();

        final List<VfpVariant> variants = new ArrayList<VfpVariant>(16);
        synchronized (FOODS) {
            for (PackagedFood pf : FOODS) {
                if (!type.name().equals(pf.type()))
                    continue;
                if (exclusion && filter.contains(pf)) continue;
                if (!exclusion && !filter.contains(pf)) continue;
                final String fmlid = set.typeName()+'_'+pf.fmlid_suffix().toLowerCase();
                ItemStack bag = null;
                // typeMetas must be non-null. A food counts as already present when some entry's
                // metadata equals its meta plus the type's shared offset, e.g. meta 2 in
                // cooked_meat matches 1090.
                for (VfpVariant content : typeMetas) {
                    if (content.metadata() == pf._meta + type.shared_metaoffset()) {
                        // The present food is referenced through a TRAY-sized stack of the
                        // container item at that shared meta.
                        bag = new ItemStack(containerItem, VfpCapacity.TRAY.count(), pf._meta + type.shared_metaoffset());
                        break;
                    }
                }
                // The index is always set.size() here, whatever the filter.
                final int index = set.size();
                final VfpVariant variant; 
                if (bag != null) {
                    variant = new VfpVariant(index, fmlid, null, pf._capacity, pf._maxstack, bag, null, set, (index == 0));
                } else {
                    variant = _new_variant(pf, index, fmlid, set);
                }
                variants.add(variant);
            }
        }       
        Collections.sort(variants);

        return variants.toArray(VfpVariant.EMPTY_ARRAY);
    }

    /** get current list of all individual packaged foods as a new (optionally filtered) list under a particular type/group. 
     * @param typeid the type or grouping filter
     * @param exclusions filter optional subsets of potential foods
     * @return new list of all known foods for {@code typeid} or null if unknown type
     */
    public static final List<PackagedFood> values(String typeid, List<PackagedFood> exclusions) {
        // Unknown type ids give null; known ids with no remaining foods give an empty list.
        if (!known(typeid)) return null;
        if (exclusions == null) exclusions = Collections.emptyList();

        final List<PackagedFood> matches = new ArrayList<PackagedFood>(16);
        synchronized (FOODS) {
            for (PackagedFood pf : FOODS) {
                if (typeid.equals(pf.type())) {
                    if (!exclusions.contains(pf))
                        matches.add(pf);
                }
            }
        }       
        // All matches share one type id, so this sort orders them by meta.
        Collections.sort(matches);

        return matches;
    }

}
