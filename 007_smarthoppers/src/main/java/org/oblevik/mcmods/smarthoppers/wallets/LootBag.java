/*
 * Defines a claimable bag item whose 16 slots take only XP currency, registered currencies and
 * contraption keys. A new stack gets version-1 smart instructions carrying an unclaimed lock,
 * either from generic() or on creation when it has no instructions yet. On right-click in a server
 * world, an unclaimed bag is first locked to the clicking player. The bag GUI then opens only if
 * that player passes the unlock check. Constructing the item also registers a GUI handler built
 * from its gui id and slot filter.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.apis.IContraptionKey;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGuiHandlerDispatcher;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.IClaimable;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;
import org.oblevik.mcmods.smarthoppers.core.SmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Claimable wallet-like bag with a 16 slot inventory.
 * <p>
 * A new loot bag starts out unclaimed; the first player to use it
 *  claims it. Only XP currency, registered currencies and contraption
 *  keys can be stored inside.
 *  See {@link SmartItem} for more info about instructions.
 *
 * @see Wallets
 * @see IClaimable
 * @see WalletItem
 */
public class LootBag extends WalletItem implements IClaimable {
	static final Random RANDOM = new Random();

	@SuppressWarnings("SimplifiableIfStatement")
	public final static WalletInventory.SlotFilter selectAnyLoot = new WalletInventory.SlotFilter() {
		public boolean apply(ItemStack input) {
			if (MinecraftGlue.ItemStacks_isEmpty(input)) {
				return false;
			}
			if (Contraptions.is_xp_ccy(input)) {
				return true;
			}
			if (SmartHoppersRegistrar.isCurrency(input)) {
				return true;
			}
			if (input.func_77973_b() instanceof IContraptionKey) {
				return true;
			}
			return false;
		}
	};

	public LootBag() {
		this(SmartItemOid.LootBag);
	}

	/**
	 * autoregister runs inside the constructor, and virtual dispatch means a subclass's getGuiID
	 * and getSlotFilter overrides are the ones used for its GUI handler.
	 */
	protected LootBag(SmartItemProfile oid) {
		super(oid, false);
		autoregister();
	}

	@Override
	protected ItemStack emptyInstance() {
		return generic();
	}

	@Override
	public GUIID getGuiID() {
		return GUIID.LOOT_BAG;
	}

	public static final byte CURRENT_VERSION = 1;

	@Override
	public byte currentVersion() {
		return CURRENT_VERSION;
	}

	@Override
	protected int getWalletSize() {
		return 16;
	}

	@Override
	protected WalletInventory.SlotFilter getSlotFilter() {
		return selectAnyLoot;
	}

	@Override
	public PlainItem autoregister() {
		PlainItem out = super.autoregister();
		// The first id follows any subclass override, while the second is always LOOT_BAG.
		new WalletGuiHandler(getGuiID(), GUIID.LOOT_BAG, -1, getSlotFilter()).autoregister();
		return out;
	}

	@Override
	public void func_77622_d(ItemStack bag, @Nullable World world, @Nullable EntityPlayer player) {
		// Only a stack without instructions is initialised, so a bag that already carries a lock
		// or owner keeps it.
		if (!MinecraftGlue.Instructions.present(bag)) {
			init(bag);
			setLootOnCreated(bag, Contraptions.loot_bag);
		}
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		// On the client the result stays SUCCESS without any work; on the server it starts as FAIL
		// and becomes SUCCESS only when the GUI opens.
		EnumActionResult r = EnumActionResult.SUCCESS;
		ItemStack stack = player.func_184586_b(hand);
		player.func_184598_c(hand);
		if (MinecraftGlue.isaServerWorld(world)) {
			r = EnumActionResult.FAIL;
			IAccessControllable acc = JabbaBoxBlock.controlFor(stack);
			// Claiming rewrites the stack's instructions at the current version and sets a player
			// lock; if that lock cannot be set, the method returns FAIL without opening anything.
			if (Contraptions.can_Unlock_Unclaimed(acc)) {
				NBTTagCompound nbt_instr = newSmartInstructions(stack, currentVersion());
				if (!Contraptions.set_player_Lock(player, IAccessControllable.Wraps.forNBT(nbt_instr))) {
					return ActionResult.newResult(r, stack);
				}
				SmartHoppers.runtime.sendPlayerMessage(player, false, "access.player.claimed.lootbag");
				// Re-read so the unlock check below sees the lock just written rather than the old
				// unclaimed one.
				acc = JabbaBoxBlock.controlFor(stack);
			}
			if (Contraptions.can_player_Unlock(player, acc)) {
				ContraptionGuiHandlerDispatcher.openGui(player, getGuiID());
				r = EnumActionResult.SUCCESS;
			}
		}
		return ActionResult.newResult(r, stack);
	}

	@Override
	public void getUiClaimTip(ItemStack stack, EntityPlayer player, boolean unmasked, List<String> tooltip) {
		GenericKey.addClaimedInformation(stack, player, unmasked, tooltip, true);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flags) {
		super.func_77624_a(stack, world, tooltip, flags);
		// Loot table details are appended after the inherited tooltip lines.
		isLootTableInformation(stack, tooltip);
	}

	static protected final ItemStack init(ItemStack bag) {
		// Writes instructions and the unclaimed lock onto the given stack and returns that same
		// stack, so callers can wrap a new ItemStack inline.
		NBTTagCompound nbt_instr = SmartItem.newSmartInstructions(bag, (byte) 1);
		Contraptions.set_unclaimed_Lock(bag, nbt_instr);
		return bag;
	}

	static public final ItemStack generic() {
		return init(new ItemStack(Contraptions.loot_bag));
	}

}
