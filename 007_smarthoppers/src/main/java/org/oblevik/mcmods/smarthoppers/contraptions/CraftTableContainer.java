package org.oblevik.mcmods.smarthoppers.contraptions;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Base for the server-side add-on SmartHopper Crafter and Craft tables container.
 * 
 * Adds the full-region player inventory to base container by default and provides
 * conventional 'player crafting table' and recipe processing (such as it is).
 * 
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableTileEntity
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock
 * @see org.oblevik.mcmods.smarthoppers.contraptions.CraftTableGui
 */
public abstract class CraftTableContainer extends Container {

	protected final World _worldIn;
	protected final CraftTableTileEntity _tableInventory;
	protected EntityPlayer _playerIn;

	protected CraftTableContainer(final InventoryPlayer playerInventory, final World world, final CraftTableTileEntity savedInventory) {
		_worldIn = world;
		_tableInventory = savedInventory;
		// The player is taken from the inventory, so it matches the inventory owner.
		_playerIn = playerInventory.field_70458_d;
	}

	/**
	 * Debug print of container slot number, inventory index and x,y; %2d pads the numbers to two
	 * columns.
	 */
	static final void slot_printf(final String prefix, final Slot slot) {
		final String s = String.format("[%2d], (@%2d) x=%d,y=%d", slot.field_75222_d, slot.getSlotIndex(), slot.field_75223_e, slot.field_75221_f);   
		System.out.println(prefix+s);
	}

	@Override                //simple passthru
	protected Slot func_75146_a(Slot slot) {
		slot = super.func_75146_a(slot);
		return slot;
	}

	/**
	 * Adds all 36 slots corresponding to the player's inventory (including the hotbar).
	 * 
	 * IMPORTANT: The player slot indexes are expected to be 0-8 for the hotbar and 9-35 for
	 * the main inventory. The main inventory slots are added first, then the hotbar.
	 * Slots are placed 18 units apart in both directions.
	 * 
	 * @param playerInventory       The player whose container we are using.
	 * @param xHotbar               The x position of slot 0 in the player's hotbar 
	 * @param yHotbar               The y position of slot 0 in the player's hotbar
	 * @param xPlayer               The x position of slot 0 in the player's main personal inventory
	 * @param yPlayer               The y position of slot 0 in the player's main personal inventory
	 */
	protected final void addPlayerSlots(final InventoryPlayer playerInventory, final int xHotbar, final int yHotbar, final int xPlayer, final int yPlayer) {
		// Main inventory indexes run 9..35 (r=2, c=8 gives 9+18+8 = 35) and take container
		// positions before the hotbar.
		for (int r=0; r<3; ++r) {            //player inventory
			for (int c=0; c<9; ++c) {
				final int slot_index = 9 + r*9 + c;
				final Slot slot = new Slot(playerInventory, slot_index, xPlayer + c*18, yPlayer + r*18);
				func_75146_a(slot);
			}
		}
		// Hotbar indexes 0..8 are added after the 27 main slots, so in container order they come
		// after them.
		for (int c=0,slot_index=0; c<9; ++c,++slot_index) {            //player hotbar
			final Slot slot = new Slot(playerInventory, slot_index, xHotbar + c*18, yHotbar);
			func_75146_a(slot);
		}
	}

	protected final void addPlayerSlots(final InventoryPlayer playerInventory, final int yHotbar, final int yPlayer) {
		// Both regions use x = 8, matching HOTBAR_XPOS and PLAYER_XPOS.
		addPlayerSlots(playerInventory, 8, yHotbar, 8, yPlayer);
	}

	protected abstract void addPlayerSlots(final InventoryPlayer playerInventory);

	protected abstract void addWorkbenchSlots(final InventoryPlayer playerInventory);

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		// Whether the player may keep using this container is left to the table inventory.
		return _tableInventory.func_70300_a(player);
	}

	/**
	 * Cannot just use container.func_75134_a(player) as quite often there are container
	 * slotted *modifiable* items (example: autocrafters) that should behave as player inventory
	 * and not drop to the ground upon GUI close.
	 */
	protected void onCloseDropTheseItems(final EntityPlayer player, final IInventory someInventory) {
		// Subclasses pass only the inventories whose items should leave the table on close.
		func_193327_a(player, _worldIn, someInventory);
	}

	/**
	 * Server-side recipe match for the crafting grid; updates the result slot and
	 * sends the result slot contents to the player when the container has a window id.
	 */
	protected void slotChangedCraftingGrid(final World world, final EntityPlayer player, final InventoryCrafting craftmatrix,
			                               final InventoryCraftResult result, final int container_slotindex) {
		// Nothing is matched or sent when this flag is set, keeping the work on the server side as
		// the doc above states.
		if (!world.field_72995_K) {
			final EntityPlayerMP entityplayermp = MinecraftGlue.getPlayerMPOrNull(player);
			if (player==null) return;
			ItemStack product = MinecraftGlue.ItemStacks_NULLSTACK();
			final IRecipe irecipe = CraftingManager.func_192413_b(craftmatrix, world);
			// A recipe is accepted if the first check passes, the "doLimitedCrafting" rule is off,
			// or the player's recipe check passes it.
			if (irecipe != null && (irecipe.func_192399_d() || 
				!world.func_82736_K().func_82766_b("doLimitedCrafting") || entityplayermp.func_192037_E().func_193830_f(irecipe))) {
				result.func_193056_a(irecipe);
				product = irecipe.func_77572_b(craftmatrix);
			}
			// Slot 0 is always written, so a non-matching grid clears any stale product to the
			// empty stack.
			result.func_70299_a(0, product);
			if (field_75152_c > 0) {
				// A negative container_slotindex is sent as slot 0.
				entityplayermp.field_71135_a.func_147359_a(new SPacketSetSlot(field_75152_c, container_slotindex>=0 ? container_slotindex : 0, product));
			}
		}
	}

	protected void func_192389_a(final World world, final EntityPlayer player, final InventoryCrafting craftmatrix,
			                     final InventoryCraftResult result) {
		// Passes -1, so any packet targets slot 0.
		slotChangedCraftingGrid(world, player, craftmatrix, result, -1);
	}

	//JEI slot hooks; subclasses add their slots as needed.
	public void addWorkbenchJEICraftingMatrixSlots(@Nonnull List<Slot> slots) {}

	public void addWorkbenchJEIInventorySupplySlots(@Nonnull List<Slot> slots) {}
}

//eof
