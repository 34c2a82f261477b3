/*
 * Defines a shapeless recipe for the liner recycling station that takes a liner from grid slot 0
 * and an optional payment from slot 1, and runs the liner through the handler of its alteration
 * definition to take it apart. The Serializer builds each recipe from JSON or from a network
 * buffer, and the constructor turns a null group or payment into empty defaults. assemble runs the
 * handler once to produce the displayed result. getRemainingItems runs it again with a RECYCLE
 * operation, sends the parts to the byproduct drop, and then works out what stays in the grid.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import javax.annotation.Nonnull;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.contraption.LinerRecyclingStation;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.contraption.ExtendedCrafting;
import org.oblevik.mcmods.lib.api.contraption.ICraftingArea;
import org.oblevik.mcmods.lib.api.contraption.IExtendedCraftingRecipe;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;
import org.oblevik.mcmods.lib.impl.Count;
import org.oblevik.mcmods.lib.impl.StackRef;
import org.oblevik.mcmods.lib.impl.item.CarrotsObjects;

/**
 * A shapeless recipe for the liner recycling station that disassembles (recycles)
 * or resets a lined item, with an optional payment input.
 * <br><br>
 * The inputs are:
 * <blockquote>0. The liner to be recycled</br>
 *    [1]. The payment (only if the recipe defines one)</br>
 * </blockquote>
 * The payment input is an Ingredient with a count field (i.e. <code><pre>
 *    "payment": {"item":"mymod:crafting_item", "min_count":2}
 *  </pre></code>
 * The ingredient may also be nested under the "item" key:
 * <code><pre>
 *    "payment": {"min_count": 3, "item": {
 *        "type": "forge:items",
 *        "tag": "forge:ores/tin"
 *    }}
 * </pre></code>
 */
public class LinerRecycleRecipe implements IExtendedCraftingRecipe {
	
	/**
	 * The primary name.
	 */
	final static ResourceLocation NAME = ModInfo.r("liner_recycle_shapeless");
	
	private final ResourceLocation _rid;
	final String _group;
	/**
	 * Count of grid slots the inputs need: 1 for the liner plus 1 when a payment is defined;
	 * m_8004_ compares the grid size against it.
	 */
	private final int _min_slots;
	
	@Nonnull
	ExtendedCrafting.CommonFlags _flags;
	@Nonnull
	Alterations.Definition _alteration;
	@Nonnull
	Ingredient _lining;
	@Nonnull
	LinerAlterationRecipe.IngredientBound _payment;

	LinerRecycleRecipe(ResourceLocation id, String group, ExtendedCrafting.CommonFlags flags, Alterations.Definition alteration,
			Ingredient lining, LinerAlterationRecipe.IngredientBound payment) {
		_rid = id;
		_group = group==null ? "" : group;
		_flags = flags;
		_alteration = alteration;
		_lining = lining;
		// Substituting NONE lets matches, m_7527_ and getRemainingItems call isEmpty and test
		// without null checks.
		_payment = payment==null ? LinerAlterationRecipe.IngredientBound.NONE : payment;
		// Example: with a payment, 1 + 1 = 2 slots; without one, 1 + 0 = 1.
		_min_slots = 1 + (_payment.isEmpty() ? 0 : 1);
	}

	@Override public ResourceLocation m_6423_() { return _rid; }
	@Override public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }
	@Override public RecipeType<?> m_6671_() { return LinerRecyclingStation.RecycleRecipeType.get(); }
	@Override public String m_6076_() { return _group; }
	@Override public ItemStack m_8042_() { return new ItemStack(ModItems.liner_recycling_station); }
	@Override public CraftingBookCategory m_245232_() { return CraftingBookCategory.EQUIPMENT; }

	@Override
	public boolean m_5598_() { return true;  }
	
	@Override
	public boolean consumeUnlimitedItems() {
		return _flags.consume_unlimited();
	}

	@Override
	public boolean consumeDamageableItems() {
		return _flags.consume_damageable();
	}
	
	@Override
	public boolean alwaysWipeCleanPerCraft() {
	    return _flags.cleanwipe();
	}
	
	@Override
	public boolean isCoalescedCrafting(ICraftingArea workarea) {
	    return workarea.isCoalescedCrafting();
	}

	/**
	 * Example: a 1x2 grid gives 2 slots, which is enough with or without a payment.
	 */
	@Override
    public boolean m_8004_(int width, int height) {
        // A 1x1 grid gives 1 slot, which is never enough because matching always reads two slots.
        return (width*height)>=Math.max(2, _min_slots);
    }
    
	/**
	 * The list follows the slot layout that matches checks: the liner first, then the payment only
	 * when there is one.
	 */
	@Override public NonNullList<Ingredient> m_7527_() {
		NonNullList<Ingredient> combined = NonNullList.m_122779_();
		combined.add(_lining);
		if (!_payment.isEmpty())
			combined.add(_payment.ingredient());
		return combined;
	}
	
	/**
	 * Matches only in a coalesced crafting area with the liner in slot 0
	 * and the payment (if any) in slot 1.
	 */
	@Override
	public boolean matches(CraftingContainer inputs, Level zone) {
	    // Any container that is not an ICraftingArea keeps incompat true and is rejected.
	    boolean incompat = true;
	    if (inputs instanceof ICraftingArea workarea)
	        incompat = !isCoalescedCrafting(workarea);
	    if (incompat)
	        return false;	    
		// At least two slots are required even without a payment, because slot 1 is read below.
		if (inputs.m_6643_()<2)
			return false;	
		
		ItemStack lining = inputs.m_8020_(0);
		if (!_lining.test(lining))
			return false;
		
		// Without a payment this still tests slot 1 against IngredientBound.NONE, so slot 1 is
		// checked in every case.
		ItemStack payment = inputs.m_8020_(1);
		if (!_payment.test(payment))
			return false;

		return true;
	}
	
	/**
	 * Picks the operation passed to the handler. A non-reversal recipe type is always replaced by
	 * operation. A reversal type is replaced only when specific is true and it differs: a RESET
	 * recipe stays RESET for assemble (false, RESET) but becomes RECYCLE for getRemainingItems
	 * (true, RECYCLE).
	 */
	private Alterations.Definition recycleconfig(boolean specific, Alteration operation, ItemStack liner) {
		Alterations.Definition config = _alteration;
		if (!config.type().isReversal()) {
			config = config.temporary(operation);
		} else if (specific && config.type()!=operation) {
			config = config.temporary(operation);
		}
		// An all-linings definition is narrowed to the lining id read from this liner. The cast
		// requires the slot 0 item to be an ILiningItem, and any other item throws
		// ClassCastException.
		if (config.liningType().isAll()) {
			Armory.XLining have_id = ((Armory.WearableLining.ILiningItem)liner.m_41720_()).getLiningId(liner);
			config = config.temporary(have_id, config.type());
		}
		return config;
	}
	
	@Override
	public ItemStack assemble(CraftingContainer inputs, RegistryAccess ra) {
        // Collects the single stack that the handler drops during this preview disassembly.
        final StackRef out = StackRef.empty();
	    final Alterations.Definition config = recycleconfig(false, Alteration.RESET, inputs.m_8020_(0));
		_alteration.handler().disassemble(new InvWrapper(inputs), config, ExtendedCrafting.AssemblyContext.craftingPlayer(), OutputDrop.into(out));
		// If the handler dropped nothing, the result is a copy of m_8043_: an empty stack, or a
		// marker item in the development environment.
		return out.isEmpty() ? m_8043_(ra).m_41777_() : out.get();
	}

	@Override
	public ItemStack m_8043_(RegistryAccess ra) {
		return LibConfig.__devEnvironment() ? CarrotsObjects.erroneous_pickle() : ItemStack.f_41583_;
	}
	
	/**
	 * Disassembles the liner into its components (dropped as byproducts), then
	 * works out what remains of the liner and payment inputs unless the
	 * recipe always wipes the grid clean.
	 */
	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingContainer inputs, Player actor, OutputDrop containers, OutputDrop byproducts) {
		// The wrapper gives the handler direct access to the live grid slots.
		InvWrapper iH = new InvWrapper(inputs);
	    final Alterations.Definition config = recycleconfig(true, Alteration.RECYCLE, inputs.m_8020_(0));
		_alteration.handler().disassemble(iH, config, actor, byproducts);
		// Every entry starts empty and sized to the grid. When the recipe wipes clean, the list is
		// returned as is, so nothing stays in the grid.
		NonNullList<ItemStack> leftovers = NonNullList.m_122780_(iH.getSlots(), ItemStack.f_41583_);	
		if (!alwaysWipeCleanPerCraft()) {
            ItemStack input = iH.getStackInSlot(0);
            // The liner stack keeps one fewer item. Example: 3 liners leave 2.
            leftovers.set(0, ItemStacks.copy(input, input.m_41613_()-1));
            if (!_payment.isEmpty()) {
                input = iH.getStackInSlot(1);
                // needs starts at the payment's minimum count and goes to
                // specialRemainsAfterCrafting, which may return a special remainder for the
                // payment stack.
                Count needs = Count.of(_payment.minimumCount());
                ItemStack left = LinerAlterationRecipe.specialRemainsAfterCrafting(this, input, needs, actor);
                // An empty special remainder means the payment's own use rule computes what is
                // left. A non-empty one is kept only if needs reads zero after the call; otherwise
                // slot 1 ends up empty.
                if (left.m_41619_())
                    left = _payment.use(input);
                else if (needs.isZero())
                    ;
                else
                    left = ItemStack.f_41583_;
                leftovers.set(1, left);                    
            }
		}
		return leftovers;
	}

    
    // BRIDGES
    
	@Override
	public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer)container, access); }

    @Override
    public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer)container, level); }
	
	
	// Serializer
	
	public static final class Serializer implements RecipeSerializer<LinerRecycleRecipe> {
		
		/**
		 * Shared singleton returned by m_7707_; the private constructor prevents any other
		 * instance.
		 */
		public final static Serializer INSTANCE = new Serializer();

		private Serializer() { }

		@Override
		public LinerRecycleRecipe m_6729_(ResourceLocation rid, JsonObject json) {
			String gid = GsonHelper.m_13851_(json, "group", "");
            // Flags missing from the JSON fall back to the SMART defaults.
            ExtendedCrafting.CommonFlags flags = ExtendedCrafting.CommonFlags.read(json, ExtendedCrafting.CommonFlags.SMART);
			String lining_s = GsonHelper.m_13906_(json, "lining_type");
			// lining_type is required, and a name that findOrNone cannot resolve rejects the
			// recipe.
			Armory.XLining type = Armory.XLining.findOrNone(lining_s);
			if (type.isEmpty())
				throw new JsonParseException("Unrecognized lining type '"+lining_s+"'");
			// what defaults to RESET, and any operation that is not a reversal is rejected here.
			String what_s = GsonHelper.m_13851_(json, "what", Alteration.RESET.name());
			Alteration what = Alteration.fromLString(what_s);
			if (!what.isReversal())
				throw new JsonParseException("Unrecognized recycling operation '"+what_s+"'");
			String handler = null;
			if (json.has("handler"))
				handler = GsonHelper.m_13906_(json, "handler");
			JsonElement custom_data = null;
			// handler_data may be absent, null or an object. Any other JSON type is an error, and
			// null is treated the same as absent.
			if (json.has("handler_data")) {
				JsonElement e = json.get("handler_data");
				if (!e.isJsonNull()) {
					if (!e.isJsonObject())
						throw new JsonParseException("Handler data must be a map");
					custom_data = e;
				}
			}
			Alterations.Definition config = Alterations.Definition.fromRecycler(type, what, handler, custom_data);
			Ingredient lining = null;
			JsonElement e = json.get("lining");
			// The liner can be a string item id, read into a single-stack ingredient, or an
			// ingredient object. An unreadable id, an array or a missing key leaves lining null
			// and fails below.
			if (e!=null && (e.isJsonPrimitive() || e.isJsonObject())) {
				if (e.isJsonPrimitive()) {
					String itemid = e.getAsString();
					ItemStack wanted = SharedGlue.readItemStack(itemid, null);
					if (!wanted.m_41619_())
						lining = Ingredient.m_43927_(wanted);
				} else
					lining = CraftingHelper.getIngredient(e);
			}
			if (lining==null)
				throw new JsonParseException("A valid liner input was not specified");
			LinerAlterationRecipe.IngredientBound payment = null;
			// A string payment becomes a bound on that exact stack. An object uses min_count,
			// which defaults to 1, and a count of 0 or less means no payment. Example:
			// {"min_count":3,"item":{"tag":"forge:ores/tin"}} reads the nested object as the
			// ingredient with a bound of 3. Without a nested object, the payment object itself is
			// read as the ingredient.
			if (json.has("payment")) {
				e = json.get("payment");
				if (e.isJsonPrimitive()) {
					String itemid = e.getAsString();
					ItemStack wanted = SharedGlue.readItemStack(itemid, null);
					if (!wanted.m_41619_())
						payment = LinerAlterationRecipe.IngredientBound.of(wanted);
				} else if (e.isJsonObject()) {
					JsonObject payment_json = e.getAsJsonObject();
					int count = GsonHelper.m_13824_(payment_json, "min_count", 1);
					if (count>0) {
						JsonObject ingr_json = payment_json; // ingredient may be nested under "item"
						e = payment_json.has("item") ? payment_json.get("item") : null;
						if (e!=null && e.isJsonObject())
							ingr_json = e.getAsJsonObject();
						payment = new LinerAlterationRecipe.IngredientBound(CraftingHelper.getIngredient(ingr_json), count);
					} else
						payment = LinerAlterationRecipe.IngredientBound.NONE;
				}
				// payment is still null here only for an unreadable string id or a non-primitive,
				// non-object element such as an array or JSON null.
				if (payment==null)
					throw new JsonParseException("A valid payment item was not specified");
			}
			return new LinerRecycleRecipe(rid, gid, flags, config, lining, payment);
		}

		@Override
		public void m_6178_(FriendlyByteBuf to, LinerRecycleRecipe recipe) {
			// The write order must stay the same as the read order in m_8005_, or clients will
			// misparse the recipe.
			to.m_130070_(recipe._group);
			recipe._flags.write(to);
			recipe._alteration.toNetwork(to);
			recipe._lining.m_43923_(to);
			recipe._payment.toNetwork(to);
		}

		@Override
		public LinerRecycleRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) {
			// Reads the fields back in the order m_6178_ wrote them, and the constructor applies
			// the same group and payment defaults.
			String gid = from.m_130277_();
			ExtendedCrafting.CommonFlags flags = ExtendedCrafting.CommonFlags.read(from);
			Alterations.Definition config =  Alterations.Definition.fromNetwork(from);
			Ingredient lining = Ingredient.m_43940_(from);
			LinerAlterationRecipe.IngredientBound payment = LinerAlterationRecipe.IngredientBound.read(from);
			return new LinerRecycleRecipe(rid, gid, flags, config, lining, payment);
		}
	}
}
