package org.oblevik.mcmods.styledblocks.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.ChestBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.ShulkerBoxTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.styledblocks.IStyle;

/**
 * Chest-in-a-book (styles/instructions catalog) that supports the transferal
 * of a set of style cards into a storage inventory in one quick swipe.
 * 
 * When a player sneak-uses the catalog on a shulker-box or chest, a copy of
 * all styles in this book will be transferred to the storage inventory's
 * available/empty slots and the book is consumed.
 * 
 * There is one catalog item per family, as there is one card item per family.
 * 
 *  @see StyleCard
 */
public class StyleCatalog extends InstructionItem {
	
	/**
	 * Each family's meta orders the families. Meta 0 is never assigned, so zero or negative means
	 * blank. VARIOUS (99) is not part of the 1..12 run. The block is the family's source material;
	 * VARIOUS has none.
	 */
	public static enum Family { 
		RAWSTONE(1, Blocks.field_150348_b), COBBLESTONE(2, Blocks.field_150347_e), SANDSTONE(3, Blocks.field_150322_A), ANDESITE(4, Blocks.field_196656_g),
		GRANITE(5, Blocks.field_196650_c), DIORITE(6, Blocks.field_196654_e), PRISMARINE(7, Blocks.field_180397_cI), 
		OAK(8, Blocks.field_196662_n), BIRCH(9, Blocks.field_196666_p), 
		CLAY(10, Blocks.field_150435_aG),
		GLASS(11, Blocks.field_150359_w), 
		WOOL(12, Blocks.field_196556_aL), 
		VARIOUS(99, null)
		;
		
		public final int meta() { return _meta; }

		/**
		 * The lowercase family name, for example "oak".
		 */
		public final String familyname() { return name().toLowerCase(Locale.US); }

		/**
		 * The item the family is made from; air when the family has no single source.
		 */
		public final Item from() { return _from == null ? Items.field_190931_a : _from.func_199767_j(); }
		
		/**
		 * Blank, unmatched and null names all return null. Callers must handle null.
		 */
		@Nullable
		public static final Family find(@Nullable final String name) {
			if (name != null) {
				for (final Family f : values()) {
					if (f.familyname().equals(name.toLowerCase(Locale.US)))
						return f;
				}
			}
			return null;
		}
		
		private Family(int meta, @Nullable Block from) { _meta = meta; _from = from; }
		private final int _meta;
		@Nullable private final Block _from;
	}
	/**
	 * Cached once, in the declaration order of Family.
	 */
	static final Family[] _FAMILIES = Family.values();

	/** The registry of all catalog items, one per catalog family. **/
	static final EnumMap<Family, StyleCatalog> INSTANCES = new EnumMap<>(Family.class);

	/**
	 * Creates one catalog item per family, each registered by the ModItem constructor.
	 */
	public static final void makeObjects() {
		for (Family f : _FAMILIES)
			Validate.isTrue(INSTANCES.put(f, new StyleCatalog(f))==null,"Only one catalog per family (%1$s)",f);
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
			this.unfinished = ItemStacks.copy1(unfinished);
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
	private static CompoundNBT getInstr(final ItemStack item) {
		validateIsA(item);
		return getInstr_(item);
	}
	
	private static final void validateIsA(final ItemStack item) {
		Validate.isTrue(!ItemStacks.isEmpty(item), "A non-empty stack is required");
		Validate.isTrue(item.func_77973_b() instanceof StyleCatalog, "A style-catalog item(stack) is required");
	}
	
	private final Family _family;

	private StyleCatalog(Family f) {		
		super("style_catalog_"+f.familyname(), false);
		_family = f;
	}

	/** Returns 'good' list | empty list on any problem */
	private List<ItemStack> readStyles(final CompoundNBT instr) {
		List<ItemStack> list = null;
		if (instr.func_150297_b(NBT_ITEMS, 9/*tagList*/)) {
			final ListNBT cards = instr.func_150295_c(NBT_ITEMS, 10/*compound*/);
			if (cards.size() > 0) {
				final List<ItemStack> styleList = new ArrayList<ItemStack>(23);
				boolean errorOccured = false;
				ItemStack next;
				for (int i=0; i<cards.size(); ++i) {
					next = ItemStack.func_199557_a(cards.func_150305_b(i));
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
	public ActionResultType onItemUseFirst(final ItemStack stack, final ItemUseContext context) {		
		final World world = context.func_195991_k();
		final PlayerEntity player = context.func_195999_j();
		final BlockPos pos = context.func_195995_a();
		ActionResultType r = ActionResultType.PASS;
		if (world.field_72995_K || player == null || !player.func_225608_bj_())
			return r;
		final TileEntity hit = world.func_175625_s(pos);
		IInventory inventory = null;
		if (hit instanceof ChestTileEntity) {
			// For chests the inventory comes from the chest block, not the tile entity. If the
			// block gives nothing, the use stays PASS.
			final Block block = world.func_180495_p(pos).func_177230_c(); //getBlock();
			if (block instanceof ChestBlock) {
				final Object effective = ChestBlock.func_226916_a_((ChestBlock)block, world.func_180495_p(pos), world, pos, true);
				if (effective != null)
					inventory = (IInventory)effective;
			}
		} else if (hit instanceof ShulkerBoxTileEntity)
			inventory = (IInventory)hit;
		if (inventory != null) {
			// Once a storage block is hit, the result is FAIL unless the whole transfer completes.
			r = ActionResultType.FAIL;
			final ItemStack book = player.func_184586_b(context.func_221531_n());
			final CompoundNBT instr = getInstr(book);
			if (StyleCard.versionCheck(instr)) {
				final List<ItemStack> styles = readStyles(instr);
				final List<Integer> emptySlots = SharedGlue.Inventory_getEmptySlots(inventory, null);
				// Every card needs its own empty slot. For example, 12 cards and 10 empty slots
				// places nothing, plays the fail sound and keeps the book.
				if (!styles.isEmpty() && emptySlots.size() >= styles.size()) {
					int eindex = 0;
					for (ItemStack style : styles) {
						inventory.func_70299_a(emptySlots.get(eindex), style);
						++eindex;
					}
					// Marks the tile entity that was hit, not the inventory the block returned.
					hit.func_70296_d(); //markDirty();
					r = ActionResultType.SUCCESS;
					// The book is used up only after every card has been placed.
					SharedGlue.consumeItemFromStack(player, book, context.func_221531_n(), true);
				} else
					Effects.playUseItemFailedSound(world, player);
			}
		}
		return r;
	}
	
	/**
	 * A null family uses the blank kit name. Otherwise the key is kit.styled_<name>.name,
	 * for example BIRCH gives kit.styled_birch.name.
	 */
	public static final ITextComponent getFamilyDisplayName(@Nullable final Family family) {
		if (family == null)
			return new TranslationTextComponent("kit.blank.name");
		return new TranslationTextComponent("kit.styled_" + family.familyname() + ".name");
	}

	@Override
	public ITextComponent func_200295_i(final ItemStack item) {
		final String addl = StyleCard.getBoundString_(item, getInstr_(item), NBT_UI_TIP, ""); 
		String labelkey = "item.style_catalog.name";
		if (!addl.isEmpty())
			labelkey += ".extras";
		
		return new TranslationTextComponent(labelkey, getFamilyDisplayName(((StyleCatalog)item.func_77973_b())._family), addl);
	}	

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(final ItemStack item, @Nullable final World world, final List<ITextComponent> tips, final ITooltipFlag flags) {
		// Only stacks that carry NBT get the next-steps hint.
		if (item.func_77942_o()) {
			tips.add(new TranslationTextComponent("tooltip.stylecatalog.nextsteps").func_240699_a_(TextFormatting.DARK_AQUA));
		}
	}
	
	/**
	 * Styles must be non-null and non-empty, at most a double chest's size, and family must be
	 * non-null. The null check runs first, so size() is safe.
	 */
	public static ItemStack create(final Collection<IStyle> styles, final Family family, final ItemStack main_material, final String uitip) {
		Validate.isTrue((styles != null) && !styles.isEmpty(), "A valid set of instructions is required");
		Validate.validState(styles.size() <= SharedGlue.DOUBLE_CHEST_SIZE(), "A styles catalog must be less than a double-chest's size to be useful to players");
		Validate.notNull(family, "A valid catalog family is required");
		final ItemStack catalog = new ItemStack(INSTANCES.get(family), 1);
		final CompoundNBT instr = newInstr_(catalog, (byte)1);
		if (!StringUtils.isBlank(uitip)) {
			instr.func_74778_a(NBT_UI_TIP, uitip);
		}
		final ListNBT cards = new ListNBT();
		int i = 0;
		for (final IStyle style : styles) {
			// A card takes its style's own family. If that name is unknown, the card falls back to
			// the catalog's family.
			Family cardfamily = Family.find(style.getFamily());
			if (cardfamily == null)
				cardfamily = family;
			final ItemStack card = StyleCard.create(style, cardfamily);
			CompoundNBT nbt = new CompoundNBT();
			// Slot records each card's position in iteration order, stored as a byte.
			nbt.func_74774_a("Slot", (byte)(i++));
			card.func_77955_b(nbt);
			cards.add(nbt);
		}
		instr.func_218657_a(NBT_ITEMS, cards);
		// Byte copy of the number of cards written.
		instr.func_74774_a(NBT_ITEMCOUNT, (byte)cards.size());
		// The material is stored only for a non-empty stack.
		if (!ItemStacks.isEmpty(main_material)) {
			final CompoundNBT rawdata = new CompoundNBT();
			main_material.func_77955_b(rawdata);
			instr.func_218657_a(NBT_MATERIAL, rawdata);
		}
		return catalog;
	}
	
	private static final String NBT_ITEMS = SharedGlue.DEFAULT_ITEMLIST_TAGNAME();
	private static final String NBT_ITEMCOUNT = "ItemCount";
	private static final String NBT_MATERIAL = "Material";
	private static final String NBT_UI_TIP = "UiTip";
}
