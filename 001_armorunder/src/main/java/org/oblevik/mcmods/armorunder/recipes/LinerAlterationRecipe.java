/*
 * Implements a shapeless crafting recipe that alters an armor liner. Slot 0 must hold an
 * acceptable liner, slot 1 the binder, and later slots supply material ingredients, each with a
 * minimum count. matches checks a grid against these parts by keeping a per-material Count tally.
 * assemble hands output building to the alteration definition's handler and falls back to a stored
 * default stack. getRemainingItems repeats the tally to decide what stays in each slot.
 * IngredientBound pairs an Ingredient with a minimum count and an optional durability mode, and
 * Serializer builds recipes from JSON and mirrors them over the network in one fixed field order.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.contraption.LinerAlterationStation;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.contraption.ExtendedCrafting;
import org.oblevik.mcmods.lib.api.contraption.ICraftingArea;
import org.oblevik.mcmods.lib.api.contraption.IExtendedCraftingRecipe;
import org.oblevik.mcmods.lib.api.contraption.IInfiniteCapable;
import org.oblevik.mcmods.lib.api.contraption.IUnlimited;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.item.CarrotsObjects;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Crafting recipe for armor liner alterations.
 *<p>
 * The crafting grid holds the liner in slot 0, the binder in slot 1, and any extra
 * material ingredients in the remaining slots. The actual output is produced by the
 * alteration's handler.
 * @see ExtendedCrafting.CommonFlags
 * @see IUnlimited
 * @see IInfiniteCapable
 * @see OutputDrop
 * @see Alterations
 */
@SuppressWarnings("unused")
public class LinerAlterationRecipe implements IExtendedCraftingRecipe {

    static final ResourceLocation NAME = ModInfo.r("liner_alteration_shapeless");
    /**
     * JSON key for an IngredientBound's minimum count; both deserialize and the binder object form
     * default it to 1 when absent.
     */
    static final String f_MIN_COUNT = "min_count";
    static final String f_BINDER = "binder";
    static final String f_MATERIALS = "materials";
    /**
     * Group used whenever none is given, by the constructor for null and by the JSON reader for a
     * missing key.
     */
    static final String NO_GROUP = "";

    /**
     * @param creator_id definition id
     * @param group recipe book tab (or null if none)
     * @param flags IExtendedCraftingRecipe behavioral flags
     * @param alteration core of the recipe; must have non-null alteration handler
     * @param lining the liner ingredient (mandatory)
     * @param binder the binder ingredient (or null for default)
     * @param materials extra ingredients
     * @param output the default output
     */
    LinerAlterationRecipe(ResourceLocation creator_id, String group, ExtendedCrafting.CommonFlags flags, Alterations.Definition alteration,
                          Ingredient lining, IngredientBound binder,
                          List<IngredientBound> materials, ItemStack output)
    {
        this._rid = creator_id;
        this._group = group==null? NO_GROUP : group;
        this._flags = flags;
        this._alteration = alteration;
        this._lining = lining;
        // A null binder means the JSON had no binder key, so a one-item default alteration
        // material binder is used; an explicit zero count arrives instead as IngredientBound.NONE
        // and is kept as is.
        this._binder = binder!=null? binder : defaultBinder();
        // The list is stored as given; the serializer passes either Collections.EMPTY_LIST, which
        // is immutable, or a fresh ArrayList.
        this._materials = materials;
        this._result = output;
        // Slot 0 always holds the liner and slot 1 the binder, even when the binder is empty, so
        // two slots are the floor. A third is required whenever there is at least one material.
        // For example, one alteration material plus two materials gives 3, so
        // a 1x2 grid is refused and a 2x2 grid is accepted.
        int forgots = 2;
        if (!_materials.isEmpty())
            ++forgots;
        this._min_slots = forgots;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this._rid;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        // Ties the recipe to the liner alteration station's recipe type.
        return LinerAlterationStation.AlterationRecipeType.get();
    }

    @Override
    public String m_6076_() {
        return _group;
    }

    @Override
    public ItemStack m_8042_() {
        // The icon is a fresh liner alteration station stack on each call.
        return new ItemStack(ModItems.liner_alteration_station);
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.EQUIPMENT;
    }

    @Override
    public boolean m_5598_() {
        // Always reports true, flagging the recipe as special.
        return true;
    }

    @Override
    public boolean consumeUnlimitedItems() {
        // When false, unlimited, unbreakable or infinite inputs cover their whole requirement
        // without being used up; see matchesIngredient and specialRemainsAfterCrafting.
        return _flags.consume_unlimited();
    }

    @Override
    public boolean consumeDamageableItems() {
        // When false, a single damageable item pays its requirement in durability rather than in
        // stack count.
        return _flags.consume_damageable();
    }

    @Override
    public boolean alwaysWipeCleanPerCraft() {
        return _flags.cleanwipe();
    }

    /**
     * We do not override default handling w/coalescing crafting grids.
     */
    @Override
    public boolean isCoalescedCrafting(ICraftingArea workarea) {
        // Delegating means a crafting area that is not coalesced fails matches at once.
        return workarea.isCoalescedCrafting();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Only the slot count matters, not the shape: with materials, a 1x3 grid of 3 slots
        // passes, and without them a 2x1 grid passes.
        return width*height >= _min_slots;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // The order mirrors the grid: liner, then binder when it is not empty, then materials in
        // list order. An empty binder is left out, so this list can have one entry fewer than the
        // slots the recipe reads.
        NonNullList<Ingredient> combined = NonNullList.m_122779_();
        combined.add(_lining); //linings always first
        if (!_binder.isEmpty())
            combined.add(_binder.ingredient());
        for (IngredientBound ig : _materials) {
            combined.add(ig.ingredient());
        }
        return combined;
    }

    /**
     * Documents the fixed grid layout: the liner is in slot 0 and the binder in slot 1.
     */
    public static final void check() {
        Validate.validState(true, "liner slot is @0 and binding slot is @1");
    }

    /**
     * Rejects a liner unless it passes the lining ingredient, is an allowed lining for the
     * alteration's lining type, and reports itself alterable for the alteration type. The last
     * check casts the item to ILiningItem, so it runs after the other two.
     */
    private boolean badLiner(ItemStack it) {
        if (!_lining.test(it))
            return true;
        Item inputitem = it.m_41720_();
        if (!XLinedArmorRecipe.isAllowedLining(_alteration.liningType(), inputitem, true))
            return true;
        if (!((Armory.WearableLining.ILiningItem)inputitem).isAlterable(it, _alteration.type()))
            return true;
        return false;
    }

    /**
     * Lowers needs by what one stack can supply and returns whether the stack matched; ignored
     * stacks return false and leave needs alone. If unlimited items are not consumed, an
     * IUnlimited item, a stack flagged unbreakable, or an infinite IInfiniteCapable item clears
     * needs outright. Otherwise a single damageable item with uses left pays in uses, and any
     * other stack pays its size, with needs floored at zero.
     */
    private boolean matchesIngredient(ItemStack input, Count needs, Ingredient required_ingredient) {
        if (ItemStacks.shouldIgnore(input))
            return false;
        final boolean matched = required_ingredient.test(input);
        if (matched) {
            Item inputitem = input.m_41720_();
            // A lone sword counts as damageable when consumeDamageableItems is false; two stacked
            // items, or the flag set to true, do not.
            boolean damageable = !consumeDamageableItems() && input.m_41613_()==1 && input.m_41763_();
            if (!consumeUnlimitedItems()) {
                if (inputitem instanceof IUnlimited || ItemStacks.isFlaggedUnbreakable(input))
                    needs.clear();
                else if (inputitem instanceof IInfiniteCapable) {
                    // The infinite check is asked about durability for a single damageable item
                    // and about capacity for everything else.
                    String wut = damageable? "durability" : "capacity";
                    if (((IInfiniteCapable)inputitem).isInfinite(wut, input))
                        needs.clear();
                }
            }
            // After a clear, needs is already zero and stays zero. A stack of 3 against needs 5
            // leaves 2.
            if (needs.isZero() || !damageable || ItemStacks.getUsesLeft(input)<=0) {
                needs.setValue(Math.max(0, needs.value() - input.m_41613_()));
            } else {
                // A single damageable item with 4 uses left against needs 10 supplies 4 and leaves
                // 6; with 20 uses left it supplies all 10.
                int supplied = Math.min(ItemStacks.getUsesLeft(input), needs.value());
                needs.subtract(supplied);
            }
        }
        return matched;
    }

    /**
     * Check if inputs match the current recipe.
     * @param inputs the crafting matrix
     * @param zone not used
     * @return whether recipe inputs are matched by the recipe
     */
    public boolean matches(CraftingContainer inputs, Level zone) {
        // A plain container fails here, and so does an ICraftingArea that reports it is not
        // coalesced.
        boolean incompat = true;
        if (inputs instanceof ICraftingArea) {
            ICraftingArea workarea = (ICraftingArea)inputs;
            incompat = !isCoalescedCrafting(workarea);
        }
        if (incompat)
            return false;

        final int slotcount = inputs.m_6643_();
        // Fewer than two slots cannot hold both the liner and the binder.
        if (slotcount < 2)
            return false;

        ItemStack s = inputs.m_8020_(0);
        if (badLiner(s))
            return false;

        s = inputs.m_8020_(1);
        // Through IngredientBound.test, an empty binder (NONE) accepts only an empty slot 1, and
        // an optional binder also accepts an empty slot.
        if (!_binder.test(s))
            return false;

        // Each call builds a fresh tally keyed by Ingredient; Collectors.toMap throws
        // IllegalStateException if two materials have equal keys.
        Map<Ingredient, Count> materials = _materials.stream().collect(Collectors.toMap(w->w.ingredient(), w->Count.of(w.minimumCount())));
        // Every material slot is offered only to the first material, in list order, that its
        // stack matches, the same one that consumes it afterwards. A slot that matches nothing
        // does not reject the recipe; only the remaining counts decide.
        for (int matindex = 0; matindex < (slotcount - 2); ++matindex) {
            final ItemStack input = inputs.m_8020_(2 + matindex);
            for (IngredientBound material : _materials) {
                if (!material.is(input))
                    continue;
                Ingredient required_ingredient = material.ingredient();
                Count needs = materials.get(required_ingredient);
                // Once a material's count reaches zero, later stacks that match it are still
                // claimed by it and skipped, so they never feed a material further down the list.
                if (needs.greaterThan(0)) {
                    matchesIngredient(input, needs, required_ingredient);
                }
                break;
            }
        }
        // An empty material list always passes here, and a material with minimum 0 never blocks a
        // match.
        return materials.values().stream().noneMatch(c->c.greaterThan(0));
    }

    /**
     * Assemble the output(s) for this recipe.
     * @param inputs the crafting matrix
     * @param ra passed on to the default output lookup
     * @return the new liner alteration
     */
    public ItemStack assemble(CraftingContainer inputs, RegistryAccess ra) {
        // The handler reads the grid through an InvWrapper view. If it returns an empty stack, a
        // copy of the default output is used instead, and that default is itself empty when the
        // JSON gave no result outside the development environment.
        ItemStack out = _alteration.handler().assemble(new InvWrapper(inputs), _alteration, ExtendedCrafting.AssemblyContext.craftingPlayer());
        return out.m_41619_() ? m_8043_(ra).m_41777_() : out;
    }

    /**
     * @return the default recipe output (copied when the handler assembles nothing)
     */
    public ItemStack m_8043_(RegistryAccess ra) {
        // Returns the stored stack itself, so a caller that keeps or changes it must copy it, as
        // assemble does.
        return _result;
    }

    /**
     * Returns the stack that stays in a slot when the input pays without being used up, or EMPTY
     * when it must be consumed normally, updating needs as it goes. It is static and reads the
     * flags through r, so any IExtendedCraftingRecipe can use it. A single damageable item with 30
     * uses left and wants 5 stays as a copy whose damage rises by 5, and needs drops by 5.
     */
    static final ItemStack specialRemainsAfterCrafting(IExtendedCraftingRecipe r, ItemStack input, Count needs, Player player) {
        int wants = needs.value();
        ItemStack out = ItemStack.f_41583_;
        if (ItemStacks.shouldIgnore(input))
            return out;
        Item inputitem = input.m_41720_();
        boolean damageable = !r.consumeDamageableItems() && input.m_41613_()==1 && input.m_41763_();
        if (!r.consumeUnlimitedItems()) {
            if (inputitem instanceof IUnlimited || ItemStacks.isFlaggedUnbreakable(input)) {
                // Unlimited, unbreakable and infinite inputs stay as a single-item copy and clear
                // needs.
                out = ItemStacks.copy1(input);
                needs.clear();
            } else if (inputitem instanceof IInfiniteCapable) {
                String wut = damageable? "durability" : "capacity";
                if (((IInfiniteCapable)inputitem).isInfinite(wut, input)) {
                    out = ItemStacks.copy1(input);
                    needs.clear();
                }
            }
        }
        // Reached with out still EMPTY only, so a kept unlimited copy is never also damaged.
        if (out.m_41619_() && damageable && ItemStacks.getUsesLeft(input)>0) {
            out = ItemStacks.copy1(input);
            int supplied = Math.min(ItemStacks.getUsesLeft(input), wants);
            out.m_41721_(input.m_41773_() + supplied);
            needs.subtract(supplied);
        }
        return out;
    }

    /**
     * Passes count items of the stack's kind to the drop sink for the given slot: one stack of
     * that count when stackable, otherwise count separate single-item stacks.
     */
    private void feedDrop(int from_slot, ItemStack stack, int count, Player player, OutputDrop dropoff) {
        if (stack.m_41753_()) {
            dropoff.accept(from_slot, stack.m_255036_(count), player);
        } else {
            for (int i = 0; i < count; ++i)
                dropoff.accept(from_slot, stack.m_255036_(1), player);
        }
    }

    /**
     * Works out what stays in each grid slot after crafting.
     * @param inputs grid contents
     * @param player crafting actor
     * @param containers receives container remains of consumed material inputs
     * @param byproducts not used
     * @return full set of items decremented by recipe (properly ordered to match laid out crafting grid)
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inputs, Player player, OutputDrop containers, OutputDrop byproducts) {
        // One entry per grid slot, all EMPTY until set; an empty input slot stays EMPTY.
        NonNullList<ItemStack> leftovers = NonNullList.m_122780_(inputs.m_6643_(), ItemStack.f_41583_);
        // A separate tally keyed by each IngredientBound, rebuilt on every call so it follows the
        // same counts matches used.
        Map<IngredientBound, Count> materials = _materials.stream().collect(Collectors.toMap(w->w, w->Count.of(w.minimumCount())));
        for (int i = 0; i < leftovers.size(); ++i) {
            ItemStack input = inputs.m_8020_(i);
            if (input.m_41619_())
                continue;
            ItemStack left = ItemStack.f_41583_;
            if (i==0) {
                // The liner slot always loses exactly one item, whatever the liner's stack size.
                left = ItemStacks.copy(input, input.m_41613_()-1);
            } else if (i==1) {
                Count needs = Count.of(_binder.minimumCount());
                // The binder first tries the keep-in-place path; if that yields nothing, the
                // binder's use removes its minimum count from the stack.
                left = specialRemainsAfterCrafting(this, input, needs, player);
                if (left.m_41619_()) {
                    left = _binder.use(input);
                } else if (!needs.isZero()) {
                    left = ItemStack.f_41583_;
                }
            } else {
                boolean skipped = true;
                for (IngredientBound material : _materials) {
                    if (!material.is(input))
                        continue;

                    Count needs = materials.get(material);
                    // A matching stack whose material is already satisfied stays untouched,
                    // because skipped remains true.
                    if (!needs.greaterThan(0))
                        break;

                    skipped = false;
                    left = specialRemainsAfterCrafting(this, input, needs, player);
                    if (left.m_41619_()) {
                        // supplied is capped by stack size, by the material's minimum and by what
                        // is still needed: a stack of 8 against minimum 3 with 2 still needed
                        // supplies 2.
                        int supplied = Math.min(input.m_41613_(), material.minimumCount());
                        if (supplied > needs.value())
                            supplied = needs.value();
                        // The container remains of one item decide the path: no remains means the
                        // items are simply used up, and remains of a different item are sent to
                        // the containers sink once per item supplied.
                        left = JR.whatRemainsAfterCrafting(player, input.m_255036_(1));
                        if (left.m_41619_()) {
                            left = material.use(input, supplied);
                        } else {
                            if (!left.m_150930_(input.m_41720_())) {
                                feedDrop(i, left, supplied, player, containers);
                                left = material.use(input, supplied);
                            } else if (material.minimumCount()==1 && input.m_41613_()==1 && left.m_41613_()==1) {
                                supplied = 1;
                            } else {
                                // Any other same-item remains are also dropped once per supplied
                                // item, and the stack shrinks as usual.
                                feedDrop(i, left, supplied, player, containers);
                                left = material.use(input, supplied);
                            }
                        }
                        // Only the normal consuming paths subtract here; the keep-in-place path
                        // already lowered needs inside specialRemainsAfterCrafting.
                        needs.subtract(supplied);
                    }
                    break;
                } //for
                if (skipped)
                    left = input.m_41777_();
            }
            leftovers.set(i, left);
        } //for
        return leftovers;
    }

    /**
     * Creates a binder ingredient of the default alteration material.
     * @param count minimum count
     * @return new material item ingredient bound instance
     */
    public static final IngredientBound defaultBinder(int count) {
        // Each call builds a new ingredient, and the IngredientBound constructor rejects counts
        // above 999.
        return new IngredientBound(Ingredient.m_43927_(new ItemStack(ModItems.alteration_material)), count);
    }

    /**
     * Creates a binder ingredient of one default alteration material.
     * @return new default binder ingredient
     */
    public static final IngredientBound defaultBinder() {
        return defaultBinder(1);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The cast is unchecked, so a container that is not a CraftingContainer throws
        // ClassCastException.
        return assemble((CraftingContainer)container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer)container, level);
    }

    /**
     * An ingredient with a minimum count requirement.
     */
    public final static class IngredientBound implements Predicate<ItemStack> {

        /**
         * NONE wraps the empty ingredient with count 0. isEmpty treats it like any bound on an
         * empty ingredient, and network reads of an empty bound return this shared instance.
         */
        public final static IngredientBound NONE = new IngredientBound(Ingredient.f_43901_, 0);

        /**
         * Builds a one-item ingredient from the stack and requires the stack's full count; an
         * empty stack throws IllegalArgumentException.
         */
        public final static IngredientBound of(ItemStack source) {
            Validate.isTrue(!source.m_41619_(), "source is an EMPTY stack");
            return new IngredientBound(Ingredient.m_43927_(new ItemStack[] { source.m_255036_(1) }),
                                       source.m_41613_());
        }

        /**
         * Same as of, but the minimum of 0 makes the bound optional.
         */
        public final static IngredientBound ofOptional(ItemStack source) {
            Validate.isTrue(!source.m_41619_(), "source is an EMPTY stack");
            return new IngredientBound(Ingredient.m_43927_(new ItemStack[] { source.m_255036_(1) }),
                                       0);
        }

        IngredientBound(@Nonnull Ingredient impl, int minimum) {
            Validate.isTrue(minimum<1000, "ingredient min count is too high (max=999)");
            this._impl = impl;
            // Counts of 1000 or more throw. Negative counts and empty ingredients are stored as 0,
            // so -2 becomes 0, and an empty ingredient can never count as optional.
            this._min_count = minimum >= 0 && !impl.m_43947_()? minimum : 0;
        }

        public IngredientBound use_damage() {
            // Turns on durability-aware testing and returns this for chaining; the flag can change
            // after construction and is sent over the network.
            this._use_damage = true;
            return this;
        }

        public final boolean isEmpty() {
            // NONE is compared by identity first, and any bound on an empty ingredient counts as
            // empty too.
            return this == NONE || ingredient().m_43947_();
        }

        public final boolean isOptional() {
            // Optional means a real ingredient that needs zero items, so an empty slot still
            // satisfies it.
            return minimumCount()==0 && !ingredient().m_43947_();
        }

        @Nonnull
        public final Ingredient ingredient() {
            return this._impl;
        }

        public final int minimumCount() {
            return _min_count;
        }

        /**
         * The checks run in order. Empty bounds accept only empty slots, and empty slots pass only
         * optional bounds. In damage mode, broken items fail before the ingredient is checked,
         * unbreakable ones then pass outright, and a lone damageable item compares its remaining
         * uses with the minimum. Otherwise the stack size must reach the minimum: 2 items against
         * minimum 3 fail.
         */
        public boolean test(@Nullable ItemStack input, boolean use_damage) {
            final boolean its_empty = ItemStacks.isEmpty(input);
            if (isEmpty())
                return its_empty;
            if (its_empty)
                return isOptional();
            if (use_damage && ItemStacks.isBroken(input))
                return false;
            if (!ingredient().test(input))
                return false;
            if (use_damage && ItemStacks.isFlaggedUnbreakable(input))
                return true;
            if (use_damage && input.m_41763_() && input.m_41613_()<=1) //single damageable item must have enough durability left
                return ItemStacks.getUsesLeft(input) >= minimumCount();
            return input.m_41613_() >= minimumCount();
        }

        @Override
        public final boolean test(@Nullable ItemStack input) {
            return test(input, _use_damage);
        }

        /**
         * Test for ingredient match without minimum count enforcement
         * @param input stack
         * @return true if the ingredient matches (or both this and the input are empty)
         */
        boolean is(ItemStack input) {
            return isEmpty()? input.m_41619_() : ingredient().test(input);
        }

        public JsonElement serialize() {
            // Empty bounds serialize as JSON null, which deserialize accepts only when none_ok is
            // true; for other bounds only min_count is added to the ingredient's own JSON.
            if (isEmpty())
                return JsonNull.INSTANCE;
            JsonObject json = (JsonObject)ingredient().m_43942_();
            json.addProperty(f_MIN_COUNT, minimumCount());
            return json;
        }

        public static IngredientBound deserialize(JsonElement from, boolean none_ok) {
            if (from.isJsonNull()) {
                if (!none_ok)
                    throw new JsonParseException("Empty ingredient is prohibited");
                return IngredientBound.NONE;
            }
            if (!from.isJsonObject())
                throw new JsonParseException("Unrecognized serialized ingredient format");
            JsonObject json = from.getAsJsonObject();
            // min_count defaults to 1. Negative values throw here, while 1000 or more throws
            // IllegalArgumentException from the constructor.
            int mincount = GsonHelper.m_13824_(json, f_MIN_COUNT, 1);
            if (mincount < 0)
                throw new JsonParseException("Ingredient min_count("+mincount+") is negative");
            final IngredientBound impl = new IngredientBound(CraftingHelper.getIngredient(json), mincount);
            // use_damage defaults to false when the key is absent.
            if (GsonHelper.m_13855_(json, "use_damage", false))
                impl.use_damage();
            return impl;
        }

        public void toNetwork(FriendlyByteBuf into) {
            // Writes a presence flag and, for non-empty bounds, the use_damage flag, the count as
            // a var-int, then the ingredient; read must take them in this same order.
            boolean empty = isEmpty();
            into.writeBoolean(empty);
            if (!empty) { //NONE and empty ingredients will simply return the singleton on read
                into.writeBoolean(_use_damage);
                into.m_130130_(minimumCount());
                ingredient().m_43923_(into);
            }
        }

        public static IngredientBound read(FriendlyByteBuf from) {
            // Mirrors toNetwork; an empty flag returns the NONE instance and reads nothing more.
            boolean empty = from.readBoolean();
            if (empty)
                return NONE;
            boolean use_damage = from.readBoolean();
            int n = from.m_130242_();
            final IngredientBound impl = new IngredientBound(Ingredient.m_43940_(from), n);
            if (use_damage)
                impl.use_damage();
            return impl;
        }

        public ItemStack use(ItemStack input) {
            // Any non-positive amount selects the default in the two-argument form, so this
            // removes 1 from optional bounds and the minimum count from required ones.
            return use(input, -123);
        }

        /**
         * Returns the stack ItemStacks.copy builds with the reduced count, or the input itself
         * when the input or this bound is empty. A stack of 5 with minimum 2 leaves 3 with no
         * amount, and 1 with amount 4.
         */
        public ItemStack use(ItemStack input, int amount) {
            ItemStack leftover = input;
            if (!input.m_41619_() && !isEmpty()) {
                final int n = input.m_41613_();
                if (isOptional()) { //OPTIONAL: use item; removing 1 unless count given
                    leftover = ItemStacks.copy(input, n - (amount>0? amount : 1));
                } else { //REQUIRED: removing the minimum count unless count given
                    leftover = ItemStacks.copy(input, n - (amount>0? amount : minimumCount()));
                }
            }
            return leftover;
        }

        final Ingredient _impl;
        final int _min_count;
        boolean _use_damage;

    }

    private final ResourceLocation _rid;
    /**
     * Slot floor worked out once in the constructor and compared with width times height.
     */
    private final int _min_slots;
    final String _group;
    /**
     * Flags that decide whether unlimited and damageable items are consumed and whether the grid
     * is wiped after each craft.
     */
    @Nonnull ExtendedCrafting.CommonFlags _flags;
    /**
     * Its handler builds the output, and its lining and alteration types gate which liners pass.
     */
    Alterations.Definition _alteration;
    Ingredient _lining; //required liner
    IngredientBound _binder; //may be empty (then it isn't listed in the ingredients)
    List<IngredientBound> _materials;
    ItemStack _result;

    /**
     * Serializer for {@code LinerAlterationRecipe} instances; use {@code INSTANCE}.
     */
    public final static class Serializer implements RecipeSerializer<LinerAlterationRecipe> {
        /**
         * Shared instance returned by the recipe's serializer accessor; the constructor is
         * private.
         */
        public final static Serializer INSTANCE = new Serializer();

        private Serializer() {
            //does nothing
        }

        @Override
        public LinerAlterationRecipe m_6729_(ResourceLocation rid, JsonObject json) {
            // The group defaults to empty and the flags to SMART. lining_type and what are
            // required strings, and each throws JsonParseException when it is not recognized.
            String gid = GsonHelper.m_13851_(json, "group", NO_GROUP);
            ExtendedCrafting.CommonFlags flags = ExtendedCrafting.CommonFlags.read(json, ExtendedCrafting.CommonFlags.SMART);
            String lining_s = GsonHelper.m_13906_(json, "lining_type");
            Armory.XLining type = Armory.XLining.findOrNone(lining_s);
            if (type.isEmpty())
                throw new JsonParseException("Unrecognized lining type '"+lining_s+"'");
            String what_s = GsonHelper.m_13906_(json, "what");
            Alteration what = Alteration.fromLString(what_s);
            if (what==null)
                throw new JsonParseException("Unrecognized alteration type '"+what_s+"'");
            // modifier may be absent, null, or an integer the alteration type accepts; any other
            // value throws.
            Integer modifier = null;
            if (json.has("modifier")) {
                JsonElement e = json.get("modifier");
                if (e.isJsonPrimitive()) {
                    modifier = Integer.valueOf(e.getAsInt());
                    boolean valid = what.validModifier(modifier);
                    if (!valid)
                        throw new JsonParseException("Modifier not valid for alteration type");
                } else if (!e.isJsonNull()) {
                    throw new JsonParseException("Unrecognized modifier field (should be an integer)");
                }
            }
            // Without a handler key, RECYCLE gets a default handler name and other types pass null
            // to Definition.fromJson.
            String handler = null;
            if (json.has("handler")) {
                handler = GsonHelper.m_13906_(json, "handler");
            } else if (what==Alteration.RECYCLE) {
                handler = "recycle_handler"; //recycle gets a default handler
            }
            // handler_data must be an object or null, and the object is passed on unparsed.
            JsonElement custom_data = null;
            if (json.has("handler_data")) {
                JsonElement e = json.get("handler_data");
                if (!e.isJsonNull()) {
                    if (!e.isJsonObject())
                        throw new JsonParseException("Handler data must be a map");
                    custom_data = e; //saved as-is
                }
            }
            Alterations.Definition change = Alterations.Definition.fromJson(what, type, handler, modifier, custom_data);
            Ingredient lining = null;
            JsonElement e = json.get("lining");
            // lining may be an item id string read through SharedGlue or a full ingredient object.
            // An unknown id, an empty stack or any other form leaves lining null, which throws
            // below.
            if (e!=null && (e.isJsonPrimitive() || e.isJsonObject())) {
                if (e.isJsonPrimitive()) {
                    String itemid = e.getAsString();
                    ItemStack wanted = SharedGlue.readItemStack(itemid, null);
                    if (!wanted.m_41619_())
                        lining = Ingredient.m_43927_(wanted);
                } else {
                    lining = CraftingHelper.getIngredient(e);
                }
            }
            if (lining==null)
                throw new JsonParseException("A valid liner input was not specified");
            IngredientBound binder = null;
            if (json.has(f_BINDER)) {
                e = json.get(f_BINDER);
                // A number gives the default material binder with that count, and 0 or less turns
                // the binder off; for example, binder 2 needs two alteration materials.
                if (e.isJsonPrimitive()) { //number rep the minimum needed or 0 for none
                    int n = e.getAsInt();
                    if (n > 0)
                        binder = defaultBinder(n);
                    else
                        binder = IngredientBound.NONE;
                } else if (e.isJsonObject()) { //ingredient object with optional min_count
                    JsonObject binder_json = e.getAsJsonObject();
                    // In the object form, min_count of 0 or less also turns the binder off;
                    // otherwise the ingredient is read from a nested item object if present, else
                    // from the object itself.
                    int count = GsonHelper.m_13824_(binder_json, f_MIN_COUNT, 1);
                    if (count > 0) {
                        JsonObject ingr_json = binder_json;
                        e = binder_json.has("item")? binder_json.get("item") : null;
                        if (e!=null && e.isJsonObject()) //"item:" {...}
                            ingr_json = e.getAsJsonObject();
                        Ingredient wut = CraftingHelper.getIngredient(ingr_json);
                        binder = new IngredientBound(wut, count);
                    } else {
                        binder = IngredientBound.NONE;
                    }
                }
                // Any other binder form, including JSON null, throws.
                if (binder==null)
                    throw new JsonParseException("A valid binder material was not specified");
            } //else the default binder is used
            List<IngredientBound> materials = null;
            if (json.has(f_MATERIALS)) {
                e = json.get(f_MATERIALS);
                // Each array element must be a non-null ingredient object. A JSON null for the
                // whole field means no materials, and any other type throws.
                if (e.isJsonArray()) {
                    materials = new ArrayList<>(6);
                    for (JsonElement material_json : e.getAsJsonArray()) {
                        materials.add(IngredientBound.deserialize(material_json, false));
                    }
                }
                if (!e.isJsonNull() && materials==null)
                    throw new JsonParseException("A valid set of materials was not specified");
            } //else no special materials needed to alter
            if (materials==null) //make immutable
                materials = Collections.EMPTY_LIST;
            final ItemStack result;
            // A missing result gives an empty default output, or the stack from
            // CarrotsObjects.erroneous_pickle in the development environment.
            if (!json.has("result")) {
                if (LibConfig.__devEnvironment())
                    result = CarrotsObjects.erroneous_pickle();
                else
                    result = ItemStack.f_41583_;
            } else {
                // Passing true lets the result carry NBT data.
                result = CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "result"), true);
            }
            return new LinerAlterationRecipe(rid, gid, flags, change, lining, binder, materials, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf to, LinerAlterationRecipe r) { //must sync EXACTLY with read!
            // Field order is group, flags, alteration, lining, binder, material count and each
            // material, then result.
            to.m_130070_(r._group);
            r._flags.write(to);
            r._alteration.toNetwork(to);
            r._lining.m_43923_(to);
            r._binder.toNetwork(to);
            // The material count is written as a var-int, and read loops that many times.
            to.m_130130_(r._materials.size());
            for (IngredientBound next : r._materials) {
                next.toNetwork(to);
            }
            to.m_130055_(r._result);
        }

        @Override
        public LinerAlterationRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) { //must sync EXACTLY with write!
            String gid = from.m_130277_();
            ExtendedCrafting.CommonFlags flags = ExtendedCrafting.CommonFlags.read(from);
            Alterations.Definition what = Alterations.Definition.fromNetwork(from);
            Ingredient lining = Ingredient.m_43940_(from);
            IngredientBound binder = IngredientBound.read(from);
            // Zero materials reads back as the immutable empty list, matching the JSON path.
            List<IngredientBound> materials = Collections.EMPTY_LIST;
            int n = from.m_130242_();
            if (n > 0) {
                materials = new ArrayList<>(6);
                // The do-while is entered only when n is above zero, so it reads exactly n
                // materials.
                do {
                    materials.add(IngredientBound.read(from));
                } while (--n > 0);
            }
            ItemStack result = from.m_130267_();
            return new LinerAlterationRecipe(rid, gid, flags, what, lining, binder, materials, result);
        }
    }

}
