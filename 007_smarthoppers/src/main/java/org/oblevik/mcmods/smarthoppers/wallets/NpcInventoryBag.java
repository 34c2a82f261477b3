/*
 * Defines a loot bag whose slots hold only slimeballs, cookie-type treats and a few farm foods,
 * used to swap contents with a villager's inventory. onVillagerInteract first checks that the
 * villager is eligible and that bag slots 0 to N-1 all hold slimeballs, with N the villager's
 * inventory size. It then moves each villager stack into the bag and each valid bribe from the
 * slot N further along into the villager. Both inventories are then marked changed, and unpaid
 * taking can anger the villager and cost village reputation. A true result reports that something
 * moved.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * A variant on the lootbag used to swap items with a villager NPC's
 *  own inventory.
 * <p>
 * The first slots of the bag (one per villager inventory slot) must all hold
 *  slimeballs. Using the bag on a villager moves the villager's items into those
 *  slots; valid bribes from the next row of the bag are given to the villager in exchange.
 * <p>
 * Taking items without bribing the villager makes it angry at the player, and,
 *  for non-farmers, costs the player 5 points of reputation with the village.
 */
public class NpcInventoryBag extends LootBag {

	static private List<ItemStack> _SLIME_BALLS = null;
	static final boolean isSlimeball(ItemStack stack) {
		// The ore list is fetched on first use and cached in the static field.
		if (_SLIME_BALLS==null) _SLIME_BALLS = OreDictionary.getOres("slimeball");
		for(ItemStack slimeball : _SLIME_BALLS) {
			if (OreDictionary.itemMatches(slimeball, stack, false)) return true;
		}
		return false;
	}

	static private List<ItemStack> _SWEET_TREATS = null;
	static final boolean isSweetTreat(ItemStack stack) {
		if (_SWEET_TREATS==null) _SWEET_TREATS = OreDictionary.getOres("foodCookie");
		for(ItemStack treat : _SWEET_TREATS) {
			if (OreDictionary.itemMatches(treat, stack, false)) return true;
		}
		return false;
	}
	
	/**
	 * Slimeballs pass so the swap row can be filled; isValidBribe later excludes them as payment.
	 */
	public final static WalletInventory.SlotFilter selectVillagerBribe = new WalletInventory.SlotFilter() {
		@Override
		public boolean apply(ItemStack stack) {
			Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
			if (item == null) {
				return false;
			}
			return (isSlimeball(stack)||isSweetTreat(stack)||(item == MinecraftGlue.Items_apple)
					||(item == MinecraftGlue.Items_bread)||(item == MinecraftGlue.Items_potato)
					||(item == MinecraftGlue.Items_carrot)||(item == MinecraftGlue.Items_wheat_seeds)
					||(item == MinecraftGlue.Items_wheat)||(item == MinecraftGlue.Items_beetroot_seeds)
					||(item == MinecraftGlue.Items_beetroot)
					);
		}
	};

	public NpcInventoryBag() {
		super(SmartItemOid.StickyLootBag);
		//prime the ore dictionary lookups
		ItemStack testitem = new ItemStack(MinecraftGlue.Items_egg);
		isSlimeball(testitem);
		isSweetTreat(testitem);
	}

	@Override
	protected ItemStack emptyInstance() {
		return sticky();
	}

	@Override
	public GUIID getGuiID() {
		return GUIID.STICKY_LOOT_BAG;
	}

	@Override
	protected WalletInventory.SlotFilter getSlotFilter() {
		return selectVillagerBribe;
	}
	
	private static boolean isAllowedToSwap(EntityVillager villager, EntityPlayer player) {
		// Any of the three early state checks on the villager refuses the swap.
		if (villager.func_70631_g_() || villager.func_175446_cd()) { return false; }
	    if (villager.func_70940_q()) { return false; }
    	// Only farmers and nitwits qualify unless the config allows every villager, and then only
    	// when the player's reputation is high enough.
    	if (MinecraftGlue.Villagers.isFarmer(villager) || MinecraftGlue.Villagers.isNitwit(villager)
    			|| SmartHoppersConfig.getInstance().allNpcSwappingAllowed()) {
    		if (MinecraftGlue.Villagers.isPlayerReputationTooLow(villager, player)) {
    			return false;
    		}
    		// The 16-slot bag fits at most 8 swap slots plus 8 bribe slots, so larger villager
    		// inventories are refused.
    		int max_villager_slots = 8;
    		IInventory vinventory = villager.func_175551_co();
    		return vinventory.func_70302_i_()<=max_villager_slots;
    	}
    	return false;
	}

	private boolean definedForSwap(IWalletInventory bagInventory, int villager_slot_count) {
		// Every one of the first villager_slot_count slots must hold a slimeball; a count of zero
		// passes.
		for(int i=0; i<villager_slot_count; i++) {
			ItemStack slotstack = bagInventory.func_70301_a(i);
			if (MinecraftGlue.ItemStacks_isEmpty(slotstack) || !isSlimeball(slotstack)) {
				return false;
			}
		}
		return true;
	}

	private boolean isValidBribe(ItemStack input, boolean isNitwit) {
		boolean is;
		// Nitwits take only apples or cookie-type treats; other villagers take any filter item
		// except slimeballs.
		if (isNitwit) {
			Item item = input.func_77973_b();
			is = (item == MinecraftGlue.Items_apple || isSweetTreat(input));
		}
		else {
			is = selectVillagerBribe.apply(input) && !isSlimeball(input);
		}
		return is;
	}

	public boolean onVillagerInteract(ItemStack bag, EntityPlayer player, EntityVillager villager) {
		boolean cancel = false;
		if (isAllowedToSwap(villager, player)) {
			IWalletInventory bagInventory = newInventoryHelper((NpcInventoryBag )bag.func_77973_b(), bag);
			IInventory villagerInventory = villager.func_175551_co();

			int jmax = villagerInventory.func_70302_i_();
			if (definedForSwap(bagInventory, jmax)) {
				boolean nitwit = MinecraftGlue.Villagers.isNitwit(villager);
				int stolen = 0;
				int bribes = 0;
				int swapps = 0;
				// Example with 8 villager slots: for j = 3, villager slot 3 is emptied into bag
				// slot 3, replacing its slimeball, and a valid bribe in bag slot 11 goes into
				// villager slot 3.
				for (int j = 0; j < jmax; ++j) {
					ItemStack villager_loot = villagerInventory.func_70304_b(j);
					bagInventory.func_70299_a(j, villager_loot);
					if (!MinecraftGlue.ItemStacks_isEmpty(villager_loot)) {
						stolen++;
					}
					// Slot j+jmax holds the bribe for villager slot j. A valid bribe counts only
					// when that villager slot had something. A valid bribe is put into the emptied
					// villager slot; anything else stays in the bag.
					if (!MinecraftGlue.ItemStacks_isEmpty(bagInventory.func_70301_a(j+jmax))) {
						ItemStack player_loot = bagInventory.func_70301_a(j+jmax);
						if (isValidBribe(player_loot, nitwit)) {
							player_loot = bagInventory.func_70304_b(j+jmax);
							if (!MinecraftGlue.ItemStacks_isEmpty(villager_loot)) {
								bribes++;
							}
							// Only a bribe with a positive size is given and counted as a swap.
							if (MinecraftGlue.ItemStacks_getSize(player_loot)>0) {
								villagerInventory.func_70299_a(j, player_loot);
								swapps++;
							}
						}
					}
				}
				bagInventory.func_70296_d();
				villagerInventory.func_70296_d();
				// Any taken stack without a matching bribe angers the villager: with 3 stacks
				// taken and 2 bribes the villager is angered but no reputation is lost, while 0
				// bribes to a non-farmer also costs 5 reputation.
				if (stolen>0 && bribes<stolen) {
					villager.func_70604_c(player);
					if (bribes==0 && !MinecraftGlue.Villagers.isFarmer(villager) && stolen>0) {
						Village village = MinecraftGlue.Villagers.getVillagerVillage(villager);
						// Without a village of its own, the nearest village within 32 blocks of
						// the player is used.
						if (village == null) {
							BlockPos playerpos = player.func_180425_c();
							village = player.func_130014_f_().func_175714_ae().func_176056_a(playerpos, 32);
						}
						if (village != null) {
							village.modifyPlayerReputation(player.func_110124_au(), _THIEF_REPUTATION_DING);
						}
					}
				}
				// True when anything moved, which also counts one use of this item in the player's
				// stats.
				cancel = (stolen>0 || swapps>0);
				if (cancel) {
					player.func_71029_a(StatList.func_188057_b(this));
				}
			}
			else {
				// Reached when the slimeball row is incomplete; nothing is moved.
				SmartHoppers.runtime.sendPlayerMessage(player, false, "hord_msg.swapbag.invalid");
			}
		}
		return cancel;
	}

	static private final int _THIEF_REPUTATION_DING = -5;

	static final public ItemStack sticky() {
		return init(new ItemStack(Contraptions.sticky_loot_bag));
	}
	
}
