/*
 * Defines liner alterations and the handlers that apply them. A Definition holds the alteration
 * kind, lining type, optional modifier, optional data tag and optional handler id. Definitions are
 * built from JSON, from recycler settings or from the network, and written back with matching bit
 * flags. handler() resolves the id through a static registry, falling back to defaultHandler for
 * unknown ids. Built-in handlers locate a lining in the inputs and either return a stripped copy
 * or pass it to simple(). simple() edits a copy of the lining's instance data and returns a new
 * single item only when something changed.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonElement;

import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.Util;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.items.IItemHandler;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.api.Relationship;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;
import org.oblevik.mcmods.lib.impl.SecureRandomSource;
import org.oblevik.mcmods.lib.impl.Value2;
import org.oblevik.mcmods.lib.impl.item.ToolSupport;

/**
 * Common utilities for managing alteration instructions and operations against
 * liners.
 */
public final class Alterations {

	/** Source of randomness for optional functionality in handlers. */
	public static final SecureRandomSource PRNG = new SecureRandomSource();

	/**
	 * Configuration for liner alterations.
	 */
	public static class Definition {

		/**
		 * Sentinel that modifier() returns when no modifier is set; being negative, it also makes
		 * positive() false.
		 */
		public static final int NO_MODIFIER = -123456789;

		/**
		 * Shared empty placeholder; hasCustomData() compares against it by identity, so a
		 * definition built without data never counts as carrying any.
		 */
		private static final CompoundTag _NO_DATA = new CompoundTag();

		private final Alteration _alteration;
		private final Armory.XLining _lining;
		
		@Nullable
		private Integer _modifier;
		@Nullable
		private CompoundTag _data;
		@Nullable
		private String _handler_id;
		/**
		 * Only assigned by useHandler(); read only when _handler_id is set.
		 */
		private Lazy<Handler> _handler;
		
		/**
		 * A null data tag is replaced by the shared placeholder, so _data and data() are never
		 * null.
		 */
		public Definition(final Alteration change, final Armory.XLining lining, @Nullable final CompoundTag data) {
			_alteration = Validate.notNull(change,"alteration");
			_lining = Armory.XLining.notUndefined(lining, "altered lining");
			_data = data==null?_NO_DATA:data;
		}

		public Definition(final Alteration change, final Armory.XLining lining, final int modifier) {
			this(change,lining,(CompoundTag)null);
			_modifier = modifier;
		}
		
		/**
		 * A modifier passed in explicitly takes precedence over a "modifier" entry in the data;
		 * the entry is read only when it has the tag type checked below. A null handler id leaves
		 * the definition on defaultHandler.
		 */
		static final Definition fromJson(final Alteration change, final Armory.XLining lining, @Nullable final String handler_id, 
										 @Nullable final Integer modifier, @Nullable final JsonElement handler_data) {
			// Step 1: Convert 'data' in JSON to NBT
			Definition out = new Definition(change,lining,handler_data==null?null:CraftingHelper.getNBT(handler_data));
			// Step 2: Resolve out 'modifier' (good for number-type recipes, but not required)
			var modifier_final = modifier;
			if (modifier_final==null) {
				final boolean from_nbt = out.data().m_128425_("modifier",3);
				if (from_nbt) {
					modifier_final = out.data().m_128451_("modifier");
				}
			}
			if (modifier_final != null) {
				out._modifier = modifier_final.intValue();
			}
			// Step 3: Map out handler id (likewise not required)
			if (handler_id != null) {
				out.useHandler(handler_id);
			}
			return out;
		}
		
		/**
		 * Recycler entries never pass a modifier and default to RECYCLE when no alteration is
		 * given.
		 */
		static final Definition fromRecycler(final Armory.XLining lining, @Nullable final Alteration change, @Nullable final String handler_id,
											 @Nullable final JsonElement handler_data) {
			final Alteration change_or_default = change!=null?change:Alteration.RECYCLE;
			return fromJson(change_or_default,lining,handler_id,(Integer)null,handler_data);
		}
		
		@Nonnull
		public final Alteration type() {
			return _alteration;
		}

		@Nonnull
		public final Armory.XLining liningType() {
			return _lining;
		}
		
		/**
		 * A definition whose lining is the catch-all matches any defined lining; otherwise the
		 * lining types must be the same instance.
		 */
		public final boolean is(final Armory.XLining match) {
			return liningType()==match || (liningType().isAll() && Armory.XLining.isDefined(match));
		}

		public final boolean hasModifier() {
			return _modifier != null;
		}
		
		/**
		 * Only non-CUSTOM definitions with a modifier are applied by defaultHandler through
		 * simple().
		 */
		public final boolean simple() {
			return type() != Alteration.CUSTOM && hasModifier();
		}
		
		public final int modifier() {
			return hasModifier() ? _modifier.intValue() : NO_MODIFIER;
		}
		
		public final boolean positive() {
			return modifier() > 0;
		}
		
		public final boolean hasCustomData() {
			return _data != _NO_DATA && !_data.m_128456_();
		}
		
		@Nonnull
		public CompoundTag data() {
			return _data;
		}
		
		/**
		 * Returns valueIfAbsent both when there is no custom data and when the field is missing.
		 */
		public final boolean hasFlag(final String field, final boolean valueIfAbsent) {
			return hasCustomData() && _data.m_128441_(field) ? _data.m_128471_(field) : valueIfAbsent;
		}

		public final boolean hasHandler() {
			return _handler_id != null;
		}
		
		public final Definition useHandler(@Nonnull final String handler_id) {
			_handler_id = Validate.notBlank(handler_id, "handler id");
			// The registry lookup happens when handler() is called, not here, so handlers
			// registered after this definition is built can still be found.
			_handler = ()->Alterations.getHandler(_handler_id);
			return this;
		}
		
		@Nonnull
		public final Handler handler() {
			return hasHandler() ? _handler.get() : Alterations.defaultHandler;
		}
		
		public final boolean hasNbt() {
			return hasCustomData() && _data.m_128425_("nbt", 10);
		}
		
		/**
		 * Field order must match fromNetwork. The optionals word carries bit 1 for data, 16 for
		 * the modifier and 256 for the handler id; for example data plus a modifier without a
		 * handler writes 17, and only the data tag and the modifier follow.
		 */
		public void toNetwork(final FriendlyByteBuf to) {
			to.m_130130_(_alteration.ordinal());
			to.m_130070_(_lining.id());
			int optionals = hasCustomData() ? 1 : 0;
			if (hasModifier()) optionals |= 16;
			if (hasHandler()) optionals |= 256;
			to.m_130130_(optionals);
			if ((optionals & 1) != 0) to.m_130079_(_data);
			if ((optionals & 16) != 0) to.m_130130_(_modifier);
			if ((optionals & 256) != 0) to.m_130070_(_handler_id);
		}
		
		/**
		 * Reads fields in the order toNetwork writes them and uses the same bits to decide which
		 * optional fields are present.
		 */
		public static final Definition fromNetwork(final FriendlyByteBuf buf) {
			final Alteration alteration = Alteration.fromOrdinal(buf.m_130242_());
			final Armory.XLining lining = Armory.XLining.findOrNone(buf.m_130277_());
			final int optionals = buf.m_130242_();
			final CompoundTag data = ((optionals & 1) != 0) ? buf.m_130260_() : null;
			final Integer modifier = ((optionals & 16) != 0) ? Integer.valueOf(buf.m_130242_()) : null;
			final String handler_id = ((optionals & 256) != 0) ? buf.m_130277_() : null;
			final Definition change = new Definition(alteration,lining,data);
			if (modifier != null) {
				change._modifier = modifier;
			}
			if (handler_id != null) {
				change.useHandler(handler_id);
			}
			return change;
		}
		
		final Definition temporary(final Alteration operation) {
			return temporary(this.liningType(),operation);
		}

		/**
		 * Copies the data tag, including the placeholder identity, and the modifier, swaps in the
		 * given operation and lining, and pins the nothing handler.
		 */
		final Definition temporary(final Armory.XLining lining, final Alteration operation) {
			Definition override = new Definition(operation,lining,this._data);
			override._modifier = this._modifier;
			override.useHandler(NOTHING_HANDLER_ID);
			return override;
		}

	}
	
	/**
	 * Encapsulates a pluggable liner operation.
	 */
	@FunctionalInterface
	@ParametersAreNonnullByDefault
	public static interface Handler {
		/**
		 * Produces the lining resulting from the configured alteration using any
		 * provided inputs and relying on any configured context data. If no
		 * explicit outcome can be determined, an empty result can signify the
		 * default or initial state.
		 *
		 * @param inputs
		 * @param config
		 * @param player (optional---null if none)
		 * @return empty, reduced or changed lining
		 */
		ItemStack assemble(IItemHandler inputs, Definition config, @Nullable Player player);

		/**
		 * Produce any outputs of the configured alteration from the given inputs. There
		 * is no requirement an output has to be assigned.
		 *
		 * @param inputs
		 * @param config
		 * @param player (optional---null if none)
		 * @param out    (never null)
		 */
		default void disassemble(IItemHandler inputs, Definition config, @Nullable Player player, OutputDrop out) {
		}

	}

	/**
	 * Registered handler that never produces anything.
	 */
	public static final Handler nothingHandler = new Handler() {

		// Used as an explicit no-op; it leaves inputs untouched and produces no drops.
		@Override
		public ItemStack assemble(IItemHandler inputs, Definition config, Player player) {
			return ItemStack.f_41583_; // never changes anything
		}
		
		@Override
		public void disassemble(IItemHandler inputs, Definition config, Player player, OutputDrop out) {
		}
		
	};
	
	/**
	 * Returns and drops the first matching lining as a bare item that keeps only its damage and
	 * repair cost.
	 */
	public static final Handler recycleHandler = new Handler() {

		@Override
		public ItemStack assemble(final IItemHandler inputs, final Definition config, final Player player) {
			final Value2<Integer,ItemStack> matched = findLining(inputs,config.liningType());
			return stripped(matched);
		}
		
		@Override
		public void disassemble(final IItemHandler inputs, final Definition config, final Player player, final OutputDrop out) {
			final Value2<Integer,ItemStack> matched = findLining(inputs,config.liningType());
			final ItemStack stripped_lining = stripped(matched);
			if (!stripped_lining.m_41619_()) {
				// The drop is tied to the input slot index where the lining was found.
				out.accept(matched.a(),stripped_lining,player);
			}
		}
		
	};
	
	/**
	 * Registered handler applying simple alterations; recycles on reset.
	 */
	public static final Handler defaultHandler = new Handler() {

		@Override
		public ItemStack assemble(final IItemHandler inputs, final Definition change, final Player player) {
			ItemStack out = ItemStack.f_41583_;
			// Non-simple definitions, such as CUSTOM ones or those without a modifier, yield an
			// empty result.
			if (change.simple()) {
				ItemStack lining = null;
				for (int i = 0; i < inputs.getSlots(); i++) {
					final ItemStack next = inputs.getStackInSlot(i);
					// Requires the item's lining id to equal the definition's lining exactly.
					// Unlike findLining, a catch-all lining type does not match every lining here.
					if ((next.m_41720_() instanceof LiningItem item) && (item.getLiningId(next) == change.liningType())) {
						lining = next;
						break;
					}
				}
				if (lining != null) { // just alter the first regardless of how many we found
					out = Alterations.simple(lining,change,player);
				}
			}
			return out;
		}
		
		@Override
		public void disassemble(final IItemHandler inputs, final Definition config, final Player player, final OutputDrop out) {
			// Only RESET produces drops, by recycling the lining; every other alteration drops
			// nothing.
			if (config.type() == Alteration.RESET) {
				recycleHandler.disassemble(inputs,config,player,out);
			}
		}
		
	};

	/* ----------------------------------------------------------------- */

	public static final String NOTHING_HANDLER_ID = "nothing_handler";
	public static final String DEFAULT_HANDLER_ID = "default_handler";
	public static final String RECYCLE_HANDLER_ID = "recycle_handler";

	/**
	 * Scans slots in order and returns the first lining item with its slot index. A catch-all
	 * lining type accepts any lining. Returns null when nothing matches.
	 */
	@Nullable
	public static final Value2<Integer,ItemStack> findLining(final IItemHandler inputs, final Armory.XLining wanted) {
		 for (int i = 0; i < inputs.getSlots(); i++) {
			final ItemStack next = inputs.getStackInSlot(i);
			if ((next.m_41720_() instanceof LiningItem item) && (wanted.isAll() || (item.getLiningId(next) == wanted)) ) {
					return Value2.of2(i, next);
			}
		}
		return null;
	}
	
	/**
	 * Builds a fresh stack of the same item and copies over only positive damage and repair cost.
	 * For example, damage 12 with repair cost 0 gives a bare item with damage 12. An empty input
	 * gives an empty result.
	 */
	public static final ItemStack stripped(final ItemStack original) {
		ItemStack out = ItemStack.f_41583_;
		if (!original.m_41619_()) {
			out = ItemStacks.create(original.m_41720_());
			int cost = ToolSupport.getRawDamageValue(original);
			if (cost > 0) ToolSupport.forceDamageValue(out,cost);
			cost = ToolSupport.getRawRepairCost(original);
			if (cost > 0) ToolSupport.forceRepairCost(out,cost);
		}
		return out;
	}
	
	/**
	 * Treats a null match as empty, so callers can pass findLining's result straight through.
	 */
	public static final ItemStack stripped(final Value2<Integer,ItemStack> matched) {
		return matched==null ? ItemStack.f_41583_ :stripped(matched.b());
	}
	
	/**
	 * Actual common implementation for simple alterations.
	 * 
	 * @param lining
	 * @param change
	 * @param player (optional---null if none)
	 * @return matching result
	 */
	public static final ItemStack simple(final ItemStack lining, final Definition change, @Nullable final Player player) {
		ItemStack out = ItemStack.f_41583_;
		// Any change is made on a copy of the instance data, which is written to the output only
		// at the end. Branches that change nothing leave the output empty, and empty means the
		// alteration does not apply.
		if (change.hasModifier() && LiningItem.like(lining)) { // (sanity check)
			// 1. copy the item
			Armory.WearableLining.ILiningItem liningItem = (Armory.WearableLining.ILiningItem)lining.m_41720_();
			EquipmentCell cell = liningItem.preferredCell(lining);
			CompoundTag d = InstanceData.copy(lining);
			if (d==null) {
				d=new CompoundTag();
			}
			
			// 2. do the operation  
			switch(change.type()) {
			case LEVEL: {
				final int cur_level = d.m_128441_("level") ? d.m_128451_("level") : change.liningType().defaultValue();
				if (!change.liningType().isMaxed(cur_level,cell)) {
					// copy1nbt runs before the level is written, so configured nbt, including a
					// replace that clears the data, cannot override the new level.
					out = copy1nbt(lining, change, d);
					// Capped at the cell's limit: level 3, modifier 2 and limit 4 give 4. A lining
					// already at its maximum gets no output.
					final int target = Math.min(cur_level + change.modifier(),change.liningType().getValueLimit(cell));
					d.m_128405_("level",target);
				}
				break;}
			case TOGGLE: {
				toggled(change, d, "disabled");
				// Toggles always yield a result, even when the flag value is unchanged.
				out = ItemStacks.copy1(lining);
				break;}
			case QUIET: {
				toggled(change, d, "quiet");
				out = ItemStacks.copy1(lining);
				break;}
			case QUIET_LEVEL: {
				final int cur_level = d.m_128441_("quietLevel") ? d.m_128451_("quietLevel") : 0;
				final int target = cur_level+change.modifier();
				if (target != cur_level) {
					out = ItemStacks.copy1(lining);
					d.m_128405_("quietLevel",target);
				}
				break;}
			case AOE: {
				toggled(change, d, "aoe");
				out = ItemStacks.copy1(lining);
				break;}
			case AOE_LEVEL: {
				final int cur_level = d.m_128441_("aoeLevel") ? d.m_128451_("aoeLevel") : 0;
				// Clamped to 0..15: level 14 with +3 gives 15; level 0 with -1 stays 0, which
				// equals the current level, so there is no output.
				final int target = Mth.m_14045_(cur_level+change.modifier(),0,15);
				if (target != cur_level) {
					out = copy1nbt(lining, change, d);
					d.m_128405_("aoeLevel",target);
				}
				break;}
			case CAPACITY: {
				final int cur_level = d.m_128425_("uses", 99) ? d.m_128451_("uses") : 0;
				final int target = cur_level+change.modifier();
				if (target != cur_level) {
					out = copy1nbt(lining, change, d);
					// A non-positive result removes the key instead of storing it: 2 uses with -5
					// gives -3, so "uses" is deleted.
					if (target <= 0) {
						d.m_128473_("uses");
					} else {
						d.m_128405_("uses",target);
					}
				}
				break;}
			case OWNERSHIP: {
				// Needs a player and applies only when no owner is recorded yet, so an existing
				// owner is never replaced.
				if (player != null && !Instructions.hasAssociation(d,Association.NBTKey.OWNER)) {
					out = copy1nbt(lining, change, d);
					Instructions.setOwner(d,new Association(player));
				}
				break;}
			case SHARING: {
				// The modifier is decoded into a relationship and compared with the one already
				// encoded in the data; a matching one gives no output.
				final Relationship new_r = Armory.XLining.Def.decode(change.modifier(),(Relationship)null);
				final Relationship cur_r = Armory.XLining.Def.decode(d, (Relationship)null);
				if (new_r != cur_r) {
					out = copy1nbt(lining, change, d);
					Armory.XLining.Def.encode(d,new_r);
				}
				break;}
			case TUNING: {
				final int cur_level = d.m_128441_("tuneTarget") ? d.m_128451_("tuneTarget") : 0;
				int dv = change.modifier();
				// For this lining the modifier collapses to its sign, so 5 becomes 1 and -3
				// becomes -1.
				if (change.liningType() == Armory.XLining.TEMPERATURE_REGULATOR) {
					dv = (dv<0) ? -1 : ((dv>0) ? 1 : 0);
				}
				// The target value is set rather than added, so repeating the same tuning gives no
				// output.
				if (cur_level != dv) {
					out = ItemStacks.copy1(lining);
					d.m_128405_("tuneTarget",dv);
				}
				break;}
			case CUSTOM:
			default:
				break; 
			}
			
			// 3. return result as new item
			if (!out.m_41619_()) {
				InstanceData.set(out,d);
			}
		}

		return out;
	}

	/**
	 * A modifier of 0 flips the flag, a positive one sets it and a negative one clears it. False
	 * is stored by removing the key, so an absent flag reads as false.
	 */
	private static final void toggled(final Definition change, final CompoundTag d, final String FLAG) {
		final int modifier = change.modifier();
		final boolean value;
		if (modifier == 0) {
			boolean current_value = d.m_128471_(FLAG);
			value = !current_value;
		} else {
			value = (modifier > 0);
		}
		if (value) {
			d.m_128379_(FLAG,true);
		} else { // we have deleted the field until next toggle
			d.m_128473_(FLAG);
		}
	}

	/**
	 * Single-item copy of the lining; merges any configured nbt into the given
	 * instance data, optionally clearing it first.
	 * 
	 * @param lining
	 * @param change
	 * @param d
	 */
	public static final ItemStack copy1nbt(final ItemStack lining, final Definition change, final CompoundTag d) {
		// Data changes happen only when the definition has an "nbt" compound. With "nbt_replace"
		// true, the existing instance data is cleared before merging.
		final ItemStack out = ItemStacks.copy1(lining);
		if (change.hasNbt()) {
			final boolean replace = change.data().m_128471_("nbt_replace");
			if (replace && !d.m_128456_()) {
				for (final String k : d.m_6426_().m_128431_()) {
					d.m_128473_(k);
				}
			}
			d.m_128391_(change.data().m_128469_("nbt"));
		}
		return out;
	}
	
	/* ------------------------------------------------------------ */

	private static final ResourceLocation _rid(String name) {
		Validate.notBlank(name,"handler name is blank");
		if (name.indexOf(':') < 0) {
			name = ModInfo.rstring(name);
		}
		return new ResourceLocation(name);
	}

	/**
	 * Preloaded with the three built-in handlers under their ids.
	 */
	private static final HashMap<ResourceLocation,Handler> _ALL_HANDLERS = Util.m_137469_(new HashMap<ResourceLocation,Handler>(23), (map)->{
		map.put(_rid(NOTHING_HANDLER_ID), nothingHandler);
		map.put(_rid(DEFAULT_HANDLER_ID), defaultHandler);
		map.put(_rid(RECYCLE_HANDLER_ID), recycleHandler);
	});

	/**
	 * putIfAbsent means the first registration for a name wins, so built-ins and earlier custom
	 * handlers cannot be replaced.
	 */
	public static final void registerCustom(final String name, final Handler h) {
		Validate.notNull(h,"handler is undefined");
		_ALL_HANDLERS.putIfAbsent(_rid(name),h);
	}

	/**
	 * Name is resolved through _rid the same way getHandler resolves it, so bare and fully
	 * qualified names agree.
	 */
	public static final boolean hasHandler(final String name) {
		return _ALL_HANDLERS.containsKey(_rid(name));
	}
	
	/**
	 * @param name (must not be blank)
	 * @return the handler matching given name or defaultHandler
	 */
	@Nonnull
	public static final Handler getHandler(final String name) {
		// An unregistered name silently yields defaultHandler, so hasHandler is the way to tell a
		// missing handler from a real one.
		return _ALL_HANDLERS.getOrDefault(_rid(name), defaultHandler);
	}

	/**
	 * @param rid (must not be null)
	 * @return the handler matching given rid or defaultHandler
	 */
	@Nonnull
	public static final Handler getHandler(final ResourceLocation rid) {
		return _ALL_HANDLERS.getOrDefault(Validate.notNull(rid,"handler id is null"), defaultHandler);
	}
	
}
