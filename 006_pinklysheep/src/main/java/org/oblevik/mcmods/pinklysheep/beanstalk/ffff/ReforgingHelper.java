/*
 * Builds, stores and unpacks weapon reforge offers. determineWhatPlayerWants copies the items in
 * an input handler, sorts them into counters and a material list, and picks one of three jobs: a
 * recipe sword, a fanciirite sword, or a change to one existing weapon's modifiers. makeOffer
 * consumes materials from that list with all-or-nothing helpers, then newOffer writes the result,
 * price, wait time, a snapshot of the original and the leftover returns into the instructions
 * compound of an offer pack. Later calls check readiness against world time and unpack either the
 * offer or the bound inputs, and client methods render old-versus-new tooltips. initFinal must run
 * first, because it fills the static stacks and the sword definitions.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.OreIngredient;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.IVanishingLoot;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;
import org.oblevik.mcmods.pinklysheep.loot.RandomizeWeaponLootFunction;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlCrateRebinderTool;
import org.oblevik.mcmods.pinklysheep.weaponry.VanityWrapSword;

/**
 * Reforged weapon offer lifecycle manager.
 */
public final class ReforgingHelper {

	/**
	 * Shared random source, used to pick a token payment item and recast candidates;
	 * player-specific rolls use the player's own RNG instead.
	 */
	static final Random _RANDOM = new Random();

	private static final int _DATA_FORMAT = 1;
	/**
	 * Keys inside the offer pack's instructions compound. newOffer writes them; isOfferReady,
	 * isValidOffer, getAcceptedOrRejectedPackage and the tooltip methods read them back, so
	 * renaming one breaks packs that were already issued.
	 */
	private static final String _NBT_OFFER_DATA = "rfo_Offer";
	private static final String _NBT_INPUT_DATA = "rfo_Inputs";
	private static final String _NBT_REFORGED_FLAG = "rfo_Reforged";
	private static final String _NBT_UNCURSED_FLAG = "rfo_Uncursed";
	private static final String _NBT_INPUT_RETURNS = "rfo_Returns";
	private static final String _NBT_INPUT_DATA_NAME = "rfo_InputName";
	private static final String _NBT_INPUT_DATA_STAT = "rfo_InputStat";
	private static final String _NBT_INPUT_ORIGINAL = "rfo_Original";
	private static final String _NBT_OFFER_VALID_AFTER = "rfo_ValidAfter";
	
	/**
	 * Ore-dictionary prefix for weapon quality tags; Quality.dictKey appends the quality id,
	 * giving for example "lootable_weapon_great".
	 */
	public static final String KEY_WEAPON = "lootable_weapon";
	public static final String KEY_WEAPON_ = KEY_WEAPON + "_";
	/**
	 * Forge's registry injects these stacks; each is a count-1 stack, so useMaterials treats it as
	 * a request for exactly one item.
	 */
	@GameRegistry.ItemStackHolder("minecraft:iron_sword") public static final ItemStack _IRON_SWORD = null;
	@GameRegistry.ItemStackHolder("minecraft:gold_ingot") public static final ItemStack _GOLD_INGOT = null;
	@GameRegistry.ItemStackHolder("minecraft:emerald") public static final ItemStack _EMERALD = null;
	@GameRegistry.ItemStackHolder("minecraft:cookie" ) public static final ItemStack _COOKIE = null;

	/**
	 * Set only by initFinal and null before then; the offer code reads them without a null check.
	 */
	private static ItemStack _WITCH_HEAD = null;
	private static ItemStack[] _TOKEN_PAYMENT;
	private static ItemStack _TOKEN_PAYMENT_FIXED;
	private static NamedIngredient _4GOLD_INGOTS;
	private static NamedIngredient _REFORGER_GEM;
	private static ItemStack _COUPON = null;
	private static ItemStack _HANDMADE_GEM;
	/**
	 * Base XP-level price. The two tier-one recipe swords cost this much, waitTime divides by it,
	 * and it is the floor when a coupon discounts a recipe sword.
	 */
	static final int _XPL0 = 4;

	/**
	 * Quality tiers read from the ore-dictionary tags on a weapon. Each has a drop frequency for
	 * ranking, the id used in its dictionary key, and a minimum max-durability that
	 * recastToSimilar demands; a value of -1 turns that check off.
	 */
	public enum Quality {
		LEGENDARY("legendary",PinklyConfig.DropFrequency.SPECIAL,-1),
		GREAT("great",PinklyConfig.DropFrequency.VERY_RARE,-1),
		VERY_GOOD("verygood",PinklyConfig.DropFrequency.RARE,1000),
		GOOD("good",PinklyConfig.DropFrequency.UNCOMMON,2*Item.ToolMaterial.IRON.func_77997_a()),
		MINIMAL("minimal",PinklyConfig.DropFrequency.STANDARD,Item.ToolMaterial.STONE.func_77997_a()),
		SCRAP("scrap",PinklyConfig.DropFrequency.FREQUENT,Item.ToolMaterial.GOLD.func_77997_a())
		;
		private final PinklyConfig.DropFrequency _level;
		private final String _id;
		private final int _durability;

		Quality(final String id, final PinklyConfig.DropFrequency f, final int d) {
			_id= id; _level= f; _durability= d;
		}
		public final PinklyConfig.DropFrequency level() { return _level; }
		public final String id() { return _id; }
		public final String dictKey() { return KEY_WEAPON_+_id; }
		public final int minDurability() { return _durability; }
		/**
		 * Returns null for a null string or an id that no constant carries; the match is exact
		 * after lowercasing.
		 */
		@Nullable static final Quality fromLString(String s) {
			if (s!=null) {
				s= s.toLowerCase(Locale.US);	// safe for unlocalized key
				for(Quality v: _VALUES) if (v._id.equals(s)) return v;
			}
			return null;
		}
		/**
		 * Scans every ore tag on the stack that starts with the weapon prefix and keeps the
		 * quality whose drop frequency the isLessThan test puts below the current pick. A damaged
		 * stack is copied and looked up at damage 0, because damage is the metadata that
		 * ore-dictionary lookups compare, and the caller's stack stays unchanged. Returns null for
		 * an empty stack or one with no quality tag.
		 */
		@Nullable public static final Quality bestFor(ItemStack stack) {
			Quality q= null;
			if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
				if (stack.func_77951_h()) {
					stack= MinecraftGlue.ItemStacks_copyItemStack(stack);
					stack.func_77964_b(0);
				}
				int[] dictids= OreDictionary.getOreIDs(stack);
				for(int iid: dictids) {
					String dictid= OreDictionary.getOreName(iid);
					if (dictid.startsWith(KEY_WEAPON_)) {
						String qid= dictid.substring(KEY_WEAPON_.length());
						Quality thisq= fromLString(qid);
						if (thisq!=null && ((q==null) || thisq.level().isLessThan(q.level())))
							q= thisq;
					}
				}
			}
			return q;
		}
		private static final Quality[] _VALUES= Quality.values();
	}

	/**
	 * Order matters: dictionary entries are registered before the sword definitions that reference
	 * those tags, and the witch head is stamped with its head id so it can later match as the
	 * curse-removal ingredient.
	 */
	public static final void initFinal(final PinklyConfig config) {
		RandomizeWeaponLootFunction.initDictionaryEntries(config);
		initSwordDefinitions(config);
		_WITCH_HEAD = new ItemStack(PinklyItems.witch_flat);
		FlatHead.addHeadId(_WITCH_HEAD, new ResourceLocation("minecraft:witch"));
		_TOKEN_PAYMENT_FIXED = new ItemStack(MinecraftGlue.Items_poisonous_potato);
		_TOKEN_PAYMENT= new ItemStack[] { 
				new ItemStack(MinecraftGlue.Items_poisonous_potato), new ItemStack(MinecraftGlue.Items_bone),
				new ItemStack(MinecraftGlue.Items_spider_eye), new ItemStack(MinecraftGlue.Items_feather),
				new ItemStack(MinecraftGlue.Items_carrot)
				};
		ReforgerGem.initDictionaryEntries();
		_COUPON = new ItemStack(PinklyItems.reforge_coupon);
		_HANDMADE_GEM = new ItemStack(PinklyItems.reforger_gem_artificial);
		_REFORGER_GEM = new NamedIngredient("item_reforger_gem_tier1");
		_4GOLD_INGOTS = new NamedIngredient("ingotGold", 4);
	}

	/**
	 * A recipe for one special sword: an item to produce, an XP-level price, and ingredients with
	 * required counts held in parallel arrays, where _size counts the filled entries.
	 */
	static final class SwordDefinition {

		final Item _item;
		final String _id;
		final int price_xpL;

		SwordDefinition(final String id, final Item item, final int xpL) {
			_item = item;
			_id = id;
			price_xpL= xpL;
		}

		/**
		 * Works on a copy of the materials. For each ingredient it takes the first non-empty
		 * material that the ingredient accepts and that has at least the required count, then
		 * subtracts that count. Any miss returns false and leaves info.materials untouched, so
		 * find can try the next definition on the full list. On success, emptied entries are
		 * dropped and the copy replaces info.materials, which means a successful match also
		 * consumes the ingredients.
		 */
		final boolean matches(final ReforgeInfo info) {
			if (info.materials.isEmpty()) return false;
			List<LooseItemStack> materials = info.copyOfMaterials();
			for(int i= 0; i<_size; i++) {
				Ingredient ingredient = _ingredients[i];
				boolean found = false;
				for(LooseItemStack input: materials) {
					if (	(!input.isEmptyStack()) &&
							(ingredient.apply(input.stack())) &&
							(input.count()>=_amounts[i]) ) {
						found= true;
						input.adjust(-_amounts[i]);
						break;
					}
				}
				if (!found) return false;
			}			
			ListIterator<LooseItemStack> litr= materials.listIterator();
			while (litr.hasNext()) { if (litr.next().isEmpty()) litr.remove(); }
			info.materials= materials;
			return true;
		}

		/**
		 * When the item listens for looting, it is told about the new stack with the player's luck
		 * floored to an int; 1.7 becomes 1 and -0.3 becomes -1.
		 */
		final ItemStack make(final EntityPlayer player, final World world) {
			ItemStack sword= new ItemStack(_item);
			if (_item instanceof MinecraftGlue.ILootedListener) {
				int luck= MathHelper.func_76141_d(PinklyEnchants.getLuckEffectModifier(player, false));
				((MinecraftGlue.ILootedListener)_item).notifyLooted(sword, world, player, luck);
			}
			return sword;
		}

		/**
		 * Seconds to wait: base scaled by price over the base price, plus a random 0 to base-1.
		 * With base 5 and price 10 this is 12.5 plus 0 to 4, truncated to 12–16; with price 4 it
		 * is 5–9.
		 */
		final int waitTime(final int base, final Random prng) { return (int)((base*(price_xpL/(float)ReforgingHelper._XPL0))+prng.nextInt(base)); }

		/**
		 * Rejects a null ingredient or a count below 1 before storing the pair.
		 */
		final void add(final Ingredient ingredient, final int amount) {
			int n= _size+1;
			Validate.isTrue(n<12, "Too many sword ingredients (max of 11)");
			Validate.isTrue(ingredient!=null && amount>0, "Valid ingredient required");
			_ingredients[_size]= ingredient;
			_amounts[_size]= amount;
			_size= n;
		}

		int _size= 0;
		final Ingredient[] _ingredients= new Ingredient[10];
		final int[] _amounts = new int[10];
		
		/**
		 * Definitions in install order; find returns the first match, so earlier entries take
		 * priority when inputs would satisfy more than one.
		 */
		static final ArrayList<SwordDefinition> VALUES = new ArrayList<>(17);
		
		/**
		 * A definition with no ingredients is refused, since it would match any non-empty material
		 * list.
		 */
		static final void install(@Nonnull final SwordDefinition def) {
			Validate.validState(def._size>0, "Definition includes spec'd ingredients");
			VALUES.add(def);
		}

		/**
		 * Returns null when no recipe matches; the matching definition has already taken its
		 * ingredients from info.
		 */
		@Nullable static final SwordDefinition find(final ReforgeInfo info) {
			for(SwordDefinition d: VALUES) {
				if (d.matches(info)) return d;
			}
			return null;
		}
	}

	/**
	 * Installs the recipe swords in priority order. hellfire consumes a lava_blade sword and
	 * grim_reaper consumes a hellfire, so the higher swords chain on the lower ones.
	 * drunken_crystal and thirsty_crystal differ only in the gem and the price, so the gem decides
	 * which one is made.
	 */
	private static final void initSwordDefinitions(@SuppressWarnings("unused") final PinklyConfig config) {
		SwordDefinition sword= new SwordDefinition("venomous", PinklyItems.lootsword_venomous, ReforgingHelper._XPL0);
		sword.add(new OreIngredient("item_reforger_gem_tier1"), 1);
		sword.add(Ingredient.func_193369_a(new ItemStack(MinecraftGlue.Blocks_stone)), 3);
		sword.add(Ingredient.func_193369_a(new ItemStack(MinecraftGlue.Blocks_web)), 9);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:cave_spider"))), 3);
		sword.add(new MinecraftGlue.JR.IngredientNBTSensitive(PotionUtils.func_185188_a(new ItemStack(MinecraftGlue.Items_potion_water),MinecraftGlue.PotionType_strong_harming)), 3);
		SwordDefinition.install(sword);
		sword = new SwordDefinition("lava_blade", PinklyItems.lootsword_lava_blade, ReforgingHelper._XPL0);
		sword.add(new OreIngredient("item_reforger_gem_tier2"), 1);
		sword.add(Ingredient.func_193369_a(new ItemStack(MinecraftGlue.Blocks_magma)), 6);
		sword.add(new OreIngredient("itemLavaBucket"), 2);
		sword.add(Ingredient.func_193367_a(MinecraftGlue.Items_flint_steel), 1);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:magma_cube"))), 3);
		sword.add(new MinecraftGlue.JR.IngredientNBTSensitive(PotionUtils.func_185188_a(new ItemStack(MinecraftGlue.Items_potion_water),MinecraftGlue.PotionType_long_fire_resistance)), 1);
		SwordDefinition.install(sword);
		sword = new SwordDefinition("hellfire", PinklyItems.lootsword_hellfire, 10);
		sword.add(Ingredient.func_193368_a(PinklyItems.reforger_gem_master), 1);
		sword.add(Ingredient.func_193368_a(PinklyItems.lootsword_lava_blade), 1);
		sword.add(Ingredient.func_193369_a(new ItemStack(PinklyItems.ancient_netherrack_block)), 3);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:blaze"))), 3);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:ghast"))), 3);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:zombie_pigman"))), 1);
		SwordDefinition.install(sword);
		sword= new SwordDefinition("drunken_crystal", PinklyItems.lootsword_drunken_master, 6);
		sword.add(Ingredient.func_193368_a(PinklyItems.reforger_gem_apprentice), 1);
		sword.add(new OreIngredient("blockGlassColorless"), 9);
		sword.add(Ingredient.func_193369_a(new ItemStack(MinecraftGlue.Blocks_packed_ice)), 9);
		sword.add(new OreIngredient("blockSponge"), 1);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:bat"))), 3);
		SwordDefinition.install(sword);
		sword = new SwordDefinition("thirsty_crystal", PinklyItems.lootsword_thirsty_crystal, 10);
		sword.add(new OreIngredient("item_reforger_gem_tier2"), 1);
		sword.add(new OreIngredient("blockGlassColorless"), 9);
		sword.add(Ingredient.func_193369_a(new ItemStack(MinecraftGlue.Blocks_packed_ice)), 9);
		sword.add(new OreIngredient("blockSponge"), 1);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:bat"))), 3);
		SwordDefinition.install(sword);
		sword = new SwordDefinition("grim_reaper", PinklyItems.lootsword_grim_reaper, 16);
		sword.add(Ingredient.func_193368_a(PinklyItems.reforger_gem_master), 1);
		sword.add(Ingredient.func_193368_a(PinklyItems.lootsword_hellfire), 1);
		// 32767 is the wildcard metadata, so any variant of the block is accepted.
		sword.add(Ingredient.func_193369_a(new ItemStack(PinklyItems.dead_dirt_block, 1, 32767)), 3);
		sword.add(Ingredient.func_193368_a(PinklyItems.head_plaquettes.get(new ResourceLocation("minecraft:wither_skeleton"))), 6);
		sword.add(Ingredient.func_193369_a(new ItemStack[] { EyeOfGiants.wither(0) }), 1);
		SwordDefinition.install(sword);
	}

	/**
	 * Merges the stack into the first material that matches it under the strict comparison and
	 * adds its count. For example, slots holding 3 and 2 gold ingots become one entry of 5. A new
	 * entry is made from a copy, so later adjustments never touch the slot's stack.
	 */
	private static final void addMaterial(final ReforgeInfo info, ItemStack slot_item) {
		boolean found= false;
		for(LooseItemStack material: info.materials) {
			if (material.matches(slot_item, true)) {
				material.adjust(slot_item.func_190916_E());
				found= true;
				break;
			}
		}
		if (!found) {
			slot_item= slot_item.func_77946_l();
			info.materials.add(new LooseItemStack(slot_item));
		}
	}

	/**
	 * All-or-nothing consumption. Each ingredient may be a NamedIngredient, Item, Block or
	 * ItemStack; empty ones are skipped, which lets callers pass an optional extra such as a
	 * second gold ingot. Only the first matching material is checked, and if it is too small the
	 * whole call fails. diffs of 0 or less selects strict matching for stack ingredients. For
	 * example, _EMERALD, _GOLD_INGOT, _GOLD_INGOT against 1 emerald and 1 gold fails on the second
	 * gold, and nothing is consumed.
	 */
	static final boolean useMaterials(final ReforgeInfo info, final int diffs, final Object... ingredients) {
		if (info.materials.isEmpty()) return false;
		List<LooseItemStack> materials = info.copyOfMaterials();
		int empties= 0;
		for(int i= 0; i<ingredients.length; i++) {
			Object next_ingredient = ingredients[i];
			boolean found = false;
			find: {
				if (next_ingredient instanceof NamedIngredient) {
					NamedIngredient wanted = (NamedIngredient) next_ingredient;
					// Empty requests are counted, so a call whose requests are all empty reports
					// failure instead of a vacuous success.
					if (wanted.isEmptyStack()) { empties++; continue; }
					for(LooseItemStack material: materials) {
						if (material.matches(wanted)) {
							found= (material.count()>=wanted.count());
							if (found) {
								// lastFound records the consumed stack at the requested count, so
								// callers such as the coupon check can recover what was actually
								// taken.
								info.lastFound= material.toStack();
								info.lastFound.func_190920_e(wanted.count());
								material.adjust(-wanted.count());
							}
							break find;
						}
					}
				}
				else {
					if (next_ingredient instanceof Item) next_ingredient= new ItemStack((Item)next_ingredient);
					else if (next_ingredient instanceof Block) next_ingredient= new ItemStack((Block)next_ingredient);
					ItemStack wanted= (ItemStack) next_ingredient;
					if (MinecraftGlue.ItemStacks_isEmpty(wanted)) {
						empties++;
						continue;
					}
					boolean strict= (diffs<=0);
					for(LooseItemStack material: materials) {
						if (material.matches(wanted, strict)) {
							found= (material.count()>=wanted.func_190916_E());
							if (found) {
								info.lastFound= material.toStack();
								info.lastFound.func_190920_e(wanted.func_190916_E());
								material.adjust(-wanted.func_190916_E());
							}
							break;
						}
					}
				}
			}
			if (!found) return false;
		}
		// The copy replaces info.materials only here, after every ingredient was found, with
		// emptied entries removed first.
		if (empties==ingredients.length) return false;
		ListIterator<LooseItemStack> litr= materials.listIterator();
		while (litr.hasNext()) { if (litr.next().isEmpty()) litr.remove(); }
		info.materials= materials;
		return true;
	}

	/**
	 * Sums the main-hand attack damage modifiers from a base of 0, so two weapons compare by their
	 * modifier totals alone.
	 */
	private static final float baseAttackDamage(final ItemStack target) {
		Multimap<String, AttributeModifier> item_modifiers = target.func_77973_b(). getAttributeModifiers(EntityEquipmentSlot.MAINHAND, target);
		return ToolMaterialHelper.getAttrValue(item_modifiers, 0f, SharedMonsterAttributes.field_111264_e);
	}

	/**
	 * Null for an empty stack; otherwise this is the profile named by the stack's modifier-profile
	 * id.
	 */
	@Nullable private static final ModifierProfile getProfile(final ItemStack from) { return from.func_190926_b() ? null : ModifierProfile.fromString(MinecraftGlue.Armory.getModifiersProfileId(from)); }

	/**
	 * Classifies the inputs. Gems, coarse fanciirite and gold are counted and kept as materials;
	 * diamonds and iron ingots are only counted, in material1_count and material2_count. A weapon
	 * with a quality tag counts as an original, and the first one becomes info.original.
	 * Everything else becomes material, and aspirational items and heads feed the rejection
	 * reason. info.level ends at the best gem level seen.
	 */
	private static final ReforgeInfo determineWhatPlayerWants(final IItemHandler inputsHandler) {
		ReforgeInfo info = new ReforgeInfo();
		int gold_ingots = 0;
		int gem_count = 0;
		int heads_count = 0;
		int reforge_originals = 0;
		boolean found_other = false;
		for(int i = 0, n = inputsHandler.getSlots(); i<n; i++) {
			ItemStack next = inputsHandler.getStackInSlot(i);
			if (!next.func_190926_b()) {
				next = next.func_77946_l();    // work on a copy, never the slot's own stack
				if (ReforgerGem.isa(next)) {
					gem_count += next.func_190916_E();
					addMaterial(info, next);
					ReforgerGem gem = (ReforgerGem) next.func_77973_b();
					if (!info.level.isBetter(gem.getLevel())) info.level = gem.getLevel();
				}
				else if (next.func_77973_b() == PinklyItems.coarse_fanciirite) {
					info.fancirite_count_in += next.func_190916_E();
					addMaterial(info, next);
				}
				else if (MinecraftGlue.RID.matches(next, "gemDiamond", MinecraftGlue.Items_diamond)) {
					info.material1_count += next.func_190916_E();
				}
				else if (MinecraftGlue.RID.matches(next, "ingotIron", MinecraftGlue.Items_iron_ingot)) {
					info.material2_count += next.func_190916_E();
				}
				else if (MinecraftGlue.RID.matches(next, "ingotGold", MinecraftGlue.Items_gold_ingot)) {
					gold_ingots += next.func_190916_E();
					addMaterial(info, next);
				}
				else {
					Quality q= Quality.bestFor(next);
					if (q!=null) {
						reforge_originals += next.func_190916_E();
						if (info.original.func_190926_b()) {
							info.original = next;
							info.target_quality = q;
						}
					}
					else {
						addMaterial(info, next);
						if (!found_other && RandomizeWeaponLootFunction.isaAspirationalTargetItem(next)) {
							found_other = true;
						}
						else if (FlatHead.isa(next)) heads_count++;
					}
				}
			}
		}
		// Checks run in priority order: too many gems, then a gem with more than 2 gold, then no
		// original, too many originals, or exactly one. A single gem with 2 or fewer gold falls
		// through, so it can act as the level source or a material when altering a weapon.
		if (gem_count > 1) {
			info.r.reject(NoReforgeReason.TOO_MANY_GEMS);
		}
		else if ( (gem_count > 0) && (gold_ingots>2)) {
			// Exactly 3 gold is rejected as short. With 4 or more, four are consumed (6 gold
			// leaves 2 to return), and original is cleared so a weapon among the inputs is not
			// treated as the thing being altered.
			if (gold_ingots<4) info.r.reject(NoReforgeReason.INSUFFICIENT_MATERIALS_SPECIAL);
			else if (!useMaterials(info, 0, _4GOLD_INGOTS)) info.r.reject(NoReforgeReason.UNSPECIFIED);
			else { info.what = ReforgeType.NEW_SPECIAL_SWORD; info.original = ItemStack.field_190927_a; }
		}
		else if (reforge_originals==0) {
			if (info.fancirite_count_in<1) {
				if (found_other) info.r.reject(NoReforgeReason.CANNOT_REFORGE);
				else if (heads_count>0) info.r.reject(NoReforgeReason.INSUFFICIENT_MATERIALS_SPECIAL);
				else info.r.reject(NoReforgeReason.INSUFFICIENT_MATERIALS_FANCIIRITE);
			}
			else info.what= ReforgeType.NEW_FANCIIRITE_SWORD;
		}
		else if (reforge_originals>1) {
			info.r.reject(NoReforgeReason.TOO_MANY_ORIGINALS);
		}
		else {
			info.what= ReforgeType.ALTER_ITEM_MODIFIERS;
		}
		// Once a job is chosen, one coupon is consumed with loose matching, and the consumed
		// coupon stack is kept in old_coupon so newOffer can return it if the coupon goes unused.
		if (info.what != ReforgeType.UNDEFINED) {
			info.coupon_found= useMaterials(info, 1, _COUPON);
			if (info.coupon_found) info.old_coupon= info.replaceLastFound(ItemStack.field_190927_a);
		}
		return info;
	}

	/**
	 * The matching definition has already consumed its ingredients. The price is a golden carrot
	 * plus the definition's XP; a coupon cuts the XP by 20% rounded up, clamped to 4–30, so 10
	 * becomes 8, 16 becomes 13 and 4 stays 4. Returns an empty stack when no recipe matches.
	 */
	private static final ItemStack makeReforgerSword(final ReforgeInfo info, final EntityPlayer player, final World world) { 
		ItemStack out = ItemStack.field_190927_a;
		final SwordDefinition definition = SwordDefinition.find(info);
		if (definition!=null) {
			out = definition.make(player, world);
			info.price = new ItemStack(MinecraftGlue.Items_golden_carrot);
			info.price_xpL = definition.price_xpL;
			if (info.useCoupon()) info.price_xpL= MathHelper.func_76125_a(MathHelper.func_76123_f(info.price_xpL*0.8f),_XPL0,30);
			info.offer_waitsecs = definition.waitTime(5, player.func_70681_au());
		}
		return out;
	}

	/**
	 * Dispatches on the job chosen by determineWhatPlayerWants. Each branch either rejects with a
	 * reason or accepts a newly built pack, and the returned result carries one of the two.
	 */
	static final OfferResult makeOffer(final EntityPlayer player, final World world, final IItemHandler inputsHandler, final ItemStack workbook) {
		ReforgeInfo info = determineWhatPlayerWants(inputsHandler);

		switch (info.what) {
			case NEW_SPECIAL_SWORD:
			{
				ItemStack pick = makeReforgerSword(info, player, world);
				if (pick.func_190926_b()) info.r.reject(NoReforgeReason.INSUFFICIENT_MATERIALS_SPECIAL);
				else info.r.accept(newOffer(player, world, info, pick, ItemStack.field_190927_a, true, false, inputsHandler));
			}
			break;
			case ALTER_ITEM_MODIFIERS:
			{
				ItemStack target = info.original;
				// Unbreakable items, items the mending table calls too expensive, and items with
				// under 25% durability left are refused before any material is used.
				if (MinecraftGlue.ItemStacks_isFlaggedUnbreakable(target)) info.r.reject(NoReforgeReason.CANNOT_REFORGE);
				else if (MendingTableContainer.isTooExpensiveToRepair(target)) info.r.reject(NoReforgeReason.UNWORKABLE);
				else if (MinecraftGlue.ItemStacks_getDurabilityLeft(target)<0.25f) info.r.reject(NoReforgeReason.UNWORKABLE);
				else {
					ItemStack pick = ItemStack.field_190927_a;
					// iron_or_crappier compares the target's attack-damage modifiers with an iron
					// sword's. journeyman means a gem above apprentice, and master means a gem
					// above journeyman.
					boolean iron_or_crappier= baseAttackDamage(target) <= baseAttackDamage(_IRON_SWORD);
					boolean journeyman = info.level.isBetter(ReforgerLevel.APPRENTICE);
					boolean master = info.level.isBetter(ReforgerLevel.JOURNEYMAN);
					MutableBoolean re_forged= new MutableBoolean();
					// With fanciirite: a weak weapon takes one piece, and a second piece raises
					// the result from tier 0 to tier 1. A vanity sword at tier 2 or above is
					// upgraded, and one below is upgraded only with a journeyman gem. A stronger
					// weapon is recast by a master gem, or otherwise becomes a tier 2 or 3 vanity
					// sword if over 49% durability remains.
					if (info.fancirite_count_in > 0) {
						if (iron_or_crappier) {
							useMaterials(info, 0, PinklyItems.coarse_fanciirite);
							if (useMaterials(info, 0, PinklyItems.coarse_fanciirite)) pick = VanityWrapSword.newReforgeTier1(); 
							else pick = VanityWrapSword.newReforgeTier0();
							re_forged.setTrue();
						}
						else if (target.func_77973_b() == PinklyItems.lootsword) {
							boolean tier2_or_better= (VanityWrapSword.compareReforgeTier(target, 2)>=0);
							if (tier2_or_better) {
								useMaterials(info, 0, PinklyItems.coarse_fanciirite);
								pick= journeyman ? VanityWrapSword.newReforgeTier3() : VanityWrapSword.newReforgeTier2();
								re_forged.setTrue();
							}
							else if (journeyman) {
								useMaterials(info, 0, PinklyItems.coarse_fanciirite);
								pick= VanityWrapSword.newReforgeTier1();
								re_forged.setTrue();
							}
						}
						else if (master) pick= recastToSimilar(info.target_quality, re_forged);
						else if (MinecraftGlue.ItemStacks_getDurabilityLeft(target)>0.49f) {
							useMaterials(info, 0, PinklyItems.coarse_fanciirite);
							if (journeyman && useMaterials(info, 0, PinklyItems.coarse_fanciirite)) pick = VanityWrapSword.newReforgeTier3();
							else pick= VanityWrapSword.newReforgeTier2();
							re_forged.setTrue();
						}
					}
					else if (master && !iron_or_crappier) pick= recastToSimilar(info.target_quality, re_forged);
					// When nothing new was picked, the target itself is copied, so only its
					// modifiers can change; when a new item was picked, a tier-one reforger gem is
					// consumed if present.
					if (pick.func_190926_b()) pick = target.func_77946_l();
					else useMaterials(info, 1, _REFORGER_GEM);
					// One emerald plus one gold pays for a modifier reroll, and weapons at or
					// below iron need a second gold.
					if (useMaterials(info, 0, _EMERALD, _GOLD_INGOT, iron_or_crappier ? _GOLD_INGOT : ItemStack.field_190927_a)) {
						pick = reforgeByProfile(player, world, pick, re_forged);
					}
					// Name, enchantments, proportional wear and curse handling are carried over
					// before pricing, so the price sees the final stack.
					copyAttributes(player, info, pick, info.original);
					setSimpleCost(info, pick, info.original, iron_or_crappier, player.func_70681_au());
					info.r.accept(newOffer(player, world, info, pick, info.original, false, re_forged.isTrue(), inputsHandler));
				}
			}
			break;
			case NEW_FANCIIRITE_SWORD:
			{
				// One fanciirite, one diamond and two iron ingots are the minimum. Two fanciirite
				// raise the tier to 3, and a handmade gem on top of that gives tier 4.
				if ( (info.fancirite_count_in>=1) && (info.material1_count >= 1) && (info.material2_count >= 2) ) {
					boolean fancier = (info.fancirite_count_in > 1);
					boolean big_uns = fancier && useMaterials(info, 0, _HANDMADE_GEM);
					MutableBoolean re_forged= new MutableBoolean();
					ItemStack pick = !fancier ? VanityWrapSword.newReforgeTier2()
									: big_uns ? VanityWrapSword.newReforgeTier4() 
									: VanityWrapSword.newReforgeTier3();
					info.useMaterial1(1);
					info.useMaterial2(2);
					useMaterials(info, 0, PinklyItems.coarse_fanciirite, fancier ? PinklyItems.coarse_fanciirite : ItemStack.field_190927_a);
					// The copy taken before any reroll stands in as the original, so the price
					// counts only the rolled profile and the tooltip compares the roll with the
					// unrolled sword.
					ItemStack pristine = pick.func_77946_l();
					if (useMaterials(info, 0, _EMERALD, _GOLD_INGOT)) pick = reforgeByProfile(player, world, pick, re_forged);
					// A witch head plus a cookie removes the curse of vanishing and marks the
					// offer as uncursed.
					if (useMaterials(info, 0, _WITCH_HEAD, _COOKIE)) { removeVanishingCurse(pick); info.uncursed= true; }
					setSimpleCost(info, pick, pristine, false, player.func_70681_au());
					info.r.accept(newOffer(player, world, info, pick, pristine, true, re_forged.isTrue(), inputsHandler));
				}
				else info.r.reject(NoReforgeReason.INSUFFICIENT_MATERIALS_FANCIIRITE);
			}
			break;
			default:
				// A rejection reason set earlier, such as too many gems, is kept; only an unset
				// reason becomes NO_ITEM.
				if (info.r.rejection == NoReforgeReason.UNSPECIFIED) info.r.reject(NoReforgeReason.NO_ITEM);
			break;
		}
		return info.r;
	}

	/**
	 * Draws up to 3 random picks from the ore-dictionary list for the quality (1 pick if the list
	 * has a single entry), and the same entry may come up again. Denied candidates are skipped, as
	 * are candidates whose max damage is below the quality's minimum when that minimum is
	 * positive; for GOOD this means at least twice iron's max uses. The continue still spends a
	 * try. Returns empty, without setting re_forged, when every try fails.
	 */
	private static ItemStack recastToSimilar(final Quality q, final MutableBoolean re_forged) {
		ItemStack pick= ItemStack.field_190927_a;
		List<ItemStack> choices = OreDictionary.getOres(q.dictKey(), false);
		if (!choices.isEmpty()) {
			int ntries= (choices.size()>1) ? 3 : 1;
			boolean done = false;
			do {
				int i= _RANDOM.nextInt(choices.size());
				ItemStack candidate= MinecraftGlue.ItemStacks_copyItemStackSingle(choices.get(i));
				if ( (!RandomizeWeaponLootFunction.denied(candidate)) ) {
					if (	(q.minDurability()>0) && 
							((candidate.func_77958_k()-q.minDurability())<0) ) continue;
					pick= candidate;
					re_forged.setTrue();
					done = true;
				}
			} while ( (!done) && (--ntries > 0) );
		}
		return pick;
	}

	private static ItemStack newOffer(
								final EntityPlayer player,
								final World world, 
								final ReforgeInfo info, 
								final ItemStack offer, 
								final ItemStack original, 
								final boolean from_materials, 
								final boolean re_forged, 
								final IItemHandler inputsHandler) {
		// Everything the later steps need lives in the pack's instructions compound: the offered
		// stack, flags, the original's name, profile and snapshot, and the bound inputs.
		ItemStack pack = PinklyItem.createCustomUnique(PinklyItems.reforger_offerpack, 0, 1, "RFO");
		NBTTagCompound instr = MinecraftGlue.Instructions.get(pack);
		NBTTagCompound data = new NBTTagCompound();
		offer.func_77955_b(data);
		instr.func_74782_a(_NBT_OFFER_DATA, data);
		instr.func_74757_a(_NBT_REFORGED_FLAG, re_forged);
		if (info.uncursed) instr.func_74757_a(_NBT_UNCURSED_FLAG, info.uncursed);
		if (!original.func_190926_b()) {
			// Name and profile are written only when an existing item is being reforged; the
			// summary tooltip falls back to a translated "materials" label when the name is
			// missing.
			if (!from_materials) {
				instr.func_74778_a(_NBT_INPUT_DATA_NAME, original.func_82833_r());
				instr.func_74778_a(_NBT_INPUT_DATA_STAT, MinecraftGlue.Armory.getModifiersProfileId(original));
			}
			ItemStack snapshot= original.func_77946_l();
			data = new NBTTagCompound();
			snapshot.func_77955_b(data);
			instr.func_74782_a(_NBT_INPUT_ORIGINAL, data);
		}
		// The whole input handler is bound into one stack, including items the offer consumed;
		// getAcceptedOrRejectedPackage hands this stack back when the offer is turned down.
		ItemStack inputs = TrawlCrateRebinderTool.bind(inputsHandler);
		data = new NBTTagCompound();
		inputs.func_77955_b(data);
		instr.func_74782_a(_NBT_INPUT_DATA, data);
		ItemStack price = info.price;
		// With no price set, 4 apples is the default. The XP payment is raised by price_xpL-1, so
		// a price of 1 or less adds nothing.
		if (price.func_190926_b()) price = new ItemStack(MinecraftGlue.Items_apple, 4);
		PinklyEnchants.writeUnlockPayment(instr, price);
		PinklyItem.stampXEnchanted(pack);
		if (info.price_xpL>1) PinklyItem.increaseXPayment(pack, info.price_xpL-1);
		// The ready time is world total time plus the wait converted to ticks; isOfferReady
		// compares against it.
		if (info.offer_waitsecs>0) {
			int ticks = (info.offer_waitsecs*MinecraftGlue.SECS_TO_TICKS_MULTIPLIER());
			instr.func_74772_a(_NBT_OFFER_VALID_AFTER, (world.func_72820_D()+ticks));
		}
		ItemStack coupon= ItemStack.field_190927_a;
		// A coupon that was found but never used is returned, as the very stack consumed or a
		// fresh coupon if that stack is empty. When none is returned and the job is not an
		// alteration, the coupon loot table may grant a new one.
		if ( (info.coupon_found) && (info.coupon_uses==0) ) coupon= (!info.old_coupon.func_190926_b() ? info.old_coupon.func_77946_l() : _COUPON.func_77946_l());
		if ( (coupon.func_190926_b()) && !(info.what == ReforgeType.ALTER_ITEM_MODIFIERS) ) {
			coupon= getCoupon(player, world, info, offer, from_materials ? ItemStack.field_190927_a : original);
		}
		// Returns list unused diamonds, unused iron, leftover materials and the coupon. The
		// counters are zeroed and the materials cleared so the same info cannot list them twice.
		if ( (!info.materials.isEmpty()) || (info.material1_count>0) || (info.material2_count>0) || (!coupon.func_190926_b()) ) {
			NBTTagList returns = new NBTTagList();
			if ( (info.material1_count>0)) {
				ItemStack material = new ItemStack(MinecraftGlue.Items_diamond, info.material1_count);
				returns.func_74742_a(material.func_77955_b(new NBTTagCompound()));
				info.material1_count = 0;
			}
			if ( (info.material2_count>0)) {
				ItemStack material = new ItemStack(MinecraftGlue.Items_iron_ingot, info.material2_count);
				returns.func_74742_a(material.func_77955_b(new NBTTagCompound()));
				info.material2_count = 0;
			}
			for(LooseItemStack leftover: info.materials) {
				ItemStack material = leftover.toStack();
				if (!material.func_190926_b()) returns.func_74742_a(material.func_77955_b(new NBTTagCompound()));
			}
			info.materials.clear();
			if (!coupon.func_190926_b()) {
				returns.func_74742_a(coupon.func_77955_b(new NBTTagCompound()));
				coupon.func_190920_e(0);
			}
			instr.func_74782_a(_NBT_INPUT_RETURNS, returns);
		}
		return pack;
	}

	/**
	 * The XP price is the rolled profile's cost, or its cost minus the original profile's cost
	 * when both exist; this can be negative, and identical profiles leave the price unchanged. For
	 * example, costs 5 against 3 give 2. A coupon then takes off 2 when the price is above 2.
	 */
	private static void setSimpleCost(final ReforgeInfo info, final ItemStack pick, final ItemStack original, final boolean token_payment, final Random prng) {
		ModifierProfile pickProfile= getProfile(pick);
		if (pickProfile!= null) {
			ModifierProfile originalProfile= getProfile(original);
			if (pickProfile != originalProfile) {
				if (originalProfile==null) info.price_xpL= pickProfile.xpcost();
				else info.price_xpL= pickProfile.xpcost()-originalProfile.xpcost();
			}
		}
		if ((info.price_xpL>2) && info.useCoupon()) info.price_xpL -= 2;
		// The payment item is a random token from the five-item list when flexible payment is set,
		// otherwise a poisonous potato. Only a paid (non-token) job with no coupon and a price of
		// at least 0 raises the count to 1–3.
		info.price = (info.flexible_payment ? _TOKEN_PAYMENT[_RANDOM.nextInt(_TOKEN_PAYMENT.length)].func_77946_l() : _TOKEN_PAYMENT_FIXED.func_77946_l());
		if (!token_payment && !info.useCoupon() && info.price_xpL>=0) info.price.func_190920_e(1+prng.nextInt(3));
		// This overwrites any earlier wait: 2 seconds for token payments, 2–5 seconds otherwise.
		info.offer_waitsecs= 2+(!token_payment ? prng.nextInt(4) : 0);
	}

	/**
	 * Rolls the coupon loot table with the player's luck and keeps only the first generated stack.
	 * A loot failure yields an empty stack instead of breaking the offer.
	 */
	private static ItemStack getCoupon(final EntityPlayer player,final World world,final ReforgeInfo info,final ItemStack offer,final ItemStack original) {
		ItemStack coupon= ItemStack.field_190927_a;
		final LootContext.Builder builder = new LootContext.Builder((WorldServer) world);
		builder.func_186470_a(player).func_186469_a(player.func_184817_da());
		ResourceLocation lootTableLocation= ModInfo.r("armory/coupon");
		LootTable lootTable= world.func_184146_ak().func_186521_a(lootTableLocation);
		try {
			for (ItemStack out:lootTable.func_186462_a(player.func_70681_au(), builder.func_186471_a())) {
				coupon= out;
				break;
			}
		}
		catch(RuntimeException e) { /* best effort */ }
		return coupon;
	}

	/**
	 * Both steps are needed: the stamp marks the stack as unvanishing, and the enchantment itself
	 * is cleared.
	 */
	private static void removeVanishingCurse(final ItemStack offer) {
		PinklyItem.stampUnvanished(offer);
		MinecraftGlue.Enchants.clearEnchantmentFromStack(MinecraftGlue.Enchantment_vanishingCurse, offer);
	}

	private static void copyAttributes(final EntityPlayer player, final ReforgeInfo info, final ItemStack offer, final ItemStack original) {
		MinecraftGlue.ItemStacks_copyDisplayName(original, offer);
		MinecraftGlue.Enchants.copyinitEnchantments(original, offer);
		boolean original_cursed = PinklyEnchants.has(original, MinecraftGlue.Enchantment_vanishingCurse);
		// Wear carries over in proportion. Damage 100 of 250 is 40%, so an offer with 1561 max
		// becomes 624 damage, capped at max-2 so at least 2 uses remain.
		if (original.func_77951_h() && offer.func_77984_f()) {
			float pct= ((float)original.func_77952_i()) / ((float)original.func_77958_k());
			int offer_damage= (int)(pct * ((float)offer.func_77958_k()));
			offer.func_77964_b((int) (Math.min(offer.func_77958_k()-2,offer_damage)));
		}
		Item offeritem = offer.func_77973_b();
		if (offeritem instanceof IVanishingLoot) {
			// The curse is removed when the original was neither vanishing loot nor cursed, or was
			// flagged unvanishing; the test reads as (not vanishing and not cursed) or flagged.
			// Otherwise there is a 10% chance to spend a witch head and cookie to remove it.
			if ( (!(original.func_77973_b() instanceof IVanishingLoot)) && (!original_cursed) || MinecraftGlue.Instructions.isUnvanishing(original,"pinklysheep")) {
				removeVanishingCurse(offer);
			}
			else if (	(player.func_70681_au().nextFloat()<0.1f) &&
						(useMaterials(info, 0, _WITCH_HEAD, _COOKIE)) ) {
				removeVanishingCurse(offer);
				info.uncursed= true;
			}
		}
	}

	/**
	 * Player luck plus a third of the item's luck attribute; an item luck of 3 adds about 1.
	 */
	private static final float computeLuckFactor(final ItemStack from, final EntityPlayer player) {
		final float playerLuck= PinklyEnchants.getLuckEffectModifier(player, true);
		final float itemLuck= ToolMaterialHelper.getAttrValue(from.func_111283_C(EntityEquipmentSlot.MAINHAND), 0f, SharedMonsterAttributes.field_188792_h);
		return playerLuck+(0.334f*itemLuck);
	}

	/**
	 * Only the keen, charmed and jinxed profiles change looting. Item luck is rounded up and
	 * clamped to ±4: 2.3 becomes 3 and adds a random 0–3, while -1.5 becomes -1 and subtracts 0–1,
	 * never going below 0.
	 */
	public static final int applyLuckAttributeToLooting(@Nonnull final ItemStack from, @Nonnull final EntityPlayer player, final int currentLooting) {
		int ll= currentLooting;
		final String profile= MinecraftGlue.Armory.getModifiersProfileId(from);
		if ("keen".equals(profile) || "charmed".equals(profile) || "jinxed".equals(profile)) {
			int itemLuck= MathHelper.func_76123_f(ToolMaterialHelper.getAttrValue(from.func_111283_C(EntityEquipmentSlot.MAINHAND), 0f, SharedMonsterAttributes.field_188792_h));
			itemLuck= MathHelper.func_76125_a(itemLuck, -4, 4);
			if (itemLuck>0) ll+= player.func_70681_au().nextInt(itemLuck+1);
			else if (itemLuck<0) { ll-= player.func_70681_au().nextInt(Math.abs(itemLuck)+1); if (ll<0) ll= 0; }
		}
		return ll;
	}

	/**
	 * all=true removes every recognized modifier before a reroll. Otherwise only reach distance is
	 * removed, and only from a non-tool without extended reach support while the POTION_CORE
	 * integration is not loaded.
	 */
	private static final void stripModifiers(final ItemStack from, final boolean all) {
		if (all) MinecraftGlue.Armory.removeModifiedAttributes(from, RandomizeWeaponLootFunction.RECOGNIZED_MODIFIERS);
		else if (!(from.func_77973_b() instanceof ItemTool) && !ToolMaterialHelper.supportsExtendedAttackReach(from, true) && !MinecraftGlue.ModIntegration.POTION_CORE.isLoaded()) {
			MinecraftGlue.Armory.removeModifiedAttributes(from, EntityPlayer.REACH_DISTANCE.func_111108_a());
		}
	}

	/**
	 * Rolls the modifiers loot table against a temporary entity holding a stripped copy, so the
	 * table sees a bare item, with luck from computeLuckFactor. Up to two rolls are made, and only
	 * the first generated stack of each counts; it is accepted if its profile differs from the old
	 * one, or if the old one was empty. Failing that, a single copy of the original comes back; on
	 * a loot error the stripped copy is returned.
	 */
	private static ItemStack reforgeByProfile(final EntityPlayer player, final World world, final ItemStack original, final MutableBoolean re_forged) {
		final String old_profile= MinecraftGlue.Armory.getModifiersProfileId(original);
		LootContext.Builder builder = new LootContext.Builder((WorldServer) world);
		builder.func_186470_a(player);
		builder.func_186469_a(computeLuckFactor(original, player));
		ItemStack copy= MinecraftGlue.ItemStacks_copyItemStackSingle(original);
		stripModifiers(copy, true); 
		EntityItem currentEI = new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, copy);
		currentEI.func_145797_a(player.func_70005_c_());
		builder.func_186472_a(currentEI);
		ResourceLocation lootTableLocation = ModInfo.r("armory/modifiers");
		LootTable lootTable = world.func_184146_ak().func_186521_a(lootTableLocation);
		try {
			boolean reforged= false;
			int attempts= 0;
			do {
				for (ItemStack out: lootTable.func_186462_a(player.func_70681_au(), builder.func_186471_a())) {
					String new_profile= MinecraftGlue.Armory.getModifiersProfileId(out);
					if (	(old_profile.isEmpty()) ||
							(!old_profile.equals(new_profile))) {
						copy = out;
						VanityWrapSword.checkReforgedModifiers(copy);
						stripModifiers(copy, false);
						reforged= true;
					}
					break;
				}
			} while ((!reforged) && (++attempts < 2));
			if (reforged) re_forged.setTrue();
			else copy= MinecraftGlue.ItemStacks_copyItemStackSingle(original);
		}
		catch(RuntimeException e) { /* best effort */ }
		// The stack is detached from the temporary entity, which is never spawned, so the returned
		// stack is not shared with it.
		currentEI.func_92058_a(ItemStack.field_190927_a);
		return copy;
	}

	/**
	 * A pack with no ready time is ready at once. A pending time can only be checked against a
	 * world, and a null world counts as not ready. With tick set, a ready pack has the key
	 * removed, which is what later lets isValidOffer pass, and refresh tells the caller the stack
	 * changed.
	 */
	static final boolean isOfferReady(@Nullable final World world, final ItemStack receipt, final boolean tick, final MutableBoolean refresh) {
		boolean is= false;
		NBTTagCompound instr = MinecraftGlue.Instructions.get(receipt);
		if (instr!=null) {
			long validAfterTicks= instr.func_74763_f(_NBT_OFFER_VALID_AFTER);
			if (validAfterTicks<=0) is= true;
			else if (world!=null) {
				long now= world.func_72820_D();
				is= (now>=validAfterTicks);
				if (is && tick) {
					instr.func_82580_o(_NBT_OFFER_VALID_AFTER);
					if (refresh!=null) refresh.setTrue();
				}
			}
		}
		return is;
	}

	static final boolean isOfferReady(@Nullable final World world, final ItemStack receipt) { return isOfferReady(world, receipt, false, null); }

	/**
	 * Valid only when both the offer and the inputs are stored and the wait key has been cleared.
	 */
	static final boolean isValidOffer(final ItemStack receipt) {
		boolean is= false;
		NBTTagCompound instr = MinecraftGlue.Instructions.get(receipt);
		if (instr!=null)
			is= instr.func_74764_b(_NBT_OFFER_DATA) &&
				instr.func_74764_b(_NBT_INPUT_DATA) && 
				!instr.func_74764_b(_NBT_OFFER_VALID_AFTER);
		return is;
	}

	/**
	 * While the pack still carries an unlock payment, the bound inputs come back; otherwise the
	 * offer is bound together with every non-empty return. The == test works because nbt_id is
	 * always one of the two constants.
	 */
	static final ItemStack getAcceptedOrRejectedPackage(final ItemStack receipt, final EntityPlayer player) {
		ItemStack out= ItemStack.field_190927_a;
		if (MinecraftGlue.Instructions.present(receipt)) {
			NBTTagCompound instr = MinecraftGlue.Instructions.get(receipt);
			String nbt_id;
			if (PinklyEnchants.hasUnlockPayment(receipt)) nbt_id = _NBT_INPUT_DATA;
			else nbt_id = _NBT_OFFER_DATA;
			if (instr.func_150297_b(nbt_id, 10)) {
				ItemStack data = new ItemStack(instr.func_74775_l(nbt_id));
				if (( !data.func_190926_b()) && (nbt_id == _NBT_OFFER_DATA)) {
					NonNullList<ItemStack> offeritems = NonNullList.func_191196_a();
					offeritems.add(data);
					if (instr.func_74764_b(_NBT_INPUT_RETURNS)) {
						NBTTagList returns = instr.func_150295_c(_NBT_INPUT_RETURNS, 10);
						for(int i = 0; i<returns.func_74745_c(); i++) {
							ItemStack returned_item = new ItemStack( returns.func_150305_b(i));
							if (!returned_item.func_190926_b()) offeritems.add(returned_item);
						}
					}
					data = TrawlCrateRebinderTool.bind(offeritems);
				}
				out= data;
			}
		}
		return out;
	}

	/**
	 * Adds the payment tip, then an OLD line with the stored name and profile and a NEW line with
	 * the offer's name and profile. Returns the decoded offer, or an empty stack when none is
	 * stored, so the detailed tooltip can reuse it.
	 */
	@SideOnly(Side.CLIENT) static final ItemStack addReforgeOfferSummaryTooltip(final ItemStack receipt, @Nonnull final List<String> tooltips) {
		ItemStack offer= ItemStack.field_190927_a;
		if (MinecraftGlue.Instructions.present(receipt)) {
			NBTTagCompound instr = MinecraftGlue.Instructions.get(receipt);
			PinklyEnchants.addUnlockPaymentTip(instr, tooltips);
			if (instr.func_150297_b(_NBT_OFFER_DATA, 10)) {
				offer = new ItemStack(instr.func_74775_l(_NBT_OFFER_DATA));
				if (!offer.func_190926_b()) {
					tooltips.add("");
					String profile= "";
					profile= instr.func_74779_i(_NBT_INPUT_DATA_STAT);
					if (!profile.isEmpty())
						profile= MinecraftGlue.Strings.translateDefault("stats.profile."+profile, profile);
					String displayname= instr.func_74779_i(_NBT_INPUT_DATA_NAME);
					if (displayname.isEmpty()) displayname= MinecraftGlue.Strings.translate("reforge.olditem.materials");
					displayname= TextFormatting.GRAY + "OLD: "+displayname;
					if (!profile.isEmpty()) displayname+= " ("+profile+")";
					tooltips.add(displayname);
					profile= MinecraftGlue.Armory.getModifiersProfileId(offer);
					if (!profile.isEmpty())
						profile= MinecraftGlue.Strings.translateDefault("stats.profile."+profile, profile);
					displayname= TextFormatting.DARK_PURPLE + "NEW: " + TextFormatting.GRAY + offer.func_82833_r();
					if (!profile.isEmpty()) displayname+= TextFormatting.DARK_PURPLE +" ("+profile+")";
					tooltips.add(displayname);
				}
			}
		}
		return offer;
	}

	/**
	 * Shared empty default meaning "no original"; nothing may be added to it, since every tooltip
	 * call reads it.
	 */
	static final Multimap<String, AttributeModifier> _ZEROMM = ArrayListMultimap.create();

	/**
	 * Reads max damage from a copy stripped of modified attributes, so the value is the base
	 * durability. It is then added as an add-operation durability entry, which lets durability be
	 * compared like any other stat.
	 */
	private static final void addBaseDurabilityAttr(ItemStack stack, final Multimap<String, AttributeModifier> attrs) {
		stack= stack.func_77946_l();
		MinecraftGlue.Armory.removeModifiedAttributes(stack);
		int amount= stack.func_77958_k();
		attrs.put(ToolMaterialHelper.DURABILITY_ATTRIB.func_111108_a(), new AttributeModifier(ToolMaterialHelper.DURABILITY_MODIFIER, MinecraftGlue.Armory.getWeaponOrToolModifierName(stack), amount, 0));
	}

	/**
	 * Durability is added to the new attributes only when old attributes exist, so a
	 * materials-only offer does not show a lone durability line. The reforged flag enables the
	 * "(same)" and "(add)" markers.
	 */
	@SideOnly(Side.CLIENT) static final void addReforgeOfferTooltip(final ItemStack receipt, @Nonnull final List<String> tooltips) {
		ItemStack offer= addReforgeOfferSummaryTooltip(receipt, tooltips);
		if (!offer.func_190926_b()) {
			Multimap<String, AttributeModifier> oldattrs = _ZEROMM;
			NBTTagCompound instr = MinecraftGlue.Instructions.get(receipt);
			boolean from_reforging = (instr.func_74764_b(_NBT_REFORGED_FLAG) ? instr.func_74767_n(_NBT_REFORGED_FLAG) : false);
			if (instr.func_150297_b(_NBT_INPUT_ORIGINAL, 10)) {
				ItemStack original = new ItemStack(instr.func_74775_l(_NBT_INPUT_ORIGINAL));
				if (!original.func_190926_b()) {
					oldattrs= original.func_111283_C(EntityEquipmentSlot.MAINHAND);
					addBaseDurabilityAttr(original, oldattrs);
				}
			}
			Multimap<String, AttributeModifier> newattrs = offer.func_111283_C(EntityEquipmentSlot.MAINHAND);
			if (!oldattrs.isEmpty()) addBaseDurabilityAttr(offer, newattrs);
			addProfileInformation(newattrs, oldattrs, from_reforging, null, tooltips);
			if (instr.func_74764_b(_NBT_UNCURSED_FLAG)) {
				tooltips.add("");
				tooltips.add(MinecraftGlue.Strings.translate("tooltip.enchantments.remove"));
				tooltips.add(" " + MinecraftGlue.Enchantment_vanishingCurse.func_77316_c(1));
			}
		}
	}

	private static final EntityEquipmentSlot[] _HANDS_ONLY = { EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND };
	private static final DecimalFormat _VALFMT = ItemStack.field_111284_a;

	/**
	 * For each slot with modifiers, attack speed comes first and then attack damage, each as a
	 * total on the player's base value or on a default when there is no player. Damage also
	 * includes the enchantment bonus against undefined creatures. All other attributes follow:
	 * positive ones in blue as plus, negative ones in red as take with the sign flipped, and zero
	 * amounts omitted.
	 */
	@SideOnly(Side.CLIENT) public static final void addModifierInformation(@Nonnull final ItemStack stack, @Nullable final EntityPlayer player, @Nonnull final EntityEquipmentSlot[] slots, @Nonnull final List<String> tooltip) {
		final String _ATTACK_DAMAGE_ATTRID = SharedMonsterAttributes.field_111264_e.func_111108_a();
		final String _ATTACK_SPEEDO_ATTRID = SharedMonsterAttributes.field_188790_f.func_111108_a();
		for(EntityEquipmentSlot slot: slots) {
			Multimap<String, AttributeModifier> slotattrs = stack.func_111283_C(slot);
			if (!slotattrs.isEmpty()) {
				tooltip.add("");
				tooltip.add(MinecraftGlue.Strings.translate("item.modifiers." + slot.func_188450_d()));
				// attack speed first...
				Collection<AttributeModifier> modifiers= slotattrs.get(_ATTACK_SPEEDO_ATTRID);
				if (!modifiers.isEmpty()) {
					double amount = ToolMaterialHelper.getAttrValue( player!=null ? 
																player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111125_b() :
																	SharedMonsterAttributes.field_188790_f.func_111110_b(), 
																modifiers);
					tooltip.add(" " + MinecraftGlue.Strings.translateFormatted(
							"attribute.base_modifier.equals.0", 
							_VALFMT.format(amount), MinecraftGlue.Strings.translate("attribute.name." + _ATTACK_SPEEDO_ATTRID)));
				}
				// now deal with damage bonus...
				modifiers= slotattrs.get(_ATTACK_DAMAGE_ATTRID);
				if (!modifiers.isEmpty()) {
					double amount = ToolMaterialHelper.getAttrValue(
							player!=null ? 
									player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() : 1.0, 
							modifiers);
					amount += EnchantmentHelper.func_152377_a(stack, EnumCreatureAttribute.UNDEFINED);
					tooltip.add(" " + MinecraftGlue.Strings.translateFormatted(
							"attribute.base_modifier.equals.0", 
							_VALFMT.format(amount), MinecraftGlue.Strings.translate("attribute.name." + _ATTACK_DAMAGE_ATTRID)));
				}
				for(String modifier_id: slotattrs.keySet()) {
					if (	(!_ATTACK_DAMAGE_ATTRID.equals(modifier_id)) &&
							(!_ATTACK_SPEEDO_ATTRID.equals(modifier_id)) ) {
						modifiers= slotattrs.get(modifier_id);
						for(AttributeModifier modifier: modifiers) {
							int op= modifier.func_111169_c();
							double amount= modifier.func_111164_d();
							// Multiplicative operations store fractions, so 0.15 is shown as 15.
							double final_amount= (isPercentageOp(op) ? 100.0*amount : amount);
							if (amount>0d)
								tooltip.add(TextFormatting.BLUE + " " +
										MinecraftGlue.Strings.translateFormatted("attribute.modifier.plus." + op, _VALFMT.format(final_amount), 
												MinecraftGlue.Strings.translate("attribute.name." + modifier_id)));
							else if (amount<0d) {
								final_amount*= -1d;
								tooltip.add(TextFormatting.RED + " " +
										MinecraftGlue.Strings.translateFormatted("attribute.modifier.take." + op, _VALFMT.format(final_amount), 
												MinecraftGlue.Strings.translate("attribute.name." + modifier_id)));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Nothing is added without a player; only the two hand slots are shown.
	 */
	@SideOnly(Side.CLIENT) public static final void addWeaponModifierInformation(@Nonnull final ItemStack stack, @Nullable final EntityPlayer player, @Nonnull final List<String> tooltip) {
		if (player!= null) addModifierInformation(stack, player, _HANDS_ONLY, tooltip);
	}

	/**
	 * Walks the recognized modifiers in order. Attack damage, attack speed and durability are
	 * required stats shown as totals. Others are shown as deltas from a base of 1.0, with the
	 * operation from RECOGNIZED_MODIFIERS_OPS or 2 by default. The change is relative to the old
	 * value: damage going from 7 to 8.4 shows (+20%).
	 */
	@SideOnly(Side.CLIENT) private static final void addProfileInformation(
			final Multimap<String, AttributeModifier> newattrs, 
			final Multimap<String, AttributeModifier> oldattrs,
			final boolean was_reforged,
			final EntityPlayer player,
			@Nonnull final List<String> tooltip) {
		ArrayList<String> old_stats= new ArrayList<String>(); 
		old_stats.addAll(oldattrs.keySet());
		boolean spaced= false;
		if (!newattrs.isEmpty()) {
			// Starts at the number of distinct new attributes and drops by one for each recognized
			// one shown; anything left is reported as unknown.
			int n_unknown= newattrs.keySet().size();
			for(String modifier_id: RandomizeWeaponLootFunction.RECOGNIZED_MODIFIERS) {
				Collection<AttributeModifier> modifiers= newattrs.get(modifier_id);
				if (!modifiers.isEmpty()) {
					Collection<AttributeModifier> old_modifiers = oldattrs.get(modifier_id);
					double amount; boolean required_stat= false;
					double old_amount = 0d;
					if (SharedMonsterAttributes.field_111264_e.func_111108_a().equals(modifier_id)) {
						amount= ToolMaterialHelper.getAttrValue(
								player!=null ? 
										player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() : 1.0, 
								modifiers);
						if (!old_modifiers.isEmpty())
							old_amount= ToolMaterialHelper.getAttrValue(
									player!=null ? 
											player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() : 1.0, 
									old_modifiers);
						required_stat= true;
					}
					else if (SharedMonsterAttributes.field_188790_f.func_111108_a().equals(modifier_id)) {
						amount= ToolMaterialHelper.getAttrValue( player!=null ? 
								player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111125_b() :
									SharedMonsterAttributes.field_188790_f.func_111110_b(), 
								modifiers);
						if (!old_modifiers.isEmpty())
							old_amount= ToolMaterialHelper.getAttrValue( player!=null ? 
									player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111125_b() :
										SharedMonsterAttributes.field_188790_f.func_111110_b(), 
									old_modifiers);
						required_stat= true;
					}
					else {
						amount = ToolMaterialHelper.getAttrValue(1.0, modifiers) - 1.0;
						if (!old_modifiers.isEmpty())
							old_amount= ToolMaterialHelper.getAttrValue(1.0, old_modifiers) - 1.0;
						if (ToolMaterialHelper.DURABILITY_ATTRIB.func_111108_a().equals(modifier_id))
							required_stat= true;
					}
					int op= RandomizeWeaponLootFunction.RECOGNIZED_MODIFIERS_OPS.getOrDefault(modifier_id, /*plus*/2);
					double final_amount = (isPercentageOp(op) ? 100.0 * amount : amount);
					if (!spaced) {
						tooltip.add("");
						tooltip.add(MinecraftGlue.Strings.translate("tooltip.modifiers.for."+EntityEquipmentSlot.MAINHAND.func_188450_d()));
						spaced= true;
					}
					String change= "";
					if (!old_modifiers.isEmpty()) {
						double old_final_amount = (isPercentageOp(op) ? 100.0 * old_amount : old_amount);
						double diff= final_amount - old_final_amount;
						if (diff>0) change= " "+TextFormatting.DARK_GREEN+"(+"+NumberFormat.getPercentInstance().format(diff/old_final_amount)+")";
						else if (diff<0) { diff*= -1; change= " "+TextFormatting.DARK_RED+"(-"+NumberFormat.getPercentInstance().format(diff/old_final_amount)+")"; }
						else if (was_reforged) change= " "+TextFormatting.DARK_GRAY+"(same)";
					}
					else if (!required_stat && was_reforged) change= " "+(amount<0 ? TextFormatting.DARK_RED : TextFormatting.WHITE)+"(add)";
					if (required_stat) tooltip.add(" " + MinecraftGlue.Strings.translateFormatted(
									"attribute.base_modifier.equals."+op, _VALFMT.format(final_amount), 
									MinecraftGlue.Strings.translate("attribute.name." + modifier_id)) + change);
					else if (amount>0) tooltip.add(" " + TextFormatting.BLUE +
									MinecraftGlue.Strings.translateFormatted("attribute.modifier.plus." + op, _VALFMT.format(final_amount), 
											MinecraftGlue.Strings.translate("attribute.name." + modifier_id)) + change);
					else if (amount<0) {
						final_amount*= -1;
						tooltip.add(" " + TextFormatting.RED +
								MinecraftGlue.Strings.translateFormatted("attribute.modifier.take." + op, _VALFMT.format(final_amount), 
										MinecraftGlue.Strings.translate("attribute.name." + modifier_id)) + change);
					}
					old_stats.remove(modifier_id);
					n_unknown--;
				}
			}
			if (n_unknown>0)
				tooltip.add(" " + TextFormatting.RED + TextFormatting.ITALIC + "Yikes! "+n_unknown+"U?");
		}
		// Old stats that no recognized new modifier replaced are listed struck through as removed,
		// adding the header first if nothing else printed it.
		if (!old_stats.isEmpty()) {
			if (!spaced) {
				tooltip.add(""); 
				tooltip.add(MinecraftGlue.Strings.translate("tooltip.modifiers.for."+EntityEquipmentSlot.MAINHAND.func_188450_d()));
				spaced= true;
			}
			for(String modifier_id: old_stats) {
				tooltip.add(" " + TextFormatting.DARK_GRAY + TextFormatting.STRIKETHROUGH +
						MinecraftGlue.Strings.translate("attribute.name." + modifier_id) +
						TextFormatting.RESET + TextFormatting.DARK_GRAY + " (remove)");
			}
		}
	}

	/**
	 * Operations 1 and 2 are the multiplicative attribute operations, so their amounts are
	 * fractions displayed as percentages.
	 */
	private static boolean isPercentageOp(final int op) { return ((op==1) || (op==2)); }
}
