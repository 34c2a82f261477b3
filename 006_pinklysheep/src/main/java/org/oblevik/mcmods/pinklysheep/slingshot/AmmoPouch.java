package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IAmmoStorage;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyGuiHandler;

/**
 * A 4-slot pouch that can hold different ammo types.
 * <p><b>Internal notes:</b> repair is hard-wired to rabbit hide leather.</p>
 */
public class AmmoPouch extends PinklyItem implements IAmmoPouch, MinecraftGlue.ILootedListener, IAmmoStorage
{
	/** Returns TRUE if specified stack is an ammo pouch instance */
	public static final boolean isa(final ItemStack stack) {
		// False for an empty stack; otherwise compares the item against the registered pouch item.
		return (!MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.ammo_pouch);
	}

	/**
	 *  Create a new inventory helper instance for the given pouch item stack. 
	 */
	public static final IAmmoPouchInventory newInventoryHelper(final IAmmoPouch prototype, final ItemStack pouch) {
		// Gui ID, size and slot filter come from the prototype, not from the pouch stack's item.
		return new AmmoPouchInventory(prototype.getGuiID(),prototype.getPouchSize(),pouch,prototype.getSlotFilter());
	}

	/**
	 * Create an inventory helper for a pouch stack that carries instructions.
	 * @param pouch Itemstack instance holding the pouch item instructions
	 * @param player Player that possibly is holding the pouch item
	 * @param loot TRUE if the inventory should be filled with its loot on return
	 * @return Pouch inventory or <code>null</code> if stack is not an initialized pouch
	 */
	@Nullable
	public static final IAmmoPouchInventory newInventoryHelper(final ItemStack pouch,final  EntityPlayer player,
															   final boolean loot) {
		IAmmoPouchInventory iout = null;
		// Returns null unless the stack has instructions and its item implements IAmmoPouch.
		if (MinecraftGlue.Instructions.present(pouch) && pouch.func_77973_b() instanceof IAmmoPouch) {
			final IAmmoPouch ipouch = (IAmmoPouch) pouch.func_77973_b();
			final MinecraftGlue.IWorldSource worldsource = new MinecraftGlue.IWorldSource.FromPlayer(player);
			AmmoPouchInventory out = new AmmoPouchInventory(ipouch.getGuiID(), ipouch.getPouchSize(), -1, pouch, ipouch.getSlotFilter(), worldsource);
			// fillWithLootFinal returns the inventory to use, which replaces the original.
			if (loot) out = out.fillWithLootFinal(player);
			iout = out;
		}
		return iout;
	}

	/** DOID for the ammo pouch item */
	public static final String OID = "squishy_ammo_pouch";
	/** Regular/standard pouch size */
	public static final int REGULAR_SIZE = 4;

	public AmmoPouch()
	{
		super(AmmoPouch.OID);
		this.func_77637_a(MinecraftGlue.CreativeTabs_misc);
		// Pouches never stack; getItemStackLimit also returns 1.
		this.func_77625_d(1);
		autoregister();
	}

	/** Return the maximum stacksize to cram into a slot for the given pouch. */
	@Override
	public final int getItemStackLimit(ItemStack pouch) {
		return 1;
	}

	/** Return TRUE if the given material can repair the pouch */
	@Override
	public boolean func_82789_a(ItemStack pouch, ItemStack material) {
		// Only rabbit hide repairs the pouch, and an empty material never does.
		return (!MinecraftGlue.ItemStacks_isEmpty(material) && material.func_77973_b()==MinecraftGlue.Items_rabbit_hide);
	}

	/** Return built-in, hard-wired screen ID. */
	@Override
	public String getGuiID() { return oid(); }

	@Override
	public IAmmoPouch.Selector getPouchType() { return IAmmoPouch.Selector.REGULAR; }

	@Override
	public int getPouchSize() { return REGULAR_SIZE; }

	@Override
	public IAmmoPouchInventory.SlotFilter getSlotFilter() { return AmmoPouchInventory.selectSquishyAmmo; }

	protected ItemStack emptyInstance() {
		final ItemStack pouch = new ItemStack(this);
		// Creative copies get instructions up front, just like a crafted pouch after func_77622_d.
		MinecraftGlue.Instructions.create(pouch,1);
		return pouch;
	}
	
	/* **********************************************************************************************************
	 * Minecraft overrides
	 * ********************************************************************************************************** */ 
	
	/**
	 * Create capability for smart slot
	 */
	@Override
	public ICapabilityProvider initCapabilities(ItemStack pouch, NBTTagCompound nbt) {
		return new AmmoPouchItemHandler(pouch);
	}

	/**
	 * The use duration in ticks for our pouch.
	 */
	@Override
	public final int func_77626_a(ItemStack pouch) {
		// A one-tick use duration.
		return 1;
	}

	/**
	 * On right-click with the main hand, open the ammo pouch inventory to allow management.
	 * @param world World instance
	 * @param player Player instance
	 * @param hand Hand holding pouch
	 * @return Non-null result containing the held item
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		EnumActionResult r = EnumActionResult.PASS;
		// Off-hand use passes; main-hand use starts the active hand on both sides, but only the
		// server opens the GUI.
		if (hand==EnumHand.MAIN_HAND) {
			r = EnumActionResult.SUCCESS;
			player.func_184598_c(hand);
			if (MinecraftGlue.isaServerWorld(world)) {
				final int slotindex = MinecraftGlue.getPlayerUsingItemSlotIndex(player,hand);
				PinklyGuiHandler.openAmmoPouch(player,slotindex,world);
			}
		}
		// The held stack is returned in the result for either outcome.
		return new ActionResult<ItemStack>(r,player.func_184586_b(hand));
	}

	/**
	 * Describe a specific pouch item instance.
	 * @param pouch Canonical pouch instance
	 * @param world World object
	 * @param tooltip Current list of tooltip lines; more add line(s) here
	 * @param flags Current flags about the pouch item
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack pouch, @Nullable World world, List<String> tooltip, ITooltipFlag flags) {
		super.func_77624_a(pouch,world,tooltip,flags);
		final NBTTagCompound instr = MinecraftGlue.Instructions.get(pouch);
		// A pouch without instructions shows only the base tooltip.
		if (instr!=null) {
			final List<ItemStack> contents = MinecraftGlue.ItemStackArray.readFrom(instr,MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
			if (!contents.isEmpty()) {
				MinecraftGlue.ItemStackArray.addContentsInformation(contents,tooltip,flags.func_194127_a(),"tooltip.more.contents");
			}
		}
	}

	/**
	 * Populate list of creative item variants.
	 * @param tab Tab that is needing fill
	 * @param contents List that will be displayed
	 */
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> contents) {
		if (func_194125_a(tab)) {
			contents.add(emptyInstance());
		}
	}

	/** Create instructions for empty pouch right away ** */
	@Override
	public void func_77622_d(ItemStack pouch, World world, EntityPlayer player) {
		// Captured before calling super, so the check reflects the stack as it was crafted.
		final boolean clean = isPristine(pouch);
		super.func_77622_d(pouch,world,player);
		if (clean) {
			MinecraftGlue.Instructions.create(pouch,1);
			// Only REGULAR pouches held by real players trigger the advancement.
			if (this.getPouchType()==IAmmoPouch.Selector.REGULAR && MinecraftGlue.isRealPlayer(player))
				InternalAdvancement.CREATED_AMMO_POUCH.trigger(player);
		}
	}

	/**
	 * Automatically populate instructions to return loot when first looted.
	 * @see MinecraftGlue.ILootedListener#notifyLooted(ItemStack, World, EntityPlayer, float)
	 */
	@Override
	public void notifyLooted(ItemStack pouch, World world, EntityPlayer player, float luckLevel) {
		MinecraftGlue.Instructions.create(pouch,1);
		// Type 8 is the NBT string type; a withLoot value of another type is left in the root tag.
		if (pouch.func_77978_p().func_150297_b("withLoot",8)) {
			final String lootIdentifier = pouch.func_77978_p().func_74779_i("withLoot");
			pouch.func_77978_p().func_82580_o("withLoot");
			// Moves the loot identifier from the root tag into the instructions under the loot
			// table tag name.
			MinecraftGlue.Instructions.get(pouch).func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(),lootIdentifier);
		}
		// Stamped whether or not a loot identifier was present.
		stampLooted(pouch);
	}

	/**
	 * Pouch is always enchantable.
	 */
	@Override
	public boolean func_77616_k(final ItemStack pouch) {
		return true;
	}

	/**
	 * Delegate book enchanting check to the shared enchantment helper.
	 */
	public boolean isBookEnchantable(final ItemStack pouch,
									 final ItemStack book) {
		return MinecraftGlue.Enchants.isBookEnchantable(pouch,book);
	}

	static final byte _DATAFORMAT_VERSION = 1;
}
