/*
 * Abstract base for single-stack wallet items whose contents live in a WalletInventory built from
 * the item's smart instructions. Subclasses supply the GUI id, slot filter, size and an empty
 * prototype stack. The static create helpers copy a prototype, attach fresh instructions, save an
 * empty inventory into them and can pack given contents in. A main-hand right-click opens the GUI
 * on the server, and the tooltip helpers limit how many content lines and loot hints are shown.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Base class for the wallet items. Provides creation helpers that set up the
 * backing inventory in the item's smart instructions.
 */
public abstract class WalletItem extends SmartItem {

	public static final	String JSON_LOOTTABLE = "withLoot";

	public static final	String JSON_COLOR = "withColor";

	protected abstract ItemStack emptyInstance();

	protected WalletItem(SmartItemProfile oid, boolean hidden) {
		super(oid, hidden);
		func_77625_d(1);				// wallets are not stackable
	}

	public abstract GUIID getGuiID();

	protected abstract WalletInventory.SlotFilter getSlotFilter();

	protected abstract int getWalletSize();

	protected static final int _SOFTMAX_DISPLAY_ITEM_COUNT = 10;
	
	protected static final int _HARDMAX_DISPLAY_ITEM_COUNT = 20;

	/**
	 * Wallets over 16 slots use the template label. Either label is passed to String.format with
	 * the count of unlisted stacks.
	 */
	protected final String _more_string = getWalletSize()>16 ? SmartHoppers._MOREDDD_LABEL_TEMPLATE : SmartHoppers._MOREDDD_LABEL;

	@Override
	public abstract byte currentVersion();

	@Override
	public int getItemStackLimit(ItemStack stack) {
		return 1;
	}

	/**
	 * The stack must already carry smart instructions, because the WalletInventory constructor
	 * validates and reads them.
	 */
	static WalletInventory newInventoryHelper(WalletItem prototype, ItemStack wallet) {
		return new WalletInventory(prototype.getGuiID(), prototype.getWalletSize(), wallet, prototype.getSlotFilter());
	}

	protected static final void createinit(WalletItem prototype, ItemStack stack) {
		// The instructions must exist before the inventory is built; the save then writes the
		// empty slots, lock code and any loot tags into them.
		newInstr_(stack, prototype.currentVersion());
		newInventoryHelper(prototype, stack).saveToBackingItem();
	}

	protected static final ItemStack create(ItemStack prototypeItem) {
		ItemStack stack = prototypeItem.func_77946_l();
		createinit((WalletItem)prototypeItem.func_77973_b(), stack);
		return stack;
	}

	protected static final ItemStack create(ItemStack prototypeItem, ItemStack[] contents) {
		ItemStack stack = prototypeItem.func_77946_l();
		WalletItem prototype = (WalletItem)prototypeItem.func_77973_b();
		newInstr_(stack, prototype.currentVersion());
		IWalletInventory inventory = newInventoryHelper(prototype, stack);
		inventory.saveToBackingItem();
		final int max = inventory.func_70302_i_();
		int i_slot = 0;
		// Non-empty contents are packed into consecutive slots from 0, and anything past the
		// wallet's size is ignored; e.g. [A, empty, B] in a 9-slot wallet puts A in slot 0 and B
		// in slot 1.
		for(int i = 0; i<contents.length; i++) {
			if (!MinecraftGlue.ItemStacks_isEmpty(contents[i])) {
				inventory.func_70299_a(i_slot++, contents[i]);
				if (i_slot==max) return stack;
			}
		}
		return stack;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 1;
	}

	public boolean isLargeContainerNestable() {
		return true;
	}

	protected boolean canOpen(EntityPlayer player, EnumHand hand) {
		boolean can = true;

		// When func_175149_v is true, a held stack still carrying a loot table cannot be opened.
		if (player.func_175149_v()) {
			ItemStack stack = player.func_184586_b(hand);
			if (!stack.func_190926_b() && MinecraftGlue.Instructions.hasLootTable(stack, true)) {
				can = false;
			}
		}
		return can;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		EnumActionResult r = EnumActionResult.PASS;
		// Only the main hand opens a wallet. func_184598_c runs on both sides and SUCCESS is
		// returned on both, but the GUI is opened only on the server.
		if (hand==EnumHand.MAIN_HAND && canOpen(player,hand)) {
			r = EnumActionResult.SUCCESS;
			player.func_184598_c(hand);
			if (MinecraftGlue.isaServerWorld(world)) {
				ContraptionGuiHandlerDispatcher.openGui(player, getGuiID());
			}
		}
		return ActionResult.newResult(r, player.func_184586_b(hand));
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list) {
		if (this.func_194125_a(tab)) {
			// The creative listing gets a fully initialized empty wallet rather than the bare
			// prototype.
			list.add(create(emptyInstance()));
		}
	}

	protected int getMaxContentsInformationLength(int count, boolean advanced) {
		// Advanced tooltips, or 117 or more listed stacks, allow 20 lines; otherwise the limit is
		// 10.
		return (advanced || WalletInventory.isJumboSized(count)) ? _HARDMAX_DISPLAY_ITEM_COUNT : _SOFTMAX_DISPLAY_ITEM_COUNT;
	}

	protected void addContentsInformation(List<ItemStack> contents, List<String> tooltip, boolean advanced) {
		int i = 0;
		final int max_display_count = getMaxContentsInformationLength(contents.size(), advanced);
		if (!contents.isEmpty()) {
			for(ItemStack item: contents) {
				final String displayString = "" + TextFormatting.GRAY + "> " + boundedUiTipString(item, 2) + TextFormatting.RESET;
				tooltip.add(displayString);
				// Once max_display_count lines are shown and more remain, one summary line
				// replaces the rest; e.g. 13 stacks at a limit of 10 show 10 lines plus one for 3
				// more, while exactly 10 stacks show all with no summary.
				if (++i==max_display_count && contents.size()>max_display_count) {
					final String moreTipLine = String.format(_more_string, contents.size()-i);
					tooltip.add(moreTipLine);
					break;
				}
			}
		}
	}

	/**
	 * Adds an "unknown" loot table hint to the tooltip unless the loot table is endemic.
	 * @return <code>true</code> if wallet has a loot table.
	 */
	protected static boolean isLootTableInformation(ItemStack wallet, List<String> tooltip) {
		boolean found = false;
		if (MinecraftGlue.Instructions.hasLootTable(wallet, true)) {
			final Item walletitem = wallet.func_77973_b();
			// Endemic loot returns true without adding a hint line.
			if ((walletitem instanceof ILootFillable) && ((ILootFillable)walletitem).isLootEndemic()) {
				return true;		// no hints!
			}
			final String displayString = "> " + TextFormatting.GOLD + MinecraftGlue.Strings.translateDefault("tooltip.loottable.unknown", "???") + TextFormatting.RESET;
			tooltip.add(displayString);
			found = true;
		}
		return found;
	}

	/**
	 * Moves a loot table identifier found in the item's tag into its backing instructions.
	 */
	protected static final void setLootOnCreated(ItemStack pouch, Item instance) {
		// Only a string-typed withLoot key on this item's own stack is moved. It is removed from
		// the tag and stored under the tag name WalletInventory reads loot tables from, so the
		// first inventory read resolves it.
		if ((pouch.func_77973_b()== instance) && pouch.func_77978_p().func_150297_b(JSON_LOOTTABLE, 8)) {
			final String lootIdentifier = pouch.func_77978_p().func_74779_i(JSON_LOOTTABLE);
			pouch.func_77978_p().func_82580_o(JSON_LOOTTABLE);
			MinecraftGlue.Instructions.get(pouch).func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), lootIdentifier);
		}
	}

}
