/*
 * Wraps a wallet item stack as an inventory whose slots, lock code and pending loot table are kept
 * in the stack's smart instructions. The constructor reads them, and saveToBackingItem writes them
 * back; func_70296_d and func_174892_a both call it. Each overridden slot accessor first calls
 * fillWithLoot, so a pending table is rolled on a server world the first time contents are touched
 * and is then cleared, which makes the next save drop its tags. For wallets smaller than a single
 * chest, loot is rolled into a temporary chest, merged, and placed only into free slots. checkLoot
 * may then swap nested loot bags for emeralds.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.EmptyHandler;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.PlainInventory;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Base implementation for an inventory that represents a wallet-item. The inventory
 * contents, lock code and any pending loot table are persisted in the backing item's
 * smart instructions.
 * <p>
 * Wallet items that are loot bags (or {@link ILootFillable}) may carry a loot table
 * reference; the loot is generated on the server the first time the contents are accessed.
 * <p>
 * @see IWalletInventory
 * @see ILootFillable
 * @see LootTable
 */
public class WalletInventory extends PlainInventory implements IWalletInventory {

	/** Function that must signal <code>true</code> to allow an item to fit the wallet. */
	abstract public static class SlotFilter implements Predicate<ItemStack> { }

	/** Filter allows any paper. */
	public static final SlotFilter selectAnyPaper = new SlotFilter() {
		@Override public boolean apply(ItemStack stack) { return Contraptions.is_paper(stack, true); }
	};

	/** Filter allows any xp currency. */
	public static final SlotFilter selectAnyXpCcy = new SlotFilter() {
		@Override public boolean apply(ItemStack stack) { return Contraptions.is_xp_ccy(stack); }
	};

	/** Default filter allows any ez currency. */
	public static final SlotFilter selectAnyEzCcy = new SlotFilter() {
		@Override public boolean apply(ItemStack stack) { return Contraptions.is_ez_ccy(stack); }
	};

	/**
	 * Field id for func_174887_a_ that returns the defined item count.
	 */
	static final int _ITEM_COUNT_FIELD = 0;

	/**
	 * Field id for func_174887_a_ that reports func_174893_q_ as 1 or 0.
	 */
	static final int _LOCKED_FLAG_FIELD = 1;

	/**
	 * Get something to keep track of item NBT and inventory comings & goings.
	 */
	public WalletInventory(GUIID guiID, int defntInvSize, int invStackLimit, ItemStack ofItem, SlotFilter itemCheck, MinecraftGlue.IWorldSource worldSource) {
		// A non-positive size falls back to 16 slots.
		super(guiID.profile(), (defntInvSize>0?defntInvSize:16), invStackLimit);
		// The stack must be a single item that already carries smart instructions, because they
		// are read at the end of this constructor; otherwise Validate throws
		// IllegalArgumentException.
		Validate.isTrue(MinecraftGlue.ItemStacks_isSingle(ofItem) && SmartItem.hasSmartInstructions(ofItem),
				"Valid inventory item required");
		_oid = guiID;
		_storageItem = ofItem;
		// This is set before the read below because checkLootAndRead and checkLootAndWrite consult
		// it. Only loot bags and ILootFillable items may hold a table.
		_lootTableAllowed = ofItem.func_77973_b()==Contraptions.loot_bag || ofItem.func_77973_b() instanceof ILootFillable;
		if (ofItem.func_82837_s()) {
			setCustomName(ofItem.func_82833_r());
		}
		// A null filter defaults to accepting ez currency.
		_validCheck = itemCheck==null?selectAnyEzCcy:itemCheck;
		// Without a world source the field keeps its IWorldSource.NONE initializer.
		if (worldSource!=null) {
			_worldHandle = worldSource;
		}
		readFromNBT(SmartItem.getSmartInstructions(_storageItem));	// initial read for user data
	}

	public WalletInventory(GUIID guiID, ItemStack ofItem) {
		this(guiID, 16, -1, ofItem, null, null);
	}

	public WalletInventory(GUIID guiID, int defntInvSize, ItemStack ofItem, SlotFilter itemCheck) {
		this(guiID, defntInvSize, -1, ofItem, itemCheck, null);
	}

	public WalletInventory(GUIID guiID, int definInvSize, ItemStack ofItem, SlotFilter itemCheck, MinecraftGlue.IWorldSource worldSource) {
		this(guiID, definInvSize, -1, ofItem, itemCheck, worldSource);
	}

	public String func_174875_k() {
		return _oid.entityid();
	}

	@Override
	public boolean isLarge() {
		// More than 16 slots counts as large; e.g. 27 slots is large but not jumbo.
		return func_70302_i_()>16;
	}

	static final boolean isJumboSized(int invsize) {
		// 117 or more slots selects the jumbo container; WalletItem also uses this to widen
		// tooltips.
		return invsize>=117;
	}

	@Override
	public boolean isJumbo() {
		return isJumboSized(func_70302_i_());
	}

	@Override
	public boolean isSmall() {
		return func_70302_i_()==9;
	}

	@Override
	public void setChangeObserver(IWalletInventoryObserver listener) {
		_changeListener = listener;
	}

	@Override
	public ItemStack getBackingItem() {
		return _storageItem;
	}

	@Override
	public boolean isBackingItem(@Nullable ItemStack ofItem, EntityPlayer player) {
		// Compares by reference, so only the stack given to the constructor matches, not an equal
		// copy; the player is ignored.
		return ofItem==getBackingItem();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return canUnlockWallet(player);
	}

	@Override
	public boolean func_94041_b(int slotindex, ItemStack stack) {
		// The slot index is ignored, so every slot applies the same filter.
		return _validCheck.apply(stack);
	}

	@Override
	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
		// Pending loot is rolled with the opening player, before the container is built.
		fillWithLoot(player);
		// 117+ slots gives the jumbo container, exactly 9 the small one, and any other size the
		// regular one; e.g. 16 slots gives WalletContainer.
		return isJumbo()
				? new JumboWalletContainer(playerInventory,this,player)
				: (isSmall()
					? new SmallWalletContainer(playerInventory,this,player)
					: new WalletContainer(playerInventory,this,player));
	}

	@Override
	public final void saveToBackingItem() {
		writeToNBT(SmartItem.getSmartInstructions(_storageItem));
	}
	
	@Override
	public ItemStack func_70301_a(int iindex) {
		// Each override below rolls any pending loot before delegating, so callers never see a
		// wallet still holding only a table reference. NO_PLAYER leaves luck and player out of the
		// loot context.
		fillWithLoot(NO_PLAYER);
		return super.func_70301_a(iindex);
	}

	@Override
	public ItemStack func_70298_a(int iindex, int count) {
		fillWithLoot(NO_PLAYER);
		return super.func_70298_a(iindex, count);
	}

	@Override
	public ItemStack func_70304_b(int iindex) {
		fillWithLoot(NO_PLAYER);
		return super.func_70304_b(iindex);
	}

	@Override
	public void func_70299_a(int iindex, ItemStack stack) {
		fillWithLoot(NO_PLAYER);
		super.func_70299_a(iindex, stack);
	}

	@Override
	public void func_174888_l() {
		fillWithLoot(NO_PLAYER);
		super.func_174888_l();
	}

	@Override
	public void func_70296_d() {
		// Saving first means the observer sees a backing item that already matches the inventory.
		saveToBackingItem();
		notifyChangeObserver();
	}

	@Override
	public void readFromNBT(NBTTagCompound compound) {
		// Loot fields are set only when the compound holds a loot-table string; otherwise the
		// current values stay.
		checkLootAndRead(compound);
		super.readFromNBT(compound);
		_code = LockCode.func_180158_b(compound);
	}

	@Override
	public void writeToNBT(NBTTagCompound compound) {
		super.writeToNBT(compound);
		_code.func_180157_a(compound);
		checkLootAndWrite(compound);
	}

	@Override
	public boolean func_174893_q_() {
		return !_code.func_180160_a();
	}

	@Override
	public LockCode func_174891_i() {
		return _code;
	}

	@Override
	public void func_174892_a(LockCode code) {
		// A null code resets to the field's initial default, and the change is saved and reported
		// at once.
		_code = code==null ? LockCode.field_180162_a : code;
		func_70296_d();
	}

	@Override
	public boolean canUnlockWallet(EntityPlayer player) {
		return Contraptions.can_player_Unlock(player, this);
	}

	protected void notifyChangeObserver() {
		if (_changeListener!=null) {
			_changeListener.onWalletChanged(this);
		}
	}

	@Override
	public int func_174887_a_(int id) {
		if (id == _ITEM_COUNT_FIELD) {
			return getInventoryDefinedCount();
		} else if (id == _LOCKED_FLAG_FIELD) {
			return func_174893_q_() ? 1 : 0;
		}
		// Unknown field ids return -1.
		return -1;
	}

	private static final String _NBT_LOOT_TABLE_RLOC = MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME();
	private static final String _NBT_LOOT_TABLE_SEED = MinecraftGlue.DEFAULT_LOOT_TABLE_SEED_TAGNAME();

	private static final EntityPlayer NO_PLAYER = null;		// so nulls explicitly searchable rather than implicit

	protected final GUIID _oid;
	protected final ItemStack _storageItem;
	protected final SlotFilter _validCheck;
	protected final boolean _lootTableAllowed;

	/**
	 * Writes or removes the loot keys. Once fillWithLoot has cleared the location, the next save
	 * strips both keys, so the loot is not rolled again after reloading. Returns true only if a
	 * table was written, and does nothing for wallets that cannot hold loot.
	 */
	protected boolean checkLootAndWrite(@Nonnull NBTTagCompound into) {
		boolean written = false;
		if (_lootTableAllowed) {
			if (_lootTableLocation!=null) {
				into.func_74778_a(_NBT_LOOT_TABLE_RLOC, _lootTableLocation.toString());
				if (_lootTableSeed!=null) {
					into.func_74772_a(_NBT_LOOT_TABLE_SEED, _lootTableSeed);	// should never want to have seed sans loot table
				} else {
					into.func_82580_o(_NBT_LOOT_TABLE_SEED);					// clear any stale seed
				}
				written = true;
			} else {
				into.func_82580_o(_NBT_LOOT_TABLE_RLOC);
				into.func_82580_o(_NBT_LOOT_TABLE_SEED);
			}
		}
		return written;
	}

	/**
	 * "*RANDOMTABLE*" and "*RANDOMCHEST*" pick from all registered loot tables; any other
	 * identifier is parsed as a resource location.
	 */
	private ResourceLocation getLootTable(String identifier, Random rand) {
		boolean randomtable = "*RANDOMTABLE*".equals(identifier), randomchest = "*RANDOMCHEST*".equals(identifier);
		ResourceLocation out;
		if (randomtable || randomchest) {
			out = LootTableList.field_186423_e;
			ResourceLocation[] allLootTables = LootTableList.func_186374_a().toArray(new ResourceLocation[0]);
			final int range = allLootTables.length;
			// At most 8 picks are made. If none is accepted, field_186423_e is used.
			int attempt = 8;
			do {
				ResourceLocation pick = allLootTables[rand.nextInt(range)];
				String name = pick.func_110623_a();
				if (randomchest) {
					// For *RANDOMCHEST*, a pick is accepted when its path starts with "chests/" or
					// "structures/".
					if (name.startsWith("chests/")) {
						out = pick;
						return out;
					}
					if (name.startsWith("structures/")) {
						out = pick;
						return out;
					}
				} else {
					// A table in the "minecraft" namespace is accepted at once unless it is an
					// entities/gameplay table, which is skipped in every namespace.
					if ("minecraft".equals(pick.func_110624_b()) && !name.startsWith("entities/") && !name.startsWith("gameplay")) {
						out = pick;
						return out;
					}
					if (name.startsWith("entities/") || name.startsWith("gameplay")) {
						// continue jumps to the loop condition, so a skipped pick still uses up an
						// attempt.
						continue;
					}
					out = pick;
					return out;
				}
			} while (--attempt>0);
			out = LootTableList.field_186423_e;		// give in; random didn't match tag
		} else {
			out = new ResourceLocation(identifier);
		}
		return out;
	}

	protected boolean checkLootAndRead(@Nonnull NBTTagCompound from) {
		boolean read = false;
		// NBT type 8 is a string tag; type 4 below is a long tag.
		if (_lootTableAllowed && from.func_150297_b(_NBT_LOOT_TABLE_RLOC, 8)) {
			// Random identifiers are resolved here, so the next save writes the concrete table and
			// later reads don't re-roll it; e.g. *RANDOMCHEST* may be stored as a chests/ table.
			_lootTableLocation = getLootTable(from.func_74779_i(_NBT_LOOT_TABLE_RLOC), LootBag.RANDOM);
			// Cleared first so an earlier seed isn't kept when this compound has none.
			_lootTableSeed = null;
			if (from.func_150297_b(_NBT_LOOT_TABLE_SEED, 4)) {
				_lootTableSeed = from.func_74763_f(_NBT_LOOT_TABLE_SEED);
			}
			read = true;
		}
		return read;
	}

	private boolean isLootBag(ItemStack stack) {
		final Item item = stack.func_77973_b();
		if (item instanceof ILootFillable) return true;
		if (item==Contraptions.loot_bag) return true;
		return false;
	}

	/**
	 * It uses the superclass accessors directly, bypassing the loot-rolling overrides. Each loot
	 * bag becomes one emerald with the bag's display name when super loot bags are disallowed. An
	 * all-empty wallet gets one coal with metadata 1 in slot 0.
	 */
	private void checkLoot() {
		boolean removeLootBags = !SmartHoppersConfig.getInstance().allowSuperLootBags();
		int count = 0;
		for (int i = 0; i<func_70302_i_(); ++i) {
			ItemStack stack = super.func_70301_a(i);
			if (!stack.func_190926_b()) {
				if (removeLootBags && isLootBag(stack)) {
					ItemStack consolation = new ItemStack(MinecraftGlue.Items_emerald);
					MinecraftGlue.ItemStacks_copyDisplayName(stack, consolation);
					super.func_70299_a(i, consolation);
				}
				++count;
			}
		}
		if (count==0) {
			super.func_70299_a(0, new ItemStack(MinecraftGlue.Items_coal, 1, 1));	// so at least some visual clue
		}
	}

	/**
	 * Simple read-only wrapper around the inventory array used to find
	 * its empty slots.
	 */
	private static final class ReadonlyIItemHandler extends EmptyHandler {

		/**
		 * Holds the live array, not a copy. Every other IItemHandler operation comes from
		 * EmptyHandler.
		 */
		private final ItemStack[] _inventory;

		ReadonlyIItemHandler(ItemStack[] inv) { _inventory = inv; }

		@Override public int getSlots() { return _inventory.length; }
		@Override public ItemStack getStackInSlot(int i) { return _inventory[i]; }
	}

	/**
	 * Only put loot into the free slots of an inventory smaller than a single chest.
	 */
	private final void fillInventoryOverfillProtected(LootTable lootTable, Random rand, LootContext context) {
		// when large enough just let loot tables do their thing
		final int my_size = func_70302_i_();
		// At single-chest size or larger, the table fills this inventory through the overridden
		// accessors, and the _FIP guard keeps them from re-entering fillWithLoot.
		if (my_size>=MinecraftGlue.SINGLE_CHEST_SIZE()) {
			lootTable.func_186460_a(this, rand, context);
			return;
		}
		// Free slots are gathered in random order before anything is added, so loot never
		// overwrites existing stacks.
		List<Integer> freeslots = MinecraftGlue.Loot.getEmptySlotsRandomized(new ReadonlyIItemHandler(_inventory), rand);
		if (freeslots.isEmpty()) return;
		InventoryBasic chestinventory = new InventoryBasic("Wallet", false, MinecraftGlue.SINGLE_CHEST_SIZE());		// load into temp chest
		lootTable.func_186460_a(chestinventory, rand, context);
		// Every index of a buffer sized like this wallet is a merge target, so the chest's stacks
		// are combined into at most my_size stacks.
		int[] all_slots = new int[my_size];
		for(int i = 0; i<my_size; i++) all_slots[i] = i;
		NonNullList<ItemStack> lootList = NonNullList.func_191197_a(my_size, ItemStack.field_190927_a);	// merging destination
		ItemStackHandler lootH = new ItemStackHandler(lootList);
		// hits counts chest stacks accepted by mergeInternal; with none, nothing is placed.
		int hits = 0, n = chestinventory.func_70302_i_();
		for (int i = 0; i<n; ++i) {
			ItemStack stack = chestinventory.func_70301_a(i);
			if (!stack.func_190926_b() && MinecraftGlue.ItemStackArray.mergeInternal(lootH, stack, all_slots, true)) {
				++hits;
			}
		}
		if (hits>0) {
			// Each merged stack takes the next unused free slot; e.g. a 9-slot wallet with 2 empty
			// slots and 3 merged stacks keeps the first two.
			for (ItemStack loot: lootList) {
				if (loot.func_190926_b()) continue;
				boolean full = true;
				for(int i = 0; i<freeslots.size(); i++) {
					Integer I1 = freeslots.get(i);
					if (I1 != null) {
						// Written straight into the array rather than through the overridden
						// setter.
						_inventory[I1] = loot;
						freeslots.set(i, null);			// remove empty slot as we fill it
						full = false;
						break;
					}
				}
				// With no free slot left, the remaining loot is discarded.
				if (full) {
					return;
				}
			}
		}
	}

	/**
	 * Rolls a pending table at most once; later calls find _lootTableLocation null and change
	 * nothing.
	 */
	final WalletInventory fillWithLoot(@Nullable EntityPlayer player) {
		// _FIP makes calls nested inside an ongoing fill return at once.
		if (!_lootTableAllowed || _FIP) {
			return this;
		}
		// The world source wins, and the player's world is used only when it gives null.
		World world = _worldHandle.getSourcedWorld();
		if (world==null && player!=null) {
			world = player.func_130014_f_();
		}
		// Without a server world nothing happens, so on a client the table stays pending for a
		// later server-side call.
		if (_lootTableLocation!=null && (world instanceof WorldServer) && MinecraftGlue.isaServerWorld(world)) {
			LootTable lootTable = world.func_184146_ak().func_186521_a(_lootTableLocation);
			// A stored seed makes the roll repeatable; without one, each roll differs.
			Random rand = (_lootTableSeed==null ? new Random() : new Random(_lootTableSeed));
			// Cleared before filling, so a fill that throws does not leave the table pending.
			_lootTableLocation = null;
			_lootTableSeed = null;
			LootContext.Builder builder = new LootContext.Builder((WorldServer)world);
			if (player!=null) {
				builder.func_186469_a(player.func_184817_da());
				builder.func_186470_a(player);
			}
			_FIP = true;
			try {
				fillInventoryOverfillProtected(lootTable, rand, builder.func_186471_a());
				// checkLoot runs inside the guard too, since it replaces slots.
				checkLoot();
			} finally {
				_FIP = false;
			}
		}
		return this;
	}

	final WalletInventory fillWithLootFinal(@Nullable EntityPlayer player) {
		// Unlike fillWithLoot, this also saves, so the consumed table and new contents persist in
		// the backing item.
		fillWithLoot(player);
		saveToBackingItem();
		return this;
	}

	private LockCode _code = LockCode.field_180162_a;

	private IWalletInventoryObserver _changeListener;

	@Nonnull private MinecraftGlue.IWorldSource _worldHandle = MinecraftGlue.IWorldSource.NONE;

	protected ResourceLocation _lootTableLocation;
	protected Long _lootTableSeed;

	private boolean _FIP;		// fill-loot-in-progress reentrancy guard
}
