/*
 * Turns a stamp, a template and a supplies grid into the stamp table's output stack. build chooses
 * one path: duplicate a single matching control card onto plain paper, make options paper,
 * re-stamp an existing instruction card with a wildcard stamp, create a new instruction card, or
 * copy a non-paper template as a wildcard. The options-paper, re-stamp and new-card paths then
 * pass through setItemList, which merges supply stacks into a list and records each slot's index
 * into it. Rejected paths leave null, which build converts to a safe stack before returning.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.world.World;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps.Type;

public final class InstructionsBuilder {

	private InstructionsBuilder() { }
	
    private static boolean isPaper(ItemStack stack) {
    	return Contraptions.is_paper(stack,true);
    }
	
    private static boolean isStamp(ItemStack stack) {
        return Stamps.is_card_maker(stack);
    }

	/**
	 * Every failure inside produces null or the glue's null stack rather than throwing, so callers
	 * always get a stack back.
	 */
	@Nonnull
	static final ItemStack build(InventoryCrafting supplies, InventoryCrafting stamps, World world) {
		ItemStack rc = null;
		ItemStack stamp = stamps.func_70301_a(0);
		ItemStack tpl = stamps.func_70301_a(1);
		if (isStamp(stamp)) {
			Type st = Stamps.getType(stamp); 
			// Only a wildcard stamp unlocks options paper, re-stamping and wildcard copies.
			boolean optsmaker = (st==Type.WILDCARD);
			if (isPaper(tpl)) {
				// Lets makingPrestampedPaper also report whether the supplies grid held nothing at
				// all.
				final MutableBoolean empty = new MutableBoolean();
				// Duplication is tried only on vanilla paper; a non-null copy skips every later
				// step, including setItemList.
				if (tpl.func_77973_b()==MinecraftGlue.Items_paper) rc = duplicatedCard(st,supplies);
				if (rc==null) {
					if (makingPrestampedPaper(optsmaker,tpl,supplies,empty)) {
						rc = SmartPaper.create(Contraptions.smartpaper,tpl);
						// With no supplies, the options paper is marked as matching anything and
						// returned without an item list.
						if (empty.isTrue()) {
							WildcardHelper.set_any(rc); 
							return rc; //options template with no base instructions!
						}
					}
					else if (optsmaker) { //non-basic: no filter self-copy or prestamped
						// Reached only with a wildcard stamp when the supplies are not all control
						// options; any template other than an instruction card yields an empty
						// result.
						if (tpl.func_77973_b()!=Contraptions.instruction_card) return MinecraftGlue.ItemStacks_NULLSTACK();
						rc = tpl.func_77946_l(); //re-stamp a copy of the existing card
					}
					else rc = SmartPaper.create(Contraptions.instruction_card,tpl); //common case; create instructions
					// May return null, for a selection card fed a control card or a recipe with no
					// items; the final line turns that into a safe stack.
					rc = setItemList(rc,st,tpl,supplies,world);
				}
			}
			else if (!MinecraftGlue.ItemStacks_isEmpty(tpl) && optsmaker) { //prestamped -> wildcard
				rc = WildcardHelper.cpy_any(tpl); //makes a wildcard duplicate of provided prestamped card
			}
		}
		return MinecraftGlue.ItemStacks_safe(rc);
	}
	
	@Nullable
	private static ItemStack duplicatedCard(Type st, InventoryCrafting supplies) {
		int size = supplies.func_70302_i_();
		int items = 0; ItemStack rc = null;
		ItemStack nd; Item it;
		for (int j=0, w0=size; j<w0; j++) {
			nd = supplies.func_70301_a(j);
			if (!MinecraftGlue.ItemStacks_isEmpty(nd)) {
				if (++items > 1) return null; //only a single card can be duplicated
				it = nd.func_77973_b();
				if (it instanceof IControlCard) {
					if (((IControlCard)it).getCardCategory(nd)==st.category()) {
						rc = nd;
					}
					else return null;
				}
				else return null; //can't duplicate vanilla paper
			}
		}
		// With no non-empty slots, rc is still null and is returned as is, so the call runs only
		// after a card was recorded.
		if (1==items) rc = rc.func_77946_l();
		return rc;
	}

	/**
	 * True only for a wildcard stamp, a template that is not an instruction card, and supplies
	 * that are all control options. empty is set only on that path: true at first, false at the
	 * first non-empty slot.
	 */
	private static boolean makingPrestampedPaper(boolean optsmaker, ItemStack tpl, InventoryCrafting supplies, MutableBoolean empty) {
		if (optsmaker && tpl.func_77973_b()!=Contraptions.instruction_card) {
			int size = supplies.func_70302_i_();
			ItemStack nd; empty.setTrue();
			for (int j=0, w0=size; j<w0; j++) {
				nd = supplies.func_70301_a(j);
				if (!MinecraftGlue.ItemStacks_isEmpty(nd)) {
					empty.setFalse();
					if (!SmartPaper.isControlOption(nd)) return false;
				}				
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Stacks merge only if neither is a control card, both item checks pass, and the combined size
	 * fits the limit lhs reports. For example, 63 plus 2 under a limit of 64 is 65 and is refused.
	 */
	private static final boolean can_combine(ItemStack lhs, ItemStack rhs) { //skip our special item stacks
		if (lhs.func_77973_b() instanceof IControlCard || rhs.func_77973_b() instanceof IControlCard) return false;
		if (!ItemStack.func_179545_c(lhs,rhs)) return false;
		if (MinecraftGlue.ItemStacks_getSize(lhs)+MinecraftGlue.ItemStacks_getSize(rhs)>lhs.func_77976_d()) return false;
		return ItemStack.func_77970_a(lhs,rhs);
	}
	
	/**
	 * Linear scan returning the first entry that can absorb item, or -1.
	 */
	private static int find(ItemStack item, List<ItemStack> items) {
		final int size = items.size();
		for (int i=0; i<size; i++) {
			if (can_combine(items.get(i),item)) return i;	
		}
		return -1;
	}
	
	@Nullable
	private static ItemStack setItemList(ItemStack rc, Type st, ItemStack stampedPaper, InventoryCrafting supplies, World world) {
		int size = supplies.func_70302_i_(); //should be N^2 but lets not assume
		List<ItemStack> items = new ArrayList<>(Math.max(size,10));
		boolean reccard = (Type.RECIPE==st);
		boolean selcard = (Type.T1FILTER==st);
		ArrayList<Integer> locations = new ArrayList<>();
		byte rctype = -1;
		ItemStack nd;
		for (int i=0, n=size; i<n; i++) {
			nd = supplies.func_70301_a(i);
			if (!MinecraftGlue.ItemStacks_isEmpty(nd)) {
				// A recipe card that meets a control card clears items and stops, so the recipe
				// check below returns null; a selection card returns null at once.
				if (reccard || selcard) {
					if (nd.func_77973_b() instanceof IControlCard) {
						if (selcard) return null; //don't create item selection for a card!
						items.clear(); //don't make a recipe for a card itself!
						break;
					}
				}
				// Selection cards never merge, so each stack keeps its own entry.
				int at = selcard ? -1 : find(nd,items);
				if (at>=0) {
					MinecraftGlue.ItemStacks_incrBy(items.get(at),1);
					locations.add(at);
				}
				else {
					ItemStack cp = nd.func_77946_l();
					items.add(cp);
					locations.add(items.size()-1);
				}
			}
			else locations.add(-9876); //empty padding
		}
		if (items.isEmpty() && reccard) return null; //was going to make a null recipe for item selection!
		int[] locs = new int[locations.size()];
		for (int i=0,n=locs.length; i<n; i++) locs[i] = locations.get(i).intValue();
		ItemStack results = null; String results_name=null;
		if (reccard) {
			//recipe cards are named after their crafted output, if any
			results = CraftingManager.func_82787_a(supplies,world);
			if (!MinecraftGlue.ItemStacks_isEmpty(results)) {
				results_name = results.func_82833_r(); //display name of the output stack
				rc.func_151001_c(results_name);
			}
		}
		else rctype = WildcardHelper.getType(st,stampedPaper,items.isEmpty());
		// Options paper stores the items as option definitions and the type; any other card stores
		// items, locations, the crafted result and the type through NamedInstructions.
		if (rc.func_77973_b()==Contraptions.smartpaper) {
			SmartPaper.addControlOptionDefs(rc,items);
			WildcardHelper.setType(rc, rctype);
		}
		else NamedInstructions.setItemList_(rc,st,items,results,locs,rctype);
		return rc;
	}

	/**
	 * Crafts the grid saved in the card's fingerprint and compares the result with the saved
	 * output; a card without a fingerprint gives false.
	 */
	public static boolean isRegisteredCraftingRecipe(ItemStack instructions, World world) {
		NamedInstructions.Fingerprint fp = NamedInstructions.getItemProducedFingerprint(instructions);
		if (fp!=null) {
			ItemStack crafted = CraftingManager.func_82787_a(fp.inventory,world);//hope it doesn't depend on grid size!
			if (ItemStack.func_77989_b(fp.output,crafted)) return true; //"looks like" the required outputs
		}
		return false;
	}
}
