/*
 * Keeps a separate recipe engine for each smart-hopper Category in a static EnumMap, and routes
 * every public static hook to the engine for its category. There are three engine kinds:
 * one-input-to-one-output maps, many-to-many maps and named filter lists. NONE and COMMAND share
 * an engine that does nothing. Recipes are stored in Hashtables keyed by URecipeKey. Lookups wrap
 * the incoming stacks in a lookup key, and that key's role-based equals runs a fuzzy match against
 * each stored definition. Outputs are copied both when stored and when returned.
 * resolvePlaceholders later replaces stored outputs in place through ItemPlaceholder.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IMultiuse;
import org.oblevik.mcmods.smarthoppers.apis.IRecyclable;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar.Category;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar.XpType;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;

/**
 * Root of the smart-hopper's recipe engines for simple one-time transmutations.
 * <p/>
 * Each {@link Category} maps to one engine instance; categories without an engine
 * are mapped to a shared no-op instance.
 */
public abstract class SmartHopperRecipes {

    /**
     * Package-private, so only classes in this package can subclass; the engines below and the
     * anonymous no-op engine do.
     */
    SmartHopperRecipes() {
    }

    /**
     * Ore Dictionary based recipe input: any one of the ores registered under the id,
     * in the given amount.
     */
    public static final class OreRep {

        /**
         * The ore list is fetched once, here, so the ores this rep offers are the ones registered
         * under ore_id when the recipe was defined. stackSize is the wanted count, not the size of
         * any ore stack.
         */
        OreRep(String ore_id, int num_needed) {
            ores = OreDictionary.getOres(ore_id);
            stackSize = num_needed;
            id = ore_id;
        }

        /**
         * Uses the same 29-multiplier fold as hashCode(ItemStack...), so a rep with ores [x, y]
         * hashes like hashCode(x, y).
         */
        final int oresHashCode() {
            int result = 1;
            for (ItemStack e : ores) result = 29*result+itemStackHashCode(e);
            return result;
        }

        @Override
        public String toString() {
            // Produces the count, a semicolon and the ore list; the leading empty string forces
            // string concatenation instead of int addition.
            return ""+stackSize+";"+ores;
        }

        final List<ItemStack> ores;
        final int stackSize;
        final String id;
    }

    /**
     * Base of the keys under which each engine stores its recipes.
     */
    private static abstract class RecipeKey {

        protected RecipeKey(Category cat, String recipeId) {
            _id = recipeId;
            _category = cat;
        }

        protected final String _id;
        protected final Category _category;
    }

    // ------- PRIVATE SUPPORT ----------------

    private static final String _RND_NAME0 = RandomStringUtils.randomAlphanumeric(15);
    /**
     * Shared counter behind generated recipe ids. It starts at 1111, so the first generated id
     * ends in "-1111". getAndIncrement gives concurrent registrations distinct numbers.
     */
    private static final AtomicInteger _ID = new AtomicInteger(1111);
    static final ItemStack[] _NO_STACKS = new ItemStack[0];


    /**
     * Builds ids as the per-load random 15-character prefix, the category marker, "-" and the
     * counter. The prefix is drawn once when the class loads, so generated ids change from run to
     * run.
     */
    static final String nextId(Category c) {
        final int n = _ID.getAndIncrement();
        return _RND_NAME0+c.marker()+"-"+n;
    }

    /**
     * Adapter used by toMultiuse for configured items that don't implement IMultiuse themselves.
     */
    private static final class MultiuseDamageableItem implements IMultiuse {
        /**
         * True only for a non-empty stack whose item appears in the configured multiuse-by-damage
         * set, and whose stack answers func_77985_e false and func_77984_f true.
         */
        static final boolean wrap(ItemStack ingredient) {
            boolean wrapit = false;
            if (!MinecraftGlue.ItemStacks_isEmpty(ingredient)) {
                if (SmartHoppersConfig.getInstance().getMultiuseByDamageValuesSet().contains(ingredient.func_77973_b())) {
                    wrapit = !ingredient.func_77985_e() && ingredient.func_77984_f();
                }
            }
            return wrapit;
        }

        MultiuseDamageableItem() {}

        @Override
        public boolean represents(ItemStack ingredient, ItemStack input, @Nullable IContraption unused) {
            // Delegates the whole comparison to the ingredient's func_185136_b against the input;
            // the contraption argument is never read.
            return ingredient.func_185136_b(input);
        }
    }

    /**
     * Adapter used by toUnlimited for configured items that don't implement IUnlimited themselves.
     */
    private static final class MultiuseUnlimitedItem implements IUnlimited {
        /** Wraps configured non-stackable items whose container item is the item itself. */
        static final boolean wrap(ItemStack ingredient) {
            boolean wrapit = false;
            if (!MinecraftGlue.ItemStacks_isEmpty(ingredient)) {
                if (SmartHoppersConfig.getInstance().getUnlimitedByContainerSet().contains(ingredient.func_77973_b())) {
                    // The container item returned for the stack must compare equal to the stack
                    // itself, on top of func_77985_e being false.
                    wrapit = !ingredient.func_77985_e() && MinecraftGlue.ItemStacks_areItemStacksEqual(ingredient, ingredient.func_77973_b().getContainerItem(ingredient));
                }
            }
            return wrapit;
        }

        MultiuseUnlimitedItem() {}

        @Override
        public boolean represents(ItemStack ingredient, ItemStack input, @Nullable IContraption unused) {
            // A null ingredient never represents anything; otherwise this is plain stack equality
            // through MinecraftGlue.
            return ingredient != null && MinecraftGlue.ItemStacks_areItemStacksEqual(ingredient, input);
        }
    }

    /**
     * Returns the object from func_77973_b cast to ofType when it is an instance of that type. For
     * an ItemBlock it tries the object from func_179223_d instead. Empty stacks and non-matching
     * objects yield null.
     */
    public static final <T> T toInterface(ItemStack stack, Class<T> ofType) {
        T intf = null;
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Object o = stack.func_77973_b();
            if (ofType.isInstance(o)) {
                intf = ofType.cast(o);
            } else if (o instanceof ItemBlock) {
                if (ofType.isInstance(((ItemBlock) o).func_179223_d())) intf = ofType.cast(((ItemBlock) o).func_179223_d());
            }
        }
        return intf;
    }

    /**
     * Prefers the item's own IUnlimited implementation and falls back to the config-driven
     * adapter. Each fallback call creates a new adapter instance.
     */
    public static final IUnlimited toUnlimited(ItemStack stack) {
        IUnlimited intf = toInterface(stack, IUnlimited.class);
        if (intf == null && MultiuseUnlimitedItem.wrap(stack)) intf = new MultiuseUnlimitedItem();
        return intf;
    }

    /**
     * Unlike toUnlimited and toMultiuse, there is no config-based fallback, so items that don't
     * implement IRecyclable give null.
     */
    public static final IRecyclable toRecyclable(ItemStack stack) {
        return toInterface(stack, IRecyclable.class);
    }

    /**
     * Same two-step resolution as toUnlimited, but the fallback is the damage-value adapter.
     */
    public static final IMultiuse toMultiuse(ItemStack stack) {
        IMultiuse intf = toInterface(stack, IMultiuse.class);
        if (intf == null && MultiuseDamageableItem.wrap(stack)) intf = new MultiuseDamageableItem();
        return intf;
    }

    // --- UTILITIES

    static final boolean areItemStacksEqualWildcard(ItemStack a, ItemStack b) {
        // Fallback match used when the exact comparison fails. Both stacks must be non-empty,
        // share the same item object and the same size, and at least one side's func_77960_j must
        // be OreDictionary.WILDCARD_VALUE. A recipe stack registered with the wildcard therefore
        // matches any value of the other stack.
        return !MinecraftGlue.ItemStacks_isEmpty(a) && !MinecraftGlue.ItemStacks_isEmpty(b) &&
                a.func_77973_b() == b.func_77973_b() && MinecraftGlue.ItemStacks_getSize(a) == MinecraftGlue.ItemStacks_getSize(b) &&
                (a.func_77960_j() == OreDictionary.WILDCARD_VALUE || b.func_77960_j() == OreDictionary.WILDCARD_VALUE);
    }

    /**
     * Same test as areItemStacksEqualWildcard without the size check; the ore path uses it when
     * counts are compared separately.
     */
    static final boolean areItemStacksEqualWildcardIgnoreAmounts(ItemStack a, ItemStack b) {
        return !MinecraftGlue.ItemStacks_isEmpty(a) && !MinecraftGlue.ItemStacks_isEmpty(b) &&
                a.func_77973_b() == b.func_77973_b() &&
                (a.func_77960_j() == OreDictionary.WILDCARD_VALUE || b.func_77960_j() == OreDictionary.WILDCARD_VALUE);
    }

    /**
     * If ItemStack.func_179545_c accepts the pair, two empties count as equal and otherwise sizes
     * must match. For example, a size-2 stack against a size-3 stack of the same kind fails here
     * and falls through to the wildcard test, which also requires equal sizes. Anything
     * func_179545_c rejects gets the wildcard test.
     */
    static final boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        return (ItemStack.func_179545_c(a, b) ? (MinecraftGlue.ItemStacks_isEmpty(a) ? true :
                MinecraftGlue.ItemStacks_getSize(a) == MinecraftGlue.ItemStacks_getSize(b)) : areItemStacksEqualWildcard(a, b));
    }

    /**
     * Accepts whatever func_179545_c accepts; otherwise requires the wildcard case, with sizes
     * never compared.
     */
    static final boolean areItemStacksEqualIgnoreAmounts(ItemStack a, ItemStack b) {
        return (ItemStack.func_179545_c(a, b) ? true : areItemStacksEqualWildcardIgnoreAmounts(a, b));
    }

    /**
     * Same shape as areItemStacksEqual, but uses ItemStack.func_185132_d as the first test. It is
     * chosen by URecipeKey.matches when the key's durability flag is set.
     */
    static final boolean areItemStacksEqualIgnoreDurability(ItemStack a, ItemStack b) {
        return (ItemStack.func_185132_d(a, b) ? (MinecraftGlue.ItemStacks_isEmpty(a) ? true :
                MinecraftGlue.ItemStacks_getSize(a) == MinecraftGlue.ItemStacks_getSize(b)) : areItemStacksEqualWildcard(a, b));
    }

    /**
     * Hashes only the item and the size, so stacks differing in anything else collide. An empty
     * stack hashes to 0.
     */
    static final int itemStackHashCode(ItemStack a) {
        if (MinecraftGlue.ItemStacks_isEmpty(a)) return 0;
        int result = 31 + a.func_77973_b().hashCode();
        result = 31 * result + MinecraftGlue.ItemStacks_getSize(a);
        return result;
    }

    /**
     * Folds item hashes with multiplier 29 starting from 1. A single empty stack gives 29*1+0 =
     * 29, and no arguments give 1.
     */
    static final int hashCode(ItemStack... a) {
        int result = 1;
        for (ItemStack e : a) result = 29*result+itemStackHashCode(e);
        return result;
    }

    /**
     * Returns null rather than an empty array when the copy is empty, so callers that validate
     * inputs.length reject empty stacks.
     */
    static final ItemStack[] copyItemStack(ItemStack a) {
        a = MinecraftGlue.ItemStacks_copyItemStack(a);
        ItemStack[] output = null;
        if (!MinecraftGlue.ItemStacks_isEmpty(a)) {
            output = new ItemStack[1];
            output[0] = a;
        }
        return output;
    }

    /**
     * Copies only non-empty entries, preserving their order; (a, empty, b) yields a two-element
     * array. A null or zero-length argument returns null. All-empty entries return a zero-length
     * array.
     */
    static final ItemStack[] copyItemStacks(ItemStack... a) {
        ItemStack[] output = null;

        if (a != null && a.length > 0) {
            final ArrayList<ItemStack> al = new ArrayList<ItemStack>();
            for (int i = 0; i < a.length; i++) {
                if (!MinecraftGlue.ItemStacks_isEmpty(a[i])) al.add(a[i].func_77946_l());
            }
            output = (ItemStack[]) al.toArray(_NO_STACKS);
        }

        return output;
    }

    /**
     * Returns null when the name is unknown. Ore inputs come back as only their first registered
     * ore, resized to the wanted count (see copyInputs).
     */
    static final ItemStack[] copyRecipeInputs(String name, SmartHopperRecipes collection) {
        final SmartHopperRecipes.RecipeKey want = collection.findRecipe(name);
        ItemStack[] out = null;
        if (want instanceof URecipeKey) {
            final URecipeKey key = (URecipeKey)want;
            out = key.copyInputs();
        }
        return out;
    }

    /**
     * Recipe key made of an unordered list of inputs. Definition keys (with an id) hold
     * item stacks and Ore Dictionary entries; lookup keys (without an id) hold the
     * incoming item stacks.
     */
    private static final class URecipeKey extends RecipeKey implements Comparable<URecipeKey> {

        /**
         * A null recipeId makes a lookup key, which keeps the caller's objects by reference and
         * drops nulls and the NULLSTACK. A non-null id makes a definition key, which copies
         * stacks, turns Item and Block into fresh stacks and parses Ore Dictionary strings.
         * Objects of any other type are skipped without error.
         */
        private URecipeKey(Category cat, String recipeId, Object... inputs) {
            super(cat, recipeId);

            final ItemStack nullstack = MinecraftGlue.ItemStacks_NULLSTACK();
            if (recipeId == null) {
                for (Object o : inputs) {
                    if (o != null && o != nullstack) _inputs.add(o);
                }
                _defnFlag = false;
            } else {
                for (Object o : inputs) {
                    if (o == nullstack) continue;
                    if (o instanceof ItemStack) {
                        // Definition stacks must hold at least one item; a size-0 stack throws
                        // IllegalArgumentException here.
                        assertAtLeastOne(MinecraftGlue.ItemStacks_getSize((ItemStack) o));
                        _inputs.add(((ItemStack) o).func_77946_l());
                    } else if (o instanceof Item) {
                        final ItemStack stack = new ItemStack((Item)o);
                        _inputs.add(stack);
                    } else if (o instanceof Block) {
                        final ItemStack stack = new ItemStack((Block)o);
                        _inputs.add(stack);
                    } else if (o instanceof String) {  //ore-dictionary entry, optionally written as "count#name"
                        String desc = (String) o;
                        String name = desc;
                        int n = 1;
                        // Only a '#' after the first character splits the string. "3#ingotIron"
                        // gives n=3 and name "ingotIron", while "#ingotIron" is used whole as the
                        // ore name. "x#ingotIron" keeps n=1 because toInt falls back to its
                        // default.
                        int i = desc.indexOf('#');
                        if (i > 0) {
                            name = desc.substring(i + 1);
                            n = NumberUtils.toInt(desc.substring(0, i), n);
                        }
                        assertAtLeastOne(n);
                        _inputs.add(new OreRep(name, n));
                    }
                }
                _defnFlag = true;
            }

            // Applies to lookup keys too, so an incoming array holding only null or NULLSTACK
            // entries makes getOutputs and isKnownRecipe throw IllegalArgumentException instead of
            // returning no match.
            Validate.isTrue(!_inputs.isEmpty(), "A valid recipe input stack is required");
        }

        private void assertAtLeastOne(int itemcount) {
            Validate.isTrue(itemcount >= 1, "Number of items must be at least ONE");
        }

        // 'this' is the recipe definition and 'candidate' the incoming lookup key
        final boolean matches(URecipeKey candidate) {
            // Throws IllegalStateException unless this is a definition key and the candidate is a
            // lookup key.
            Validate.validState(_defnFlag && !candidate._defnFlag, "Incoming key is NOT a recipe definition itself");

            // Each recipe part is removed once matched, so a recipe listing the same stack twice
            // needs two matching incoming stacks.
            final List<Object> remaining = new ArrayList<Object>(_inputs);
            for (int i = 0; i < candidate._inputs.size(); i++) {
                // Lookup keys only ever hold ItemStack objects, because the null-id constructor
                // path stores nothing else that callers pass here.
                ItemStack slot = (ItemStack) candidate._inputs.get(i); // incoming wants
                boolean in_recipe = false;
                for(Iterator<Object> itr = remaining.iterator(); itr.hasNext();) {
                    final Object o = itr.next();
                    boolean matched = false;
                    if (o instanceof ItemStack) {
                        // The flag is copied from the engine at registration, so only
                        // OneForOneRecipes built with ignoreDurability (recycling) uses the looser
                        // test.
                        matched = _ignoreDurabilityFlag ? areItemStacksEqualIgnoreDurability((ItemStack) o, slot) : areItemStacksEqual((ItemStack) o, slot);
                    } else {
                        // Any one of the ores may match the incoming stack
                        final OreRep rep = (OreRep) o;
                        for (ItemStack possible : rep.ores) {
                            // The count has to match only when the ore stack's own size equals the
                            // wanted count. For "3#ingotIron" with ore stacks of size 1 this test
                            // fails and an ingot stack of at least 3 matches. For "1#ingotIron" the
                            // incoming stack must hold exactly 1.
                            if (rep.stackSize == MinecraftGlue.ItemStacks_getSize(possible)) {
                                matched = areItemStacksEqual(possible, slot);
                            } else {
                                matched = areItemStacksEqualIgnoreAmounts(possible, slot) && MinecraftGlue.ItemStacks_getSize(slot) >= rep.stackSize;
                            }
                            if (matched) break;
                        }
                    }
                    if (matched) {
                        in_recipe = true;
                        itr.remove();
                        break;
                    }
                }
                // Fails as soon as any incoming stack matches none of the recipe parts still
                // unclaimed.
                if (!in_recipe) return false; // If no match found
            }
            // Both checks together require a one-to-one pairing with order ignored. Recipe {A,B}
            // matches incoming {B,A}. Incoming {A} leaves B unclaimed and fails. Incoming {A,B,C}
            // fails at C.
            return remaining.isEmpty(); // if we have seen all and still some recipe parts left, then fail
        }

        @Override
        public boolean equals(Object other) {
            // Equality depends on roles: a definition equals a lookup key when the definition
            // matches it. Two definitions, or two lookup keys, are equal only when they are the
            // same object. This is what lets a Hashtable lookup with a fresh lookup key find a
            // stored definition.
            if (other == this) return true;
            boolean is = false;
            if (other != null && (this.getClass() == other.getClass())) {
                final URecipeKey otherkey = (URecipeKey)URecipeKey.class.cast(other);
                if (_defnFlag && !otherkey._defnFlag) {
                    is = matches(otherkey);
                } else if (otherkey._defnFlag && !_defnFlag) {
                    is = otherkey.matches(this);
                }
            }
            return is;
        }

        /**
         * Every key shares one bucket, so a Hashtable lookup walks the stored definitions and
         * calls equals on each. A hash cannot reflect wildcard, ore and count matching. Because
         * definitions never equal each other, re-adding the same inputs stores a second entry
         * instead of replacing the first.
         */
        @Override
        public int hashCode() {
            // Hash value for all variants of this list-based composite will be identical
            return 1;
        }

        /**
         * Orders by category, then number of inputs, then id.
         */
        @Override
        public int compareTo(URecipeKey otherkey) {
            // Compares only category, input count and id; the inputs themselves never take part.
            if (otherkey == null) throw new NullPointerException();
            int n = this._category.compareTo(otherkey._category);
            if (n == 0) {
                n = ((this._inputs.size() > otherkey._inputs.size()) ? 1 :
                        ((this._inputs.size() == otherkey._inputs.size()) ? 0 : -1));
                if (n == 0) {
                    n = this._id.compareTo(otherkey._id);
                }
            }
            return n;
        }

        @Override
        public String toString() {
            // Renders definitions as "D{...}" with parts joined by "+". An ore part prints as
            // "<count>xOneOf(a|b|...)".
            final StringBuilder sb = new StringBuilder(500);
            if (_defnFlag) sb.append("D");
            sb.append("{");
            int n = 0;
            for (Object o : _inputs) {
                if (n > 0) sb.append("+");
                if (o instanceof ItemStack) {
                    sb.append(o);
                } else /*OreRep*/ {
                    sb.append(((OreRep)o).stackSize).append("x");
                    sb.append("OneOf(");
                    int m = 0;
                    for (ItemStack stk : ((OreRep)o).ores) {
                        if (m > 0) sb.append("|");
                        sb.append(stk);
                        m++;
                    }
                    sb.append(")");
                }
                n++;
            }
            sb.append("}");
            return sb.toString();
        }

        /**
         * One stack per recipe part. An ore part contributes a copy of its first ore resized to
         * the wanted count, and an ore with no registered stacks contributes nothing.
         */
        final ItemStack[] copyInputs() {
            final ArrayList<ItemStack> copy = new ArrayList<ItemStack>();
            for (Object next : _inputs) {
                if (next instanceof ItemStack) {
                    copy.add(((ItemStack)next).func_77946_l());
                } else /* instanceof OreRep */ {
                    OreRep rep = (OreRep)next;
                    for (ItemStack stack : rep.ores) {
                        ItemStack first = stack.func_77946_l();
                        MinecraftGlue.ItemStacks_setSize(first, rep.stackSize);
                        copy.add(first);
                        break; //only add one entry in this case
                    }
                }
            }
            return copy.toArray(_NO_STACKS);
        }

        /**
         * Unlike copyInputs, every ore alternative is expanded, each resized to the wanted count.
         * A part "2#plankWood" with four registered planks adds four stacks of 2.
         */
        final ItemStack[] copyInputsInFull() {
            final ArrayList<ItemStack> copy = new ArrayList<ItemStack>();
            for (Object next : _inputs) {
                if (next instanceof ItemStack) {
                    copy.add(((ItemStack) next).func_77946_l());
                    continue;
                }
                final OreRep rep = (OreRep) next;
                for (ItemStack stack : rep.ores) {
                    ItemStack alias = stack.func_77946_l();
                    MinecraftGlue.ItemStacks_setSize(alias, rep.stackSize);
                    copy.add(alias);
                }
            }
            return copy.toArray(_NO_STACKS);
        }

        final int inputsCount() {
            return this._inputs.size();
        }

        /**
         * Holds ItemStack and OreRep objects for definitions, and only the incoming stacks for
         * lookup keys.
         */
        private final List<Object> _inputs = new ArrayList<Object>(10);
        private final boolean _defnFlag;       /* is a defintion key instead of a lookup key? */
        /**
         * Not final: engines set it right after construction, and before the key is stored.
         */
        boolean _ignoreDurabilityFlag = false;

        /**
         * Builds a definition key; recipeId must be non-null, or a lookup key results.
         */
        static final URecipeKey copy(Category category, String recipeId, Object[] inputs) {
            return new URecipeKey(category, recipeId, inputs);
        }

        /**
         * Builds a lookup key from incoming stacks; the array is passed as the varargs array
         * itself, not as one element.
         */
        static final URecipeKey wrap(Category cat, ItemStack[] inputs) {
            return new URecipeKey(cat, null, (Object[])inputs);
        }

    }

    /**
     * Simplified mapping registry type where the input query always has to match one and only
     * one ItemStack; that is, you give us ONE item and we give you ONE item.
     */
    private static class OneForOneRecipes extends SmartHopperRecipes {

        /**
         * Non-unique engines use an IdentityHashMap, which compares keys by reference instead of
         * through URecipeKey.equals; every engine created in this class passes unique=true.
         */
        OneForOneRecipes(Category category, boolean unique, boolean ignoreDurability) {
            _category = category;
            if (!unique) _recipes = new IdentityHashMap<URecipeKey, ItemStack>(137);
            _ignoreDurabilityFlag = ignoreDurability;
        }

        OneForOneRecipes(Category category) {
            this(category, true, false);
        }

        @Override
        boolean addRecipe(String id, Object[] inputs, ItemStack[] outputs) {
            // Exactly one input is accepted; extra outputs pass validation, but only the first is
            // stored.
            Validate.isTrue((inputs != null && inputs.length == 1), "A valid input stack is required");
            Validate.isTrue((outputs != null && outputs.length >= 1), "A valid output stack is required");
            final boolean unnamed = (id == null);
            // Unnamed recipes get a generated id but are not entered in _named_recipes, so
            // findRecipe can't reach them.
            if (unnamed) id = SmartHopperRecipes.nextId(_category); // generate unique id
            final URecipeKey key = URecipeKey.copy(_category, id, inputs);
            // Must be set before the put, since the flag decides how this stored definition
            // matches later lookups.
            key._ignoreDurabilityFlag = _ignoreDurabilityFlag;
            _recipes.put(key, outputs[0].func_77946_l()); // add copies
            if (!unnamed) _named_recipes.put(id, key);
            return true;
        }

        @Override
        ItemStack[] getOutputs(ItemStack[] inputs) {
            // The lookup key's constant hash and role-based equals make the Hashtable scan every
            // definition for a match. No match gives null from get, which copyItemStack turns into
            // null.
            final URecipeKey key = URecipeKey.wrap(_category, inputs);
            return SmartHopperRecipes.copyItemStack(_recipes.get(key));
        }

        @Override
        ItemStack[] getOutputs(String name, ItemStack[] inputs) {
            // Only the named recipe is tested against the inputs, so other recipes that would
            // accept them are ignored.
            final SmartHopperRecipes.RecipeKey want = findRecipe(name);
            ItemStack[] out = null;
            if (want != null) {
                final URecipeKey key = (URecipeKey)want;
                if (key.matches(URecipeKey.wrap(_category, inputs))) {
                    out = SmartHopperRecipes.copyItemStack(_recipes.get(want));
                }
            }
            return out;
        }

        @Override
        boolean isKnownRecipe(ItemStack[] inputs) {
            final URecipeKey key = URecipeKey.wrap(_category, inputs);
            // Same matching as getOutputs, but only reports whether some definition accepts the
            // inputs.
            return _recipes.containsKey(key);
        }

        @Override
        RecipeKey findRecipe(String name) {
            return name != null ? this._named_recipes.get(name) : null;
        }

        @Override
        ItemStack[] getInputs(String name) {
            return SmartHopperRecipes.copyRecipeInputs(name, this);
        }

        @Override
        void resolveRecipes() {
            // ItemPlaceholder.resolved returns the stack to keep. Only a different reference is
            // written back, so unchanged entries are left alone.
            for (Map.Entry<URecipeKey, ItemStack> e : _recipes.entrySet()) {
                ItemStack output = e.getValue();
                ItemStack mapped = ItemPlaceholder.resolved(output);
                if (mapped != output) e.setValue(mapped);
            }
        }

        @Override
        void debugState() {
            System.out.println(" > "+this._category+" RECIPES:");
            // Holding the Hashtable's own monitor blocks its synchronized mutators on other
            // threads while the entries are printed.
            synchronized (_recipes) {
                for (URecipeKey key : _recipes.keySet()) {
                    System.out.println("    "+key+" ====> "+rval(_recipes.get(key)));
                }
                if (!_named_recipes.isEmpty()) {
                    System.out.println("  ~ (named)");
                    for (String rid : _named_recipes.keySet()) {
                        System.out.println("    "+rid);
                    }
                }
            }
        }
        private String rval(ItemStack stk) {
        	// XP recipes print the xp amount from XpPortionItem instead of the stack, since their
        	// outputs are xp fragments.
        	return ""+(_category!=Category.XP ? stk : XpPortionItem.getXpAmount(stk,false));
        }

        private final Category _category;
        /**
         * Reassigned in the constructor for non-unique engines, which is why it isn't final.
         */
        private Map<URecipeKey, ItemStack> _recipes = new Hashtable<URecipeKey, ItemStack>(137, 0.8f);
        private Map<String, URecipeKey> _named_recipes = new Hashtable<String, URecipeKey>(71, 0.7f);
        private boolean _ignoreDurabilityFlag;

    } /*OneForOneRecipes*/

    /**
     * Simple inputs-to-outputs recipe map; each recipe may have one or more inputs and
     * one or more outputs.
     */
    private static class SimpleRecipes extends SmartHopperRecipes {

        /**
         * The capacity sizes both tables. The tables are raw Hashtables assigned to generic
         * fields.
         */
        SimpleRecipes(Category category, int capacity) {
            _category = category;
            _recipes = new Hashtable(capacity, 0.8f);
            _named_recipes = new Hashtable(capacity, 0.8f);
        }

        @Override
        boolean addRecipe(String id, Object[] inputs, ItemStack[] outputs) {
            Validate.isTrue((inputs != null && inputs.length >= 1), "Valid input item stacks are required");
            Validate.isTrue((outputs != null && outputs.length >= 1), "Valid output item stacks are required");
            final boolean unnamed = (id == null);
            if (unnamed) id = SmartHopperRecipes.nextId(_category); // generate unique id
            final URecipeKey key = URecipeKey.copy(_category, id, inputs);
            // copyItemStacks drops empty outputs, so a recipe whose outputs are all empty stores a
            // zero-length array.
            _recipes.put(key, SmartHopperRecipes.copyItemStacks(outputs));
            if (!unnamed) _named_recipes.put(id, key);
            return true;
        }

        @Override
        ItemStack[] getOutputs(ItemStack[] inputs) {
            final URecipeKey key = URecipeKey.wrap(_category, inputs);
            // No match makes get return null, and copyItemStacks(null) returns null. A match
            // returns fresh copies of every output.
            return SmartHopperRecipes.copyItemStacks(_recipes.get(key));
        }

        @Override
        ItemStack[] getOutputs(String name, ItemStack[] inputs) {
            SmartHopperRecipes.RecipeKey want = findRecipe(name);
            ItemStack[] out = null;
            if (want != null) {
                final URecipeKey key = (URecipeKey)want;
                if (key.matches(URecipeKey.wrap(_category, inputs))) {
                    out = SmartHopperRecipes.copyItemStacks(_recipes.get(want));
                }
            }
            return out;
        }

        @Override
        boolean isKnownRecipe(ItemStack[] inputs) {
            final URecipeKey key =  URecipeKey.wrap(_category, inputs);
            return _recipes.containsKey(key);
        }

        @Override
        RecipeKey findRecipe(String name) {
            return name != null ? this._named_recipes.get(name) : null;
        }

        @Override
        ItemStack[] getInputs(String name) {
            return SmartHopperRecipes.copyRecipeInputs(name, this);
        }

        @Override
        void resolveRecipes() {
            // Placeholders are replaced inside the stored arrays, so the key-to-array mapping
            // never changes.
            for (Map.Entry<URecipeKey, ItemStack[]> e : _recipes.entrySet()) {
                ItemStack[] outputs = e.getValue();
                for (int i = 0; i < outputs.length; i++) {
                    ItemStack mapped = ItemPlaceholder.resolved(outputs[i]);
                    if (mapped != outputs[i]) outputs[i] = mapped;
                }
            }
        }

        @Override
        void debugState() {
            System.out.println(" > "+this._category+" RECIPES:");
            synchronized (_recipes) {
                for (URecipeKey key : _recipes.keySet()) {
                    System.out.println("    "+key+" ====> "+Arrays.toString(_recipes.get(key)));
                }
                if (!_named_recipes.isEmpty()) {
                    System.out.println("  ~ (named)");
                    for (String rid : _named_recipes.keySet()) {
                        System.out.println("    "+rid);
                    }
                }
            }
        }

        private final Category _category;
        private final Map<URecipeKey, ItemStack[]> _recipes;
        private final Map<String, URecipeKey> _named_recipes;
    }

    /**
     * Named lists of items held only as inputs. A stored apple stack is the value of every entry,
     * and lists are reachable only by name.
     */
    private static class FilterListRecipes extends SmartHopperRecipes {

        FilterListRecipes(Category category) {
            _category = category;
        }

        @Override
        boolean addRecipe(String id, Object[] filterlist, ItemStack[] outputs) {
            // outputs will always be ignored and doesn't matter; we will error on wrong inputs
            Validate.isTrue((id != null), "A valid recipe name is required");
            Validate.isTrue((filterlist != null && filterlist.length >= 1), "A valid list of items is required");
            // Looks up "hord_recipe.<id>.name". If translation returns the key unchanged, the list
            // is named by the raw id alone. Otherwise it is named by the translated text and also
            // by id. Id "ores" translated to "Ores" is found under both "Ores" and "ores".
            String i18n_id = "hord_recipe."+id+".name";
            String name = MinecraftGlue.Strings.translate(i18n_id);
            if (i18n_id.equals(name)) { //untranslated, so use raw id
                name = id;
                i18n_id = null;
            }
            // The key's id is the display name, not necessarily the id the caller gave.
            URecipeKey key = URecipeKey.copy(_category, name, filterlist);
            // The value carries no meaning; a found list is reported by returning a copy of this
            // apple.
            _recipes.put(key, SmartVanilla.anApple());
            _named_recipes.put(name, key);
            if (i18n_id != null) _named_recipes.put(id, key);
            return true;
        }

        @Override
        ItemStack[] getOutputs(ItemStack[] inputs) {
            // Filter lists have no outputs
            return null;
        }

        @Override
        ItemStack[] getOutputs(String name, ItemStack[] inputs) {
            SmartHopperRecipes.RecipeKey want = findRecipe(name);
            ItemStack[] out = null;
            if (want != null) {
                // Inputs are never compared here; any known name yields the apple copy.
                out = SmartHopperRecipes.copyItemStack(SmartVanilla.anApple());
            }
            return out;
        }

        @Override
        boolean isKnownRecipe(ItemStack[] inputs) {
            // Filter lists are only looked up by name
            return false;
        }

        @Override
        RecipeKey findRecipe(String name) {
            return name != null ? this._named_recipes.get(name) : null;
        }

        /**
         * Returns every ore alternative, via copyInputsInFull, so callers see the whole filter
         * list.
         */
        @Override
        ItemStack[] getInputs(String name) {
            final SmartHopperRecipes.RecipeKey want = findRecipe(name);
            ItemStack[] out = null;
            if (want != null) {
                URecipeKey key = (URecipeKey) want;
                out = key.copyInputsInFull();
            }
            return out;
        }

        @Override
        void resolveRecipes() {
            // No-op
            return;
        }

        @Override
        void debugState() {
            System.out.println(" > "+this._category+" LISTS:");
            // Only names and entry counts are printed; a list registered under two names is
            // printed once per name.
            synchronized (_recipes) {
                if (!_named_recipes.isEmpty()) {
                    System.out.println("  ~ (named)");
                    for (String rid : _named_recipes.keySet()) {
                        System.out.println("    "+rid+" : "+_named_recipes.get(rid).inputsCount()+" entries");
                    }
                }
            }
        }

        private final Category _category;
        private Map<URecipeKey, ItemStack> _recipes = new Hashtable<URecipeKey, ItemStack>(31, 0.8f);
        private Map<String, URecipeKey> _named_recipes = new Hashtable<String, URecipeKey>(31, 0.7f);
    }


    // ---------- ALL RECIPES AREA -------------------------

    private static final EnumMap<Category, SmartHopperRecipes> allINSTANCES = new EnumMap<Category, SmartHopperRecipes>(Category.class);


    // ------------ NOOP INSTANCE ------------------

    /**
     * No-op engine for the categories that don't have one.
     */
    private static final SmartHopperRecipes noopINSTANCE = new SmartHopperRecipes() {
        // Returning false leaves NONE and COMMAND registrations without effect and without
        // exceptions.
        @Override boolean addRecipe(String id, Object[] inputs, ItemStack[] outputs) { return false; }
        @Override ItemStack[] getOutputs(ItemStack[] inputs) { return null; }
        @Override ItemStack[] getOutputs(String name, ItemStack[] inputs) { return null; }
        @Override boolean isKnownRecipe(ItemStack[] inputs) { return false; }
        @Override RecipeKey findRecipe(String name) { return null; }
        @Override ItemStack[] getInputs(String name) { return null; }
        @Override void debugState() { /* no-op */ }
        @Override void resolveRecipes() { /* no-op */ }
    };


    // ----------- RECYCLE RECIPES ----------------

    private static final SmartHopperRecipes recyclingINSTANCE = new OneForOneRecipes(Category.RECYCLING, true, true);


    // ------------ STORAGE RECIPES ---------------

    private static final SmartHopperRecipes storageINSTANCE = new SimpleRecipes(Category.STORAGE, 229);


    // ---------- SUPPLIES RECIPES -----------------

    private static final SmartHopperRecipes suppliesINSTANCE = new SimpleRecipes(Category.SUPPLIES, 111);


    // ----------- CONVERT RECIPES ------------------

    private static final SmartHopperRecipes craftingINSTANCE = new SimpleRecipes(Category.CONVERSION, 111);


    // ----------- FINISHING RECIPES ------------------

    private static final SmartHopperRecipes refinementINSTANCE = new OneForOneRecipes(Category.FINISHING);


    // ------------- FILTER RECIPES --------------------

    private static final SmartHopperRecipes filtersINSTANCE = new FilterListRecipes(Category.FILTERS);


    // ---------------- XP RECIPES ----------------------

    private static final SmartHopperRecipes xpINSTANCE = new OneForOneRecipes(Category.XP);

    static {
        // Every engine field is declared above this block, so none is null when it runs. A
        // Category left out of the map would make allINSTANCES.get return null in the hooks.
        allINSTANCES.put(Category.NONE, noopINSTANCE);
        allINSTANCES.put(Category.STORAGE, storageINSTANCE);
        allINSTANCES.put(Category.SUPPLIES, suppliesINSTANCE);
        allINSTANCES.put(Category.CONVERSION, craftingINSTANCE);
        allINSTANCES.put(Category.FINISHING, refinementINSTANCE);
        allINSTANCES.put(Category.RECYCLING, recyclingINSTANCE);
        allINSTANCES.put(Category.FILTERS, filtersINSTANCE);
        allINSTANCES.put(Category.COMMAND, noopINSTANCE);
        allINSTANCES.put(Category.XP, xpINSTANCE);
    }


    // ---------- PUBLIC API HOOKS ------------------------------

    // Adds a recipe to the category's engine; bad inputs or outputs throw IllegalArgumentException
    public static final boolean addRecipe(Category of, String id, ItemStack[] outputs, Object... inputs) {
        // The hook takes outputs before inputs, but the engine receives (id, inputs, outputs).
        return allINSTANCES.get(of).addRecipe(id, inputs, outputs);
    }

    // Accept a 1-1 vanilla style recipe
    public static final boolean addRecipe(Category of, ItemStack inputs, ItemStack output) {
        // An empty input or output becomes null through copyItemStack, so the engine's validation
        // throws IllegalArgumentException.
        return allINSTANCES.get(of).addRecipe(null, SmartHopperRecipes.copyItemStack(inputs), SmartHopperRecipes.copyItemStack(output));
    }

    // Accept a 2-1 vanilla style recipe
    public static final boolean addRecipe(Category of, ItemStack inputs, ItemStack glue, ItemStack output) {
        // Sends two inputs. One-for-one engines reject this through their exactly-one-input check,
        // while SimpleRecipes engines accept it.
        return allINSTANCES.get(of).addRecipe(null, SmartHopperRecipes.copyItemStacks(inputs, glue), SmartHopperRecipes.copyItemStack(output));
    }

    // Accept a simplified crafting XP recipe with one output item stack
    public static final boolean addXpRecipe(XpType of, ItemStack output, float xp) {
        // Only XpType.CRAFTING, or null treated as CRAFTING, is accepted. The stored XP recipe
        // maps the crafted output stack to a fragment worth xp. A null fragment or any other type
        // returns false without registering anything.
        ItemStack xp_fragment = XpPortionItem.createUnpackagedXpItem(xp);
        boolean done = (xp_fragment != null && (of==XpType.CRAFTING||(of==null)));
        if (done) {
        	if (of==null) of = XpType.CRAFTING;
        	done = allINSTANCES.get(Category.XP).addRecipe(null,copyItemStack(output),new ItemStack[]{xp_fragment});
        }
        return done;
    }

    public static final ItemStack getResult(Category of, ItemStack... inputs) {
        // Only the first output is returned. No match, or an engine returning no outputs, gives
        // the NULLSTACK.
        ItemStack[] output = allINSTANCES.get(of).getOutputs(inputs);  // retval will be a copy
        return (output != null && output.length != 0 ? output[0] : MinecraftGlue.ItemStacks_NULLSTACK());
    }

    public static final boolean isKnownRecipe(Category of, ItemStack... inputs) {
        return allINSTANCES.get(of).isKnownRecipe(inputs);
    }

    public static final ItemStack[] findRecipe(Category of, String recipeid) {
        return allINSTANCES.get(of).getInputs(recipeid);  // retval will be a copy
    }


    // ---------- (ENGINES) SPECIFIC RECIPE HOOKS -----------------------

    // Add recipe to the storage engine
    public static final boolean addStorageRecipe(ItemStack inputs, ItemStack output) {
        return addRecipe(Category.STORAGE,inputs,output);
    }

    // As the name suggests, we pass through to the crafting engine, but we also add an associated xp recipe if xp is requested
    public static final boolean addLightweightAutocraftRecipe(ItemStack input, ItemStack output, float xp) {
        // The XP recipe is attempted only after the conversion recipe was added, and only for
        // positive xp. Its own result is ignored.
        boolean ok = addRecipe(Category.CONVERSION,input,output);
        if (ok && (xp > 0)) addXpRecipe(XpType.CRAFTING,output,xp);
        return ok;
    }

    // Add recipe to the finishing engine (e.g, one item to another item transmutations)
    public static final boolean addFinishingRecipe(ItemStack input, ItemStack output) {
        return addRecipe(Category.FINISHING,input,output);
    }

    // Add recipe to the supplies engine
    public static final boolean addSuppliesRecipe(ItemStack composite, ItemStack constituent) {
        // Maps the composite item to its constituent.
        return addRecipe(Category.SUPPLIES,composite,constituent);
    }
    public static final boolean addSuppliesRecipe(ItemStack inputs1, ItemStack inputs2, ItemStack output) {
        return addRecipe(Category.SUPPLIES,inputs1,inputs2,output);
    }

    // Add recipe to the recycle engine
    public static final boolean addRecycleRecipe(ItemStack disposed, ItemStack material) {
        // Unlike the other specific hooks, an invalid recycling recipe returns false instead of
        // throwing.
        try {
            return addRecipe(Category.RECYCLING, disposed, material);
        } catch (IllegalArgumentException badRecipeX) {
            return false;
        }
    }

    // Registers a named in-memory filter items list
    public static final boolean addFilterListRecipe(String id, List<?> filteritems) {
        try {
            // The list items become the filter's inputs; outputs are null because filter engines
            // ignore them.
            return allINSTANCES.get(Category.FILTERS).addRecipe(id, filteritems.toArray(), null);
        } catch (IllegalArgumentException badRecipeX) {
            return false;
        }
    }

    // Dumps whole recipe state to console including look-up keys
    public static final void dumpState(String contextString) {
        System.out.println("REGISTERED SMART-HOPPER RECIPES ("+contextString+") =======");
        // Follows the Category order of the EnumMap. The shared no-op engine prints nothing for
        // each of its two categories.
        for (SmartHopperRecipes instance : allINSTANCES.values()) instance.debugState();
    }

    // Replaces placeholder outputs with their resolved items in every engine
    public static final void resolvePlaceholders() {
        // Meant to run after registration, so placeholder outputs are swapped for resolved stacks
        // in every engine.
        for (SmartHopperRecipes instance : allINSTANCES.values()) instance.resolveRecipes();
    }


    // ------------ USABLE SUBCLASS SUPPORT --------------------------

    abstract boolean addRecipe(String id, Object[] inputs, ItemStack[] outputs);
    /**
     * Returns copies of the outputs for the first stored definition that matches, or null when
     * none does.
     */
    abstract ItemStack[] getOutputs(ItemStack[] inputs);
    /**
     * Tests the inputs only against the recipe registered under name, and returns null for an
     * unknown name or a mismatch.
     */
    abstract ItemStack[] getOutputs(String name, ItemStack[] inputs);
    abstract boolean isKnownRecipe(ItemStack[] inputs);
    abstract RecipeKey findRecipe(String name);
    /**
     * Returns copies of a named recipe's inputs, or null when the name is unknown.
     */
    abstract ItemStack[] getInputs(String name);
    abstract void debugState();

    /**
     * Replaces placeholder outputs in place; engines without outputs do nothing.
     */
    abstract void resolveRecipes();

}
