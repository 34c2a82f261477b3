/*
 * Implements a crafting recipe that takes one lining off a piece of armor placed in the grid with
 * liner snips, giving the armor back as the result and the removed lining as a leftover item.
 * Matching is passed to a wrapped shapeless template, which the nested serializer reads and
 * writes. Both assemble and getRemainingItems scan the grid again through getInputs to find the
 * armor and the snips. A temperature lining is handled first; otherwise the outer special lining
 * is removed, or the inner one if there is no outer. Leftovers for special linings come from a
 * static table keyed by lining type, which stays empty until installBuiltinLiners fills it.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Shapeless recipe to strip the temperature adjustment or a single
 * special ability lining from a piece of armor using liner snips. The
 * removed lining is returned as a leftover item where possible.
 * <p>
 * If the armor is unstrippable, it will be "pseudo" stripped of the
 * lining with the difference that the lining is just discarded.
 * 
 * @see AutoregLinedArmorRecipe for transfer logic
 * @see AlterXLiningLevelRecipe
 * @see ArmorRecipes
 * @see ModConfig
 */
public final class StripArmorTLiningRecipe extends CustomRecipe {

	/**
	 * Registry name for this recipe type, built in the mod's own namespace.
	 */
	static final ResourceLocation NAME = ModInfo.r("unlined_armor_shapeless");

    /**
     * Configure handling of special lining transfer. Some liners embed their
     * lining instance info in their lining nbt or the item itself, and that
     * has to be preserved.
     */
    private static final BiFunction<Armory.XLining.Def,ItemStack,ItemStack> COPY_INSTANCE_DATA = (def,out) -> {
        InstanceData.set(out,def.data());
        return out;
    };

    /** Strippable linings by type; filled by installBuiltinLiners. */
	private static Map<Armory.XLining,StrippableLining> _XLININGS = new HashMap<>(13);

	/**
	 * Template recipe that does the ingredient matching and network serialization. The serializer
	 * casts it to ShapelessRecipe, so it must always be one.
	 */
	final Recipe _impl;

	/**
	 * Passes the template's resource location to the superclass, so this recipe shares the
	 * template's id.
	 */
	StripArmorTLiningRecipe(Recipe template) {
		super(template.m_6423_());
		_impl = template;
	}
	
	/**
	 * Registers, for each strippable lining type, the liner item to return for each armor
	 * category, and how to copy the lining's state onto that item. A category missing from a
	 * type's map gives no leftover for that type. For example, a temperature regulator stripped
	 * from boots gives nothing, because only chestplates and leggings are listed.
	 */
	static final void installBuiltinLiners() {
    	Map<TagKey<Item>,Item> m;
        // Clingwrap...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.helmet_clingwrap);
        m.put(Armory.Tags.CHESTPLATES,ModItems.chestplate_clingwrap);
        m.put(Armory.Tags.LEGGINGS,ModItems.leggings_clingwrap);
        m.put(Armory.Tags.BOOTS,ModItems.boots_clingwrap);
        _XLININGS.put(Armory.XLining.CLING_WRAP,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Temperature Regulating Liners...
        m = new HashMap<>(5);
        m.put(Armory.Tags.CHESTPLATES,ModItems.auto_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.auto_leggings_liner);
        // Puts the lining's numeric value back onto the liner item as its target modifier, instead
        // of copying instance data.
        _XLININGS.put(Armory.XLining.TEMPERATURE_REGULATOR,new StrippableLining(m,(def,out) -> {
            AutoregLinedArmorRecipe.setTargetModifier(out,def.value);
            return out;
        }));
        // Antiburn Shield...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.antiburn_helmet_liner);
        m.put(Armory.Tags.CHESTPLATES,ModItems.antiburn_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.antiburn_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.antiburn_boots_liner);
        _XLININGS.put(Armory.XLining.ANTIBURN_SHIELD,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Antifreeze Shield...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.antifreeze_helmet_liner);
        m.put(Armory.Tags.CHESTPLATES,ModItems.antifreeze_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.antifreeze_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.antifreeze_boots_liner);
        _XLININGS.put(Armory.XLining.ANTIFREEZE_SHIELD,new StrippableLining(m));
        // Wetsuit...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.wetsuit_helmet_liner);
        m.put(Armory.Tags.CHESTPLATES,ModItems.wetsuit_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.wetsuit_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.wetsuit_boots_liner);
        _XLININGS.put(Armory.XLining.WETSUIT,new StrippableLining(m));
        // Hydration Pouch...
        m = new HashMap<>(5);
        m.put(Armory.Tags.CHESTPLATES,ModItems.hydration_vest_pouch);
        _XLININGS.put(ModLinings.HYDRATION_POUCH,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Shock Absorber...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.shocksorb_helmet_cover);
        m.put(Armory.Tags.CHESTPLATES,ModItems.shocksorb_chestplate_cover);
        m.put(Armory.Tags.LEGGINGS,ModItems.shocksorb_leggings_cover);
        m.put(Armory.Tags.BOOTS,ModItems.shocksorb_boots_cover);
        _XLININGS.put(Armory.XLining.SHOCK_ABSORBER,new StrippableLining(m));
        // Padding Liner...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.inner_helmet_padding);
        m.put(Armory.Tags.CHESTPLATES,ModItems.inner_chestplate_padding);
        m.put(Armory.Tags.LEGGINGS,ModItems.inner_leggings_padding);
        m.put(Armory.Tags.BOOTS,ModItems.inner_boots_padding);
        _XLININGS.put(Armory.XLining.PADDING,new StrippableLining(m));
        // Stretch Membrane...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.stretch_helmet_insert);
        m.put(Armory.Tags.CHESTPLATES,ModItems.stretch_chestplate_insert);
        m.put(Armory.Tags.LEGGINGS,ModItems.stretch_leggings_insert);
        m.put(Armory.Tags.BOOTS,ModItems.stretch_boots_insert);
        _XLININGS.put(ModLinings.STRETCH_MEMBRANE,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Camouflage Coat...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.camouflage_helmet_cover);
        m.put(Armory.Tags.CHESTPLATES,ModItems.camouflage_chestplate_cover);
        m.put(Armory.Tags.LEGGINGS,ModItems.camouflage_leggings_cover);
        m.put(Armory.Tags.BOOTS,ModItems.camouflage_boots_cover);
        _XLININGS.put(Armory.XLining.CAMOUFLAGE_COVER,new StrippableLining(m));
        // Anti-Friction Compound
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.nogoslow_helmet_coating);
        m.put(Armory.Tags.CHESTPLATES,ModItems.nogoslow_chestplate_coating);
        m.put(Armory.Tags.LEGGINGS,ModItems.nogoslow_leggings_coating);
        m.put(Armory.Tags.BOOTS,ModItems.nogoslow_boots_coating);
        // Copies the lining's level onto the returned coating through AlterXLiningLevelRecipe, so
        // the coating keeps its strength.
        _XLININGS.put(Armory.XLining.ANTI_FRICTION,new StrippableLining(m,AlterXLiningLevelRecipe::setTargetLevel));
        // Antiblast Shield...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.antiblast_helmet_liner);
        m.put(Armory.Tags.CHESTPLATES,ModItems.antiblast_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.antiblast_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.antiblast_boots_liner);
        _XLININGS.put(Armory.XLining.ANTIBLAST_SHIELD,new StrippableLining(m));
        // Lucky Liner...
        m = new HashMap<>(5);
        m.put(Armory.Tags.CHESTPLATES,ModItems.lucky_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.lucky_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.lucky_boots_liner);
        _XLININGS.put(Armory.XLining.LUCKY_LINER,new StrippableLining(m));
        // HappyJoy Liner...
        m = new HashMap<>(5);
        m.put(Armory.Tags.CHESTPLATES,ModItems.happyjoy_chest_liner);
        _XLININGS.put(Armory.XLining.HAPPYJOY_LINER,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Midas Premium Membrane...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.midas_helmet_membrane);
        m.put(Armory.Tags.CHESTPLATES,ModItems.midas_chestplate_membrane);
        m.put(Armory.Tags.LEGGINGS,ModItems.midas_leggings_membrane);
        m.put(Armory.Tags.BOOTS,ModItems.midas_boots_membrane);
        _XLININGS.put(Armory.XLining.MIDAS_MEMBRANE,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Midas Premium Skin...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.midas_helmet_skin);
        m.put(Armory.Tags.CHESTPLATES,ModItems.midas_chestplate_skin);
        m.put(Armory.Tags.LEGGINGS,ModItems.midas_leggings_skin);
        m.put(Armory.Tags.BOOTS,ModItems.midas_boots_skin);
        _XLININGS.put(Armory.XLining.MIDAS_SKIN,new StrippableLining(m));
        // Enchantment Liner/Pocket...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.helmet_enchantment_pocket);
        m.put(Armory.Tags.CHESTPLATES,ModItems.chestplate_enchantment_pocket);
        m.put(Armory.Tags.LEGGINGS,ModItems.leggings_enchantment_pocket);
        m.put(Armory.Tags.BOOTS,ModItems.boots_enchantment_pocket);
        _XLININGS.put(Armory.XLining.ENCHANTMENT_POCKET,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Be The Bee Liner...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.bethebee_helmet_liner);
        m.put(Armory.Tags.CHESTPLATES,ModItems.bethebee_chestplate_liner);
        m.put(Armory.Tags.LEGGINGS,ModItems.bethebee_leggings_liner);
        m.put(Armory.Tags.BOOTS,ModItems.bethebee_boots_liner);
        _XLININGS.put(Armory.XLining.BETHEBEE_LINER,new StrippableLining(m,COPY_INSTANCE_DATA));
        // Tonic Membrane...
        m = new HashMap<>(7);
        m.put(Armory.Tags.HELMETS,ModItems.tonic_helmet_pouch);
        m.put(Armory.Tags.CHESTPLATES,ModItems.tonic_chestplate_membrane);
        m.put(Armory.Tags.LEGGINGS,ModItems.tonic_leggings_pouch);
        _XLININGS.put(ModLinings.TONIC_MEMBRANE,new StrippableLining(m,COPY_INSTANCE_DATA));
	}
	
	@Override
	public boolean m_8004_(int w, int h) {
		// True when the grid has at least two cells for the armor and the snips.
		return (w*h)>=2;
	}

    /**
     * Result placeholder, the same default value used for missing inputs; the real output always
     * comes from assemble.
     */
    @Override
    public ItemStack m_8043_() {
        return ItemStack.f_41583_;
    }

    @Override
	public RecipeSerializer<?> m_7707_() {
		return Serializer.INSTANCE;
	}

	/**
	 * Both ordinary and special snips count as the cutting tool. Tests by item identity, so any
	 * other item is not snips.
	 */
	static final boolean isSnips(Item item) {
		return (item==ModItems.liner_snips || item==ModItems.special_liner_snips);
	}
	
	/**
	 * Special snips are never used up, and unless silk-touched they lose the removed lining's
	 * state.
	 */
	static final boolean isXSnips(ItemStack input) {
		return input.m_150930_(ModItems.special_liner_snips);
	}
	
	/**
	 * Unless the config says to ignore unstrippable flags, an item flagged unstrippable, or one
	 * with the "_all_" gear flag, is refused. Otherwise every lining definition in the item's slot
	 * must report itself unaltered through its type's behavior. A slot with no definitions passes,
	 * because allMatch on an empty stream is true.
	 */
	static final boolean isStrippable(ItemStack loot) {
		boolean allow = true;
		if (!ModConfig.ignoreUnstrippables() && (ItemStacks.isFlaggedUnstrippable(loot) || Instructions.hasXGearFlag(loot,"_all_") ))
			allow = false;
		if (allow) { //last chance
			LiningContext.Slot slot = LiningContext.Slot.of(loot);
			allow &= slot.stream().allMatch(d -> d.type.behavior().isUnaltered(loot,slot));
		}
		return allow;
	}
	
	/**
	 * Works out the temperature lining one step closer to neutral. A positive (warming) direction
	 * is adjusted by -1, and any other direction by +1. Returns null when the armor has no
	 * temperature lining, and callers use that null to fall back to special linings.
	 */
	private @Nullable Armory.TLining newTLining(ItemStack armorpiece) {
		final Armory.TLining cur_lining = Armory.getTLining(armorpiece);
		if (cur_lining.isEmpty()) return null;
		final int modifier = (cur_lining.getDirection()>0 ? -1 : 1); //we remove the (rev)direction
		return cur_lining.adjust(modifier);
	}
	
	/**
	 * @return itemstack for remaining old lining (if any)
	 */
	private @Nullable ItemStack oldTLining(ItemStack armorpiece) {
		final Armory.TLining cur_lining = Armory.getTLining(armorpiece);
		if (cur_lining.isEmpty()) return null;
		// A non-empty lining whose direction is zero or negative is treated as cooling.
		final boolean warming = (cur_lining.getDirection()>0);
		Item lining = null;
		// Picks the warm or cool liner that matches the slot. Any slot other than head, chest,
		// legs or feet leaves the lining null, so no leftover is made.
		EquipmentSlot slot = Armory.getEquipSlot(armorpiece,false);
		if (slot==EquipmentSlot.CHEST)
			lining = (warming ? ModItems.warm_chestplate_liner : ModItems.cool_chestplate_liner);
		else if (slot==EquipmentSlot.LEGS)
			lining = (warming ? ModItems.warm_leggings_liner : ModItems.cool_leggings_liner);
		else if (slot==EquipmentSlot.HEAD)
			lining = (warming ? ModItems.warm_helmet_liner : ModItems.cool_helmet_liner);
		else if (slot==EquipmentSlot.FEET)
			lining = (warming ? ModItems.warm_boots_liner : ModItems.cool_boots_liner);
		return (lining!=null ? new ItemStack(lining) : null);
	}

	/**
	 * @return the itemstack for "extracted" xlining if the one we removed
     *  from the source armorpiece is registered as strippable for its category.
	 */
	private @Nullable ItemStack oldXLining(ItemStack armorpiece, Armory.XLining.Def cur_lining, boolean exact) {
	    // Looks up the table by the lining's type, then the liner item by the armor's category.
	    // Both lookups must succeed, or null is returned and the lining is just discarded.
	    StrippableLining linings = _XLININGS.get(cur_lining.type);
        if (linings!=null) {
            final TagKey<Item> category = Armory.getEquipCategory(armorpiece);
            if (category!=null && linings.pieces.containsKey(category)) {
                ItemStack lining_item = ItemStacks.create(linings.pieces.get(category));
                // When not exact, the item is returned plain and the transfer function is skipped,
                // so any stored state is lost.
                if (exact) lining_item = (linings.transfer.apply(cur_lining,lining_item));
                return lining_item;
            }
        }
		return null;
	}

	@Override
    public boolean matches(CraftingContainer grid, Level world) {
		// The global enable switch is checked first, so the recipe never matches while the feature
		// is off.
		return ArmorRecipes.ENABLED && _impl.m_5818_(grid,world);
	}
	
	/**
	 * Scans every cell, so if the grid holds more than one snips or more than one piece of armor
	 * that allows linings, the last one in grid order wins. Any other item is ignored. The key is
	 * the armor and the value is the snips; either one may stay the default empty value.
	 */
	static final KVPair<ItemStack,ItemStack> getInputs(CraftingContainer grid) {
		ItemStack armorpiece = ItemStack.f_41583_;
		ItemStack snips = ItemStack.f_41583_;
		
		for(int i=0; i<grid.m_6643_(); i++) {
			final ItemStack next = grid.m_8020_(i);
			if (!ItemStacks.isEmpty(next)) {
				Item item = next.m_41720_();
				if (isSnips(item))
					snips = next;
				else if (Armory.isLiningAllowed(next,true))
					armorpiece = next;
			}
		}

		return KVPair.of(armorpiece,snips);
	}

	@Override
	public ItemStack assemble(CraftingContainer grid) {
		ItemStack out = ItemStack.f_41583_;
		if (ArmorRecipes.ENABLED) {
			KVPair<ItemStack,ItemStack> inputs = getInputs(grid);
			ItemStack armorpiece = inputs.key();	
			if (!ItemStacks.isEmpty(armorpiece)) {
        		// Checked once and used in both branches. When the armor is not strippable, the
        		// output still loses the lining, because null is written in place of the reduced
        		// lining, so the lining is discarded rather than reduced.
        		final boolean allowed = isStrippable(armorpiece);
        		Armory.TLining new_lining = newTLining(armorpiece);
        		// A temperature lining takes priority. Only when there is none is a special lining
        		// stripped.
        		if (new_lining!=null) {
        			// The copy is a single item, so a stacked input still produces one armor
        			// piece, and the grid's own stack is never changed.
        			out = ItemStacks.copy1(armorpiece);
        			out = Armory.setTLining(out,(allowed ? new_lining : null));
        		} else {
        			Armory.XLining.PairDef lining = Armory.getXLining(armorpiece);
        			if (!lining.isEmpty()) {
        				final Armory.XLining stripped;
        				// The outer lining is removed before the inner one, so a piece with both
        				// linings needs two crafts to strip completely.
        				if (!lining.outer.isEmpty()) {
        					stripped = lining.outer.type;
        					lining = lining.strip(stripped,false);
        				} else {
        					stripped = lining.inner.type;
        					lining = lining.strip(stripped,false);
        				}
        				out = ItemStacks.copy1(armorpiece);
    	    			Armory.setXLining(out,(allowed ? lining : null));
    	    			// Gives the removed lining's behavior both the untouched input and the new
    	    			// output, so it can carry over or clean up data that belongs to it.
    	    			stripped.behavior().onRemovedFrom(armorpiece,out); 
        			}
        		}
			}
		}
		// Stays empty when the recipe is disabled, no armor is found, or the armor has no lining
		// to strip.
		return out;
	}
	
	/**
	 * Decides whether the returned lining keeps its exact state. Only the first snips in grid
	 * order count. Ordinary snips are always exact, while special snips are exact only when
	 * silk-touched. With no snips in the grid the result is false.
	 */
	private boolean copyAlterations(CraftingContainer grid) {
        boolean exact = false;
        for(int i=0; i<grid.m_6643_(); i++) {
	        final ItemStack next = grid.m_8020_(i);
	        if (!ItemStacks.isEmpty(next)) {
		        Item item = next.m_41720_();
		        if (isSnips(item)) { // only the first snips count
		            exact = (!isXSnips(next) || Enchants.isSilkTouched(next));
		            break;
		        }
	        }
        }
        return exact;
	}
	
	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
		// The list is sized to the grid, and each slot left unset stays empty, so the input in
		// that slot is used up.
		final NonNullList<ItemStack> out = SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
		KVPair<ItemStack,ItemStack> inputs = getInputs(grid);
		    // Computed before the scan from the unmodified grid, because the leftover must reflect
		    // the lining the armor carries before stripping.
		    final boolean exact = copyAlterations(grid);
		int snips_index = -1;
		LiningType type = null;
		for(int i=0; i<grid.m_6643_(); i++) {
			final ItemStack next = grid.m_8020_(i);
			if (!ItemStacks.isEmpty(next)) {
				Item item = next.m_41720_();
				if (isSnips(item)) //tag for later
					snips_index = i;
				else if (next==inputs.key() && isStrippable(next)) {
					// The leftover goes into the armor's own slot, so the player gets the lining
					// back where the armor lay.
					ItemStack leftover = oldTLining(next);
					if (leftover!=null) {
						out.set(i,leftover);
						type = LiningType.T;
					} else {
						// Checks the outer lining before the inner one, the same order assemble
						// uses, so the leftover is the lining that was actually removed.
						Armory.XLining.PairDef lining = Armory.getXLining(next);
						if (!lining.outer.isEmpty())
							leftover = oldXLining(next,lining.outer,exact);
						else if (!lining.inner.isEmpty())
							leftover = oldXLining(next,lining.inner,exact);
						if (leftover!=null) 
							out.set(i,leftover);
						// Set even when no leftover item exists, because it governs only what
						// happens to the snips.
						type = LiningType.X;
					}
				}
			}
		}
		// Ordinary snips are used up when they strip a special lining, but kept for temperature
		// linings. Special snips are always kept. A one-item copy is returned, so a stack of snips
		// becomes one.
		if (snips_index>=0) {
		    ItemStack snips = grid.m_8020_(snips_index);
            if (isXSnips(snips) || type==LiningType.T)  //special snips, or T-lining stripping, keep the snips
	            out.set(snips_index,ItemStacks.copy1(snips));
		}
		return out;
	}


    /**
     * Records which kind of lining getRemainingItems removed, which controls whether the snips
     * survive.
     */
    public enum LiningType { T, X }

    /**
     * Pairs the liner item for each armor category with the function that copies the removed
     * lining's state onto it. The function may change and return the given stack.
     */
    record StrippableLining(Map<TagKey<Item>,Item> pieces, BiFunction<Armory.XLining.Def,ItemStack,ItemStack> transfer) {

        public StrippableLining(Map<TagKey<Item>,Item> pieces, BiFunction<Armory.XLining.Def,ItemStack,ItemStack> transfer) {
            this.pieces = pieces;
            // A null transfer becomes the identity function, so callers can always apply transfer
            // without a null check.
            this.transfer = (transfer==null ? (def,stk) -> { return stk; } : transfer);
        }

        public StrippableLining(Map<TagKey<Item>,Item> pieces) {
            this(pieces,null);
        }

    }

	/**
	 * Builds this recipe by reading a plain shapeless recipe from JSON or from a network buffer
	 * and wrapping it. The same shapeless format is used in both directions.
	 */
	public static final class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<StripArmorTLiningRecipe> {

		public static final Serializer INSTANCE = new Serializer();

		@Override
        public StripArmorTLiningRecipe m_6729_(ResourceLocation rid, JsonObject json) {
			final ShapelessRecipe impl = JR.readShapeless(rid,json);
			return new StripArmorTLiningRecipe(impl);
		}

		@Override
        public void m_6178_(FriendlyByteBuf to, StripArmorTLiningRecipe recipe) {
			// The cast holds because both read methods wrap a ShapelessRecipe. A recipe built with
			// any other template would fail here.
			JR.writeShapeless(to,(ShapelessRecipe)recipe._impl);
		}

		@Override
        public StripArmorTLiningRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) {
			final ShapelessRecipe impl = JR.readShapeless(rid,from);
			return new StripArmorTLiningRecipe(impl);
		}

	}

}
