/*
 * Defines a 9-slot pouch that accepts any non-empty stack not marked unnestable by Wallets and can
 * be tied to a loot table. Each constructor maps the pouch's fmlid to its table in
 * Contraptions.loot_pouch_tables. The stack's instructions then receive that table name when a
 * pouch is built empty, created, looted or opened. The default color is fixed at construction from
 * the fmlid, and only the primary prototype registers the GUI handler.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTableList;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * A loot-endemic pouch with a 9 slot inventory.
 * <p>
 * Each loot pouch may be bound to a loot table (kept in
 *  {@link Contraptions#loot_pouch_tables} by fmlid). Its default color is
 *  taken from the part of its fmlid after "loot_pouch_" when that names a
 *  known pouch color, else "tan".
 * 
 * @see Pouch
 * @see ILootFillable
 * @see Contraptions#loot_pouch_tables
 */
public final class LootPouch extends Pouch implements ILootFillable, MinecraftGlue.ILootedListener {

	private static final byte _DATAFORMAT_VERSION = (byte )1;
	private static final String _TYPED_COLOR = "tan";
	private static final int __LEN_LOOT_POUCH = "loot_pouch_".length();

	public final static WalletInventory.SlotFilter selectAnyButContainers = new WalletInventory.SlotFilter() {
		@Override
		public boolean apply(ItemStack input) {
			return (!MinecraftGlue.ItemStacks_isEmpty(input) && !Wallets.unnestable(input));
		}
	};

	//Color name derived from the fmlid; falls back to the default color if unknown.
	private final String _color_name;
	
	public LootPouch(@Nullable ResourceLocation loot_table) {
		super(SmartItemOid.LootPouch, false);
		// A table is registered with the loot table list only the first time any pouch uses it; a
		// later pouch with the same fmlid replaces the mapping.
		if (loot_table != null) {
			if (!Contraptions.loot_pouch_tables.containsValue(loot_table)) {
				LootTableList.func_186375_a(loot_table);
			}
			Contraptions.loot_pouch_tables.put(_oid.fmlid(), loot_table);
		}
		this._color_name = initColor(this);
	}

	public LootPouch(@Nonnull String oid, @Nullable ResourceLocation loot_table) {
		// Prefixing the id with loot_pouch_ lets initColor recover a color from it.
		super(new SmartItemOid("loot_pouch_"+oid, 1048576L), true);
		if (loot_table != null) {
			if (!Contraptions.loot_pouch_tables.containsValue(loot_table)) {
				LootTableList.func_186375_a(loot_table);
			}
			Contraptions.loot_pouch_tables.put(_oid.fmlid(), loot_table);
		}
		this._color_name = initColor(this);
	}
	
	/**
	 * Example: fmlid loot_pouch_red_gems becomes red_gems; if that is not a color key, it is cut
	 * at the first underscore to red, which is used if red is a key. An fmlid without the prefix,
	 * or an unmatched remainder, yields tan. A remainder starting with an underscore is never cut.
	 */
	private static final String initColor(LootPouch p) {
		String colorname = _TYPED_COLOR;
		String s = p._oid.fmlid();
		if (s.startsWith("loot_pouch_")) {
			s = s.substring(__LEN_LOOT_POUCH);
			if (_POUCHES_COLOR_MAP.containsKey(s)) {
				colorname = s;
			} else {
				int i = s.indexOf('_');
				if (i > 0) {
					s = s.substring(0, i);
					if (_POUCHES_COLOR_MAP.containsKey(s)) {
						colorname = s;
					}
				}
			}					
		}
		return colorname;
	}
	
	@Override GUIID getScreenGuiID() {
		return GUIID.LOOT_POUCH;
	}
	
	@Override
	public GUIID getGuiID() {
		return GUIID.LOOT_POUCH;
	}
	
	@Override
	protected int getWalletSize() {
		return 9;
	}

	/** only the primary prototype registers the gui handler for loot pouches */
	@Override void autoregisterGuiHandler() {
		// Reference comparison: pouches made by the String constructor carry a new SmartItemOid
		// and so never register a handler.
		if (SmartItemOid.LootPouch == _oid) {
			super.autoregisterGuiHandler();
		}
	}
	
	@Override
	public byte currentVersion() {
		return _DATAFORMAT_VERSION;
	}
	
	@Override
	public boolean isLootEndemic() {
		return true;
	}
	
	@Override
	protected WalletInventory.SlotFilter getSlotFilter() {
		return selectAnyButContainers;
	}
	
	@Nullable
	@Override
	protected Tuple<Integer, Integer> getDefaultColor(ItemStack pouch) {
		return Pouch.findColorOrDefault(_color_name);
	}

	private void initLootTable(ItemStack pouch) {
		// The version-1 instructions are created even when no table is mapped; the table tag is
		// written only when one is.
		NBTTagCompound instr = newInstr_(pouch, (byte) 1);
		ResourceLocation loot = Contraptions.loot_pouch_tables.get(_oid.fmlid());
		if (loot != null) {
			instr.func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), loot.toString());
		}
	}
	private void copyinitLootTable(ItemStack pouch) {
		Item instance = MinecraftGlue.ModIntegration.SMARTHOPPERS.item(_oid.fmlid());
		// Writing the table is limited to stacks of the item registered under this fmlid, but
		// setLootOnCreated runs in every case.
		if (pouch.func_77973_b() == instance) { //only when the stack is this registered item
			initLootTable(pouch);
		}
		setLootOnCreated(pouch, instance);
	}

	@Override
	protected ItemStack emptyInstance() {
		ItemStack pouch = new ItemStack(this);
		initLootTable(pouch);
		return pouch;
	}

	@Override
	public void func_77622_d(ItemStack pouch, World world, EntityPlayer player) {
		// The inherited creation handling runs before the loot table is written.
		super.func_77622_d(pouch, world, player);
		copyinitLootTable(pouch);
	}

	@Override
	public void notifyLooted(@Nonnull ItemStack pouch, @Nonnull World world, @Nonnull EntityPlayer player, float luckLevel) {
		// Being looted takes the same path as creation.
		func_77622_d(pouch, world, player);
	}

	@Override
	protected void onOpenInit(EntityPlayer player, ItemStack pouch) {
		// Opening also writes the mapped table into the stack, so the instructions carry it even
		// if no earlier hook ran.
		copyinitLootTable(pouch);
		MinecraftGlue.refreshPlayerHUD(player);
	}

}
