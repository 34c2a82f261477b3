package org.oblevik.mcmods.styledblocks.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityShulkerBox;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.IStyle;
import org.oblevik.mcmods.styledblocks.MinecraftGlue;
import org.oblevik.mcmods.styledblocks.ModItems;

/**
 * Chest-in-a-book (styles/instructions catalog) that supports the transferal
 * of a set of style cards into a storage inventory in one quick swipe.
 * 
 * When a player sneak-uses the catalog on a shulker-box or chest, a copy of
 * all styles in this book will be transferred to the storage inventory's
 * available/empty slots and the book is consumed.
 * 
 * Meta values indicate which unfinished style catalog is associated with the
 * stack.
 * 
 *  @see StyleCard
 */
public class StyleCatalog extends InstructionItem implements IMultiTextured {
	
	/**
	 * Each family's meta is the catalog stack's damage value. Meta 0 is never assigned, so zero or
	 * negative means blank. VARIOUS (99) is not part of the 1..12 run.
	 */
	public static enum Family { 
		RAWSTONE(1), COBBLESTONE(2), SANDSTONE(3), ANDESITE(4), GRANITE(5), DIORITE(6), PRISMARINE(7), 
		OAK(8), BIRCH(9), 
		CLAY(10),
		GLASS(11), 
		WOOL(12), 
		VARIOUS(99)
		;
		
		public final int meta() { return _meta; }
		
		/**
		 * Zero, negative and unmatched metas all return null. Callers must handle null.
		 */
		@Nullable
		public static final Family find(final int meta) {
			if (meta > 0) {
				for (final Family f : values()) {
					if (meta == f.meta())
						return f;
				}
			}
			return null;
		}
		
		private Family(int meta) { _meta = meta; }
		private final int _meta;
	}
	/**
	 * Cached once. _NAMES is filled index for index from this array, so the declaration order of
	 * Family drives both.
	 */
	private static final Family[] _FAMILIES = Family.values();
	
	/**
	 * Returns the lowercase family name, for example 8 gives "oak". Returns null for zero,
	 * negative or unknown meta.
	 */
	@Nullable
	public static final String findFamilyByMeta(int meta) {
		if (meta > 0) {
			for (int i=0; i<_FAMILIES.length; i++) {
				if (meta == _FAMILIES[i].meta())
					return _NAMES[i];
			}
		}
		return null;
	}
	
	/** Recipe structure for an autocraftable style catalog for use with (optional) smarthoppers/kits */
	public static final class AutocraftRecipe {
		
		/**
		 * The unfinished stack is kept as its own single-count copy. Series and kit are kept by
		 * reference.
		 */
		public AutocraftRecipe(final String oid, final ItemStack unfinished, final ItemStack series, final Collection<IStyle> kit) {
			this.oid = oid;
			this.series = series;
			this.unfinished = unfinished.func_77946_l();
			MinecraftGlue.ItemStacks_setSingle(this.unfinished);
			this.kit = kit;
		}
		
		public final String oid;
		public final ItemStack series;
		public final ItemStack unfinished;
		public final Collection<IStyle> kit;
	}		
	
	/**
	 * Throws IllegalArgumentException for an empty stack or a stack that is not a catalog, before
	 * any NBT is read.
	 */
	private static NBTTagCompound getInstr(final ItemStack item) {
		validateIsA(item);
		return getInstr_(item);
	}
	
	private static final void validateIsA(final ItemStack item) {
		Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(item), "A non-empty stack is required");
		Validate.isTrue(item.func_77973_b() instanceof StyleCatalog, "A style-catalog item(stack) is required");
	}
	
	public StyleCatalog() {		
		super("style_catalog", false);
		func_77627_a(true);
		func_77656_e(0);		
		func_77637_a(MinecraftGlue.CreativeTabs_misc);
		autoregister();
	}

	/** Returns 'good' list | empty list on any problem */
	private List<ItemStack> readStyles(final NBTTagCompound instr) {
		List<ItemStack> list = null;
		if (instr.func_150297_b(NBT_ITEMS, 9/*tagList*/)) {
			final NBTTagList cards = instr.func_150295_c(NBT_ITEMS, 10/*compound*/);
			if (cards.func_74745_c() > 0) {
				final List<ItemStack> styleList = new ArrayList<ItemStack>(23);
				boolean errorOccured = false;
				ItemStack next;
				for (int i=0; i<cards.func_74745_c(); ++i) {
					next = new ItemStack(cards.func_150305_b(i));
					if (StyleCard.isBad(next) || !StyleCard.versionCheck(next)) {
						errorOccured = true;
						break;
					} else
						styleList.add(next);
				}
				if (!errorOccured)
					list = styleList;
			}
		}
		return (list == null ? Collections.<ItemStack>emptyList() : list);
	}

	/**
	 * Acts only on the server and only while sneaking. Otherwise PASS lets normal use go ahead.
	 */
	@Override
	public EnumActionResult onItemUseFirst(final EntityPlayer player, final World world,
										   final BlockPos pos, final EnumFacing side, 
										   final float hitX, final float hitY, final float hitZ,
										   final EnumHand hand) {		
		EnumActionResult r = EnumActionResult.PASS;
		if (world.field_72995_K || !player.func_70093_af())
			return r;
		final TileEntity hit = world.func_175625_s(pos);
		IInventory inventory = null;
		if (hit instanceof TileEntityChest) {
			// For chests the inventory comes from the chest block, not the tile entity. If the
			// block gives nothing, the use stays PASS.
			final Block block = world.func_180495_p(pos).func_177230_c(); //getBlock();
			if (block instanceof BlockChest) {
				final Object effective = ((BlockChest)block).func_180676_d(world, pos);
				if (effective != null)
					inventory = (IInventory)effective;
			}
		} else if (hit instanceof TileEntityShulkerBox)
			inventory = (IInventory)hit;
		if (inventory != null) {
			// Once a storage block is hit, the result is FAIL unless the whole transfer completes.
			r = EnumActionResult.FAIL;
			final ItemStack book = player.func_184586_b(hand);
			final NBTTagCompound instr = getInstr(book);
			if (StyleCard.versionCheck(instr)) {
				final List<ItemStack> styles = readStyles(instr);
				final List<Integer> emptySlots = MinecraftGlue.Inventory_getEmptySlots(inventory, null);
				// Every card needs its own empty slot. For example, 12 cards and 10 empty slots
				// places nothing, plays the fail sound and keeps the book.
				if (emptySlots.size() >= styles.size()) {
					int eindex = 0;
					for (ItemStack style : styles) {
						inventory.func_70299_a(emptySlots.get(eindex), style);
						++eindex;
					}
					// Marks the tile entity that was hit, not the inventory the block returned.
					hit.func_70296_d(); //markDirty();
					r = EnumActionResult.SUCCESS;
					// The book is used up only after every card has been placed.
					MinecraftGlue.consumeItemFromStack(player, book, hand, true);
				} else
					MinecraftGlue.Effects.playUseItemFailedSound(world, player);
			}
		}
		return r;
	}
	
	/**
	 * The oid is ignored. Metas come in family order: 1 to 12, then 99.
	 */
	public static final int[] getInventoryRenderingMetasByFamily(final String oid) {
		final int[] metas = new int[_FAMILIES.length];
		for (int i=0; i<metas.length; i++)
			metas[i] = _FAMILIES[i].meta();
		return metas;
	}
	
	/**
	 * Index-aligned with the metas. For example "styledblocks:<oid>_oak" at the index of OAK.
	 */
	public static final String[] getInventoryRenderingNamesByFamily(final String oid) {
		final String[] resources = new String[_FAMILIES.length];
		String basename = ("styledblocks:" + oid + "_");
		for (int i=0; i<resources.length; i++) {
			resources[i] = basename + _NAMES[i];
		}
		return resources;
	}

	@Override
	public int[] getInventoryRenderingMetas() {
		return getInventoryRenderingMetasByFamily(oid());
	}

	@Override
	public String[] getInventoryRenderingNames() {
		return getInventoryRenderingNamesByFamily(oid());
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
		if (func_194125_a(tab)) {
			final int[] familymetas = getInventoryRenderingMetas();
			for (int i=0; i<familymetas.length; i++)
				list.add(new ItemStack(this, 1, familymetas[i]));
		}
	}
	
	/**
	 * _NAMES[i] is the lowercase name of _FAMILIES[i]. Locale.US keeps the lowercasing independent
	 * of the default locale.
	 */
	private static final String[] _NAMES = new String[_FAMILIES.length];
	
	static {
		for (int i=0; i<_NAMES.length; i++)
			_NAMES[i] = _FAMILIES[i].name().toLowerCase(Locale.US);
	}
	
	/**
	 * Zero or negative meta uses the blank kit name. Otherwise the key is kit.styled_<name>.name,
	 * for example 9 gives kit.styled_birch.name.
	 */
	public static final String getFamilyDisplayName(final int familymeta) {
		String s;
		if (familymeta <= 0)
			s = MinecraftGlue.Strings.translate("kit.blank.name");
		else {
			s = findFamilyByMeta(familymeta);
			s = MinecraftGlue.Strings.translate("kit.styled_" + s + ".name");
		}
		return s;
	}

	@Override
	public String func_77653_i(final ItemStack item) {
		final String addl = StyleCard.getBoundString_(item, getInstr_(item), NBT_UI_TIP, ""); 
		String labelkey = "item.style_catalog.name";
		if (!addl.isEmpty())
			labelkey += ".extras";
		
		return MinecraftGlue.Strings.translateFormatted(labelkey, getFamilyDisplayName(item.func_77960_j()), addl);
	}	

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(final ItemStack item, final World world, final List tips, final ITooltipFlag flags) {
		// Only stacks that carry NBT get the next-steps hint.
		if (item.func_77942_o()) {
			final String next_step = TextFormatting.DARK_AQUA
			                       + MinecraftGlue.Strings.translate("tooltip.stylecatalog.nextsteps")
			                       + TextFormatting.RESET;
			tips.add(next_step);
		}
	}
	
	/**
	 * Styles must be non-null and non-empty, at most a double chest's size, and family must be
	 * non-null. The null check runs first, so size() is safe.
	 */
	public static ItemStack create(final Collection<IStyle> styles, final Family family, final ItemStack main_material, final String uitip) {
		Validate.isTrue((styles != null) && !styles.isEmpty(), "A valid set of instructions is required");
		Validate.validState(styles.size() <= MinecraftGlue.DOUBLE_CHEST_SIZE(), "A styles catalog must be less than a double-chest's size to be useful to players");
		Validate.notNull(family, "A valid catalog family is required");
		final ItemStack catalog = new ItemStack(ModItems.style_catalog, 1, family.meta());
		final NBTTagCompound instr = newInstr_(catalog, (byte)1);
		if (!StringUtils.isBlank(uitip)) {
			instr.func_74778_a(NBT_UI_TIP, uitip);
		}
		final NBTTagList cards = new NBTTagList();
		int i = 0;
		for (final IStyle style : styles) {
			// A card takes its style's own family. If that meta is unknown or not positive, the
			// card falls back to the catalog's family.
			Family cardfamily = Family.find(style.getFamily());
			if (cardfamily == null)
				cardfamily = family;
			final ItemStack card = StyleCard.create(style, cardfamily);
			NBTTagCompound nbt = new NBTTagCompound();
			// Slot records each card's position in iteration order, stored as a byte.
			nbt.func_74774_a("Slot", (byte)(i++));
			card.func_77955_b(nbt);
			cards.func_74742_a(nbt);
		}
		instr.func_74782_a(NBT_ITEMS, cards);
		// Byte copy of the number of cards written.
		instr.func_74774_a(NBT_ITEMCOUNT, (byte)cards.func_74745_c());
		// The material is stored only for a non-empty stack.
		if (!MinecraftGlue.ItemStacks_isEmpty(main_material)) {
			final NBTTagCompound rawdata = new NBTTagCompound();
			main_material.func_77955_b(rawdata);
			instr.func_74782_a(NBT_MATERIAL, rawdata);
		}
		return catalog;
	}
	
	private static final String NBT_ITEMS = MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME();
	private static final String NBT_ITEMCOUNT = "ItemCount";
	private static final String NBT_MATERIAL = "Material";
	private static final String NBT_UI_TIP = "UiTip";
}
