package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Custom Minecraft container to display the ammo pouch inventory and a normal inventory for
 * user transfers/management.
 */
public class AmmoPouchContainer extends Container implements IAmmoPouchObserver
{
	public AmmoPouchContainer(final InventoryPlayer playerBackpack, final IAmmoPouchInventory pouchInventory,final  EntityPlayer player) {
		_pouchInventory = pouchInventory;
		_broadcastFlag = !player.func_130014_f_().field_72995_K;
		pouchInventory.func_174889_b(player);
		// Pouch slots are added first so container indices below the pouch size are pouch slots;
		// quick-move relies on this order.
		addPouchSlots(pouchInventory);
		addPlayerSlots(playerBackpack);
		onPouchChanged(pouchInventory);
		// The observer is registered after the initial onPouchChanged call.
		pouchInventory.setChangeObserver(this);
	}
	
	/** Adds a grid of rc rows by cc columns of ammo slots starting at the given position. */
	protected final void addPouchSlots(final IAmmoPouchInventory pouchInventory, final int rc, final int cc, final int slot0_xpos, final int slot0_ypos) {
		int slot_index = 0;
		for (int r = 0; r<rc; ++r) {
			for (int c = 0; c<cc; ++c) {
				// Row-major index: the 2x2 grid gives slots 0 to 3 at x 71 and 89, y 17 and 35.
				slot_index = (r*cc)+c;
				final Slot slot = new AmmoSlot(pouchInventory,slot_index,slot0_xpos+c*18,slot0_ypos+r*18);
				this.func_75146_a(slot);
			}
		}
	}

	protected void addPouchSlots(final IAmmoPouchInventory pouchInventory) {
		addPouchSlots(pouchInventory,POUCH_ROW_COUNT,POUCH_COL_COUNT,POUCH_SLOT_XPOS,POUCH_SLOT_YPOS);
	}

	/** Adds the player's 3 main inventory rows followed by the hotbar. */
	protected final void addPlayerSlots(final InventoryPlayer playerInventory,
				final int player_xpos,final int player_ypos,final int hotbar_xpos,final int hotbar_ypos) {
		for (int r = 0; r<3; ++r) {
			for (int c = 0; c<9; ++c) {
				// Main rows map to player inventory indices 9 to 35; the hotbar (0 to 8) is added
				// after them.
				final int slot_index = 9+((r*9)+c);
				Slot slot = new Slot(playerInventory,slot_index,player_xpos+c*18,player_ypos+r*18);
				func_75146_a(slot);
			}
		}
		for (int c = 0, slot_index = 0; c<9; ++c,  ++slot_index) {
			Slot slot = new Slot(playerInventory,slot_index,hotbar_xpos+c*18,hotbar_ypos);
			this.func_75146_a(slot);
		}
	}

	protected void addPlayerSlots(final InventoryPlayer playerInventory) {
		addPlayerSlots(playerInventory,8,ToT_PLAYER_YPOS,8,ToT_HOTBAR_YPOS);
	}

	/**
	 * Determine whether user can still access this container/gui.
	 * @param player The client instance
	 * @return TRUE if permitted to continue interacting with the container
	 */
	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return _pouchInventory.func_70300_a(player);
	}

	/** Closes the pouch inventory and stops observing it when this container is closed. */
	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		_pouchInventory.func_174886_c(player);
		_pouchInventory.setChangeObserver(null);
	}

	/** Attempts to transfer the source itemstack to the pouch/ammo inventory */
	protected boolean transferFromPlayerToSelf(final EntityPlayer player,final int slot_number,final ItemStack slot_stack) {
		// Merges only into the pouch slots, from index 0 up to the pouch size, filling forward.
		return func_75135_a(slot_stack,0,_pouchInventory.func_70302_i_(),false);
	}

	/** Attempts to transfer the source pouch/ammo inventory itemstack to the player */
	protected boolean transferToPlayerFromSelf(final EntityPlayer player,final int slot_number,final ItemStack slot_stack) {
		// Merges into all player slots after the pouch, filling from the end so the hotbar is
		// tried first.
		return func_75135_a(slot_stack,_pouchInventory.func_70302_i_(),field_75151_b.size(),true);
	}
	
	/** Shift-click (quick move) transfer between the pouch and the player inventory */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slot_number) {
		ItemStack itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
		Slot slot = func_75139_a(slot_number);
		if (slot!=null && slot.func_75216_d()) {
			ItemStack slot_itemstack = slot.func_75211_c();
			// The copy taken before merging is what is returned on success.
			itemstack_out = slot_itemstack.func_77946_l();
			if (slot_number<_pouchInventory.func_70302_i_()) {
				// A failed merge returns empty so nothing is reported as moved.
				if (!transferToPlayerFromSelf(player,slot_number,slot_itemstack)) return MinecraftGlue.ItemStacks_NULLSTACK();
			} else {
				if (!transferFromPlayerToSelf(player,slot_number,slot_itemstack)) return MinecraftGlue.ItemStacks_NULLSTACK();
			}
			if (MinecraftGlue.ItemStacks_isEmpty(slot_itemstack)) {
				slot.func_75215_d(MinecraftGlue.ItemStacks_NULLSTACK());
			} else {
				slot.func_75218_e();
			}
		}
		return itemstack_out;
	}

	/**
	 * Prevent the pouch itself from being clicked while its container is open.
	 */
	@Override
	public ItemStack func_184996_a(int slot_number, int dragType, ClickType clickType, EntityPlayer player) {
		final ItemStack itemstack_out;
		// Clicks on the slot holding the backing pouch are swallowed; negative slot numbers go
		// straight to super.
		if (slot_number>=0 && func_75139_a(slot_number)!=null && _pouchInventory.isBackingItem(func_75139_a(slot_number).func_75211_c(),player)) {
			itemstack_out = MinecraftGlue.ItemStacks_NULLSTACK();
		} else {
			itemstack_out = super.func_184996_a(slot_number,dragType,clickType,player);
		}
		return itemstack_out;
	}

	/**
	 * Respond to IAmmoPouchObserver.onPouchChanged callback.
	 */
	@Override
	public void onPouchChanged(IAmmoPouchInventory pouchInventory) {
		if (_broadcastFlag) {//do nothing
		}
	}	

	static final int ToT_HOTBAR_YPOS = 124, ToT_PLAYER_YPOS = 66,
					 POUCH_ROW_COUNT = 2, POUCH_COL_COUNT = 2,
					 POUCH_SLOT_XPOS = 71, POUCH_SLOT_YPOS = 17;
	
	private IAmmoPouchInventory _pouchInventory;
	private final boolean _broadcastFlag;
}
