package org.oblevik.mcmods.pinklysheep;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTNT;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.UniversalBucket;
import net.minecraftforge.fml.common.Loader;
import org.apache.commons.lang3.RandomStringUtils;

/**
 * Optional glue between Pinkly Sheep and external mods like Minecraft
 * and Forge.
 */
public class MinecraftGlue {

	// Magic Constants

	public static final Block Blocks_air = Blocks.field_150350_a;

	// Basic Helper Methods

	/**
	 * Obtain copy of <code>ItemStack</code> that is single-item'd. Either
	 * returns 'null', the shared empty stack, or a new stack
	 *
	 * @param stack could be null
	 * @returns null, the empty stack, or a newly allocated copy
	 */
	@Nullable
	public static ItemStack ItemStacks_copyItemStackSingle(@Nullable final ItemStack stack) {
		if (stack == null)
			return null;
		// The shared empty stack is returned as is rather than copied, so identity checks against
		// it still hold.
		if (stack == ItemStack.field_190927_a)
			return ItemStack.field_190927_a;
		final ItemStack copy = stack.func_77946_l();
		// The copy is sized to one regardless of the source's count.
		copy.func_190920_e(1);
		return copy;
	}

	/**
	 * Obtain copy of <code>ItemStack</code> that is N-item'd. Returns the
	 * empty stack if source is empty, otherwise a new stack
	 *
	 * @param stack must not be null
	 * @param n     size of new stack
	 * @returns either the empty stack or a newly allocated copy
	 */
	@Nullable
	public static ItemStack ItemStacks_copyItemStack(@Nonnull final ItemStack stack, final int n) {
		if (stack.func_190926_b())
			return ItemStack.field_190927_a;
		final ItemStack copy = stack.func_77946_l();
		// Negative n is clamped, e.g. n = -3 gives a copy sized 0. A non-empty source yields a new
		// stack even when n is 0.
		copy.func_190920_e(Math.max(0, n));
		return copy;
	}

	/**
	 * Copies the display name and localized name (if any) from one stack to another.
	 */
	@Nonnull
	public static ItemStack ItemStacks_copyDisplayName(@Nonnull ItemStack from, @Nonnull ItemStack to) {
		// Passing the same stack twice does nothing, and a source without tag data copies nothing.
		if (from != to && from.func_77942_o()) {
			final NBTTagCompound displayData = from.func_179543_a("display");
			if (displayData != null) {
				// Type id 8 guards the read, so a Name tag of another type is skipped. Names
				// already on the target are never cleared.
				if (displayData.func_150297_b("Name", /*STRING*/8)) {
					to.func_151001_c(displayData.func_74779_i("Name"));
				}
				if (displayData.func_150297_b("LocName", /*STRING*/8)) {
					to.func_190924_f(displayData.func_74779_i("LocName"));
				}
			}
		}
		return to;
	}

	/**
	 * Sets the stack's translation key and returns the same stack.
	 */
	@Nonnull
	public static ItemStack ItemStack_withUnlocalizedName(@Nonnull ItemStack stack, final String key) {
		stack.func_190924_f(key);
		return stack;
	}

	/**
	 * Gets stack's TAG tag compound... stack must be non-null. If it has
	 * no tags, an empty tag compound will be <em>created</em> and returned.
	 *
	 * @returns tag compound from stack, even if it is a new one...
	 */
	@Nonnull
	public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull final ItemStack stack) {
		// This mutates the stack: an empty compound is attached when none exists, so writes to the
		// result persist on the stack.
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		return stack.func_77978_p();
	}

	public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull final ItemStack stack, final String key) {
		return stack.func_190925_c(key);
	}

	/**
	 * Sets the stack's translation key if the stack is not empty.
	 */
	public static final void ItemStacks_setStackUnlocalizedName(final ItemStack stack, final String key) {
		if (!ItemStacks_isEmpty(stack))
			stack.func_190924_f(key);
	}

	/**
	 * Place in compound a 'unique' tag. This allows stacks to be more easily differentiated.
	 *
	 * @param subcompound     typically the Pinkly Sheep::MOD_ID magic sub-tag compound
	 * @param prefix          a short prefix to even more easily differentiate it from others
	 * @param chaosString     optional string to use for unique tag and help avoid one being generated
	 */
	public static final void ItemStacks_stampUnique(@Nonnull final NBTTagCompound subcompound, String prefix, String chaosString) {
		// A null prefix becomes "" so the text "null" never lands in the tag.
		if (prefix == null) prefix = "";
		// A generated value is the prefix, then nanoTime, then six random alphanumerics, e.g.
		// prefix "ps" gives "ps" + nanoTime + "aB3xQ9". A given chaosString is stored verbatim
		// without the prefix, and any existing CHAOS value is overwritten.
		if (chaosString == null) chaosString = prefix + System.nanoTime() + RandomStringUtils.randomAlphanumeric(6);
		subcompound.func_74778_a("CHAOS", chaosString);
	}

	/**
	 * Stamp the stack's tag compound with a freshly generated 'unique' tag. Does not touch any
	 * of the other NBT tags.
	 *
	 * @param stack           could be empty.
	 * @param prefix          a short prefix to even more easily differentiate it from others
	 */
	public static final void ItemStacks_stampUnique(@Nonnull final ItemStack stack, String prefix) {
		// The compound is created if missing, so stacks without tags can be stamped. A new value
		// is generated on every call.
		ItemStacks_stampUnique(MinecraftGlue.ItemStacks_getTagCompoundNonNull(stack), prefix, null);
	}

	/**
	 * Attempt to create an equivalent <code>IBlockState</code> from an <code>ItemStack</code>. Returns
	 * the air state if stack is empty or has no block form (never null).
	 */
	@Nonnull
	public static final IBlockState ItemStacks_toBlock(@Nullable final ItemStack sourcestack, @Nullable Block sourceblock) {
		// Air is the result both for empty stacks and when the resolved block is air, so callers
		// never get null.
		IBlockState air = Blocks_air.func_176223_P();
		if (ItemStacks_isEmpty(sourcestack))
			return air;
		// When a block is passed in, the stack's item is not looked up.
		if (sourceblock == null)
			sourceblock = Block.func_149634_a(sourcestack.func_77973_b());
		return sourceblock == Blocks_air ? air : sourceblock.func_176203_a(sourcestack.func_77960_j());
	}

	@Nonnull
	public static final IBlockState ItemStacks_toBlock(@Nullable final ItemStack sourcestack) {
		return ItemStacks_toBlock(sourcestack, null);
	}

	/**
	 * Attempt to convert a block state back into an <code>ItemStack</code> using the
	 * block's metadata.
	 *
	 * @returns empty if source is null or air.
	 */
	@Nonnull
	public static final ItemStack ItemStacks_fromBlock(@Nullable final IBlockState sourceblock) {
		// Null and air give the empty stack. Otherwise the count is one and meta is taken from the
		// state, so the variant is kept.
		if (sourceblock == null || sourceblock.func_177230_c() == Blocks_air)
			return ItemStacks_NULLSTACK();
		int meta = sourceblock.func_177230_c().func_176201_c(sourceblock);
		return new ItemStack(sourceblock.func_177230_c(), 1, meta);
	}

	public static final float ItemStacks_getDurabilityLeft(@Nonnull final ItemStack stack) {
		// An empty stack has nothing left, matching the 1 used returned below.
		if (ItemStacks_isEmpty(stack)) return 0f;
		// Example: 25 used of a maximum of 100 gives 0.75.
		return 1f - (float) stack.func_77952_i() / stack.func_77958_k();
	}

	public static final float ItemStacks_getDurabilityUsed(@Nonnull final ItemStack stack) {
		if (ItemStacks_isEmpty(stack)) return 1f;
		return (float) stack.func_77952_i() / stack.func_77958_k();
	}

	public static final boolean ItemStacks_isFlaggedUnbreakable(@Nonnull final ItemStack stack) {
		// The tag is read only when the stack has tag data, so untagged stacks give false without
		// a compound being created.
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Unbreakable");
	}

	public static final boolean ItemStacks_isFlaggedVanishing(@Nonnull final ItemStack stack) {
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Vanishing");
	}

	/**
	 * Construct an array of <code>ItemStack</code>s with the given number of slots.
	 */
	public static final ItemStack[] Inventory_newStackArray(final int slotCount) {
		return ItemStackArray.create(slotCount);
	}

	/**
	 * Get a list of slots which are empty. The list is shuffled if a random
	 * source is given.
	 */
	public static final List<Integer> Inventory_getEmptySlots(final IInventory inventory, final Random rand) {
		// Indices are collected in ascending order, and a null rand keeps that order.
		final ArrayList<Integer> empty_slots = new ArrayList<>();
		for (int i = 0; i < inventory.func_70302_i_(); i++) {
			if (ItemStacks_isEmpty(inventory.func_70301_a(i))) empty_slots.add(i);
		}
		if (rand != null)
			Collections.shuffle(empty_slots, rand);
		return empty_slots;
	}

	protected MinecraftGlue() {}

	/**
	 * Each constant's string is the mod id used for loader checks and for comparing registry
	 * namespaces. Changing the string changes what matches.
	 */
	public static enum ModIntegration {

		ABYSSALCRAFT("abyssalcraft"),
		ACTUALLY_ADDITIONS("actuallyadditions"),
		ADVENTURERS_TOOLBOX("toolbox"),
		AGRICRAFT("agricraft"),
		ANCIENT_WARFARE("ancientwarfare"),
		ANIMANIA("animania"),
		APPLECORE("applecore"),
		APPLESKIN("appleskin"),
		AQUACULTURE("aquaculture"),
		ARMOR_UNDERWEAR("armorunder"),
		ARMORPLUS("armorplus"),
		ASTRAL_SORCERY("astralsorcery"),
		AVARITA("avaritia"),
		BAMBOOZLED("bamboozled"),
		BAUBLES("baubles"),
		BAUBLEY_HEARTS("bhc"),
		BASE_METALS("basemetals"),
		BETTER_AGRICULTURE("betteragriculture"),
		BETTER_WITH_MODS("betterwithmods"),
		BIOMESOPLENTY("biomesoplenty"),
		BLOOD_MAGIC("bloodmagic"),
		BULLSEYE("bullseye"),
		CARIBBEAN_FOODPANTRY("caribbeanfoodpantry"),
		CAVERN("cavern"),
		CERAMICS("ceramics"),
		CHAMPIONS("champions"),
		CHARCOAL_PIT("charcoal_pit"),
		COMBUSTIVE_FISHIN("combustfish"),
		CREEPER_CONFETTI("creeperconfetti"),
		CUISINE("cuisine"),
		CYCLIC_MAGIC("cyclicmagic"),
		DEFILED_LANDS("defiledlands"),
		DIMENSIONAL_DOORS("dimdoors"),
		DMONSTERS("dmonsters"),
		DUNGEON_MOBS("dungeonmobs"),
		DYNAMIC_TREES("dynamictrees"),
		ELDER_ARSENAL("elderarsenal"),
		ELECTROBLOB_WIZARDRY("ebwizardry"),
		ELEMENTAL_CREEPERS("elementalcreepers"),
		EMBER_ROOT_ZOO("emberroot"),
		ENDER_ZOO("enderzoo"),
		EXOTIC_BIRDS("exoticbirds"),
		EXTRA_ALCHEMY("extraalchemy"),
		FAMILIAR_FAUNA("familiarfauna"),
		FERDINANDS_FLOWERS("ferdinandsflowers"),
		FORESTRY("forestry"),
		GRAVESTONE_EXT("gravestone-extended"),
		GHOSTLY("ghostly"),
		HARVESTCRAFT("harvestcraft"),
		HEARTDROPS("heartdrops"),
		HUNGER_OVERHAUL("hungeroverhaul"),
		ICE_AND_FIRE("iceandfire"),
		INFERNAL_MOBS("infernalmobs"),
		INVENTORY_TWEAKS("inventorytweaks"),
		JEI("jei"),
		LOOT_SLASH_CONQUER("lsc"),
		MAGMA_MONSTERS("magma_monsters"),
		MEGALOOT("megaloot"),
		MILLENAIRE("millenaire"),
		MINECRAFT("minecraft"),
		MOBULTION("mobultion"),
		MOCREATURES("mocreatures"),
		MONK_MOD("monkmod"),
		MOWZIE_MOBS("mowziesmobs"),
		MUCH_MORE_SPIDERS("muchmorespiders"),
		MYSTICAL_AGRICULTURE("mysticalagriculture"),
		MYSTICAL_WILDLIFE("mysticalwildlife"),
		NATURA("natura"),
		NETHER_EX("nex"),
		NUTRITION("nutrition"),
		PERSONAL_EFFECTS("personaleffects"),
		PILLAGERS("pillagers"),
		PINKLYSHEEP("pinklysheep"),
		PLANT_MEGAPACK("plantmegapack"),
		PLANTS_MOD("plants2"),
		POTION_CORE("potioncore"),
		PRIMAL("primal"),
		PRIMITIVE_MOBS("primitivemobs"),
		QUARK("quark"),
		RANDOMLOOT("randomloot"),
		REALWORLD("realworld"),
		REFORGED_MOD("reforged"),
		REPTILE_MOD("reptilemod"),
		ROUGH_MOBS("roughmobs"),
		RUSTIC("rustic"),
		SALRADAHN_COLLECTIBLES("scollectibles"),
		SALTY_MOD("saltmod"),
		SCALING_HEALTH("scalinghealth"),
		SILENT_GEMS("silentgems"),
		SILENT_GEAR("silentgear"),
		SMARTHOPPERS("smarthoppers"),
		SPARTAN_SHIELDS("spartanshields"),
		SPARTAN_WEAPONRY("spartanweaponry"),
		SPECTRITE("spectrite"),
		STACK_UP("stackup"),
		STYLED_BLOCKS("styledblocks"),
		SUPERBLOCKS("superblocks"),
		TEASTORY("teastory"),
		TERRAQUEOUS("terraqueous"),
		TETRA("tetra"),
		THAUMCRAFT("thaumcraft"),
		THE_BENEATH("beneath"),
		THE_BETWEENLANDS("thebetweenlands"),
		TINKERS_CONSTRUCT("tconstruct"),
		TOTEM_ESSENTIALS("totemessentials"),
		TOTEM_EXPANSION("totemexpansion"),
		TOTEMIC("totemic"),
		TOUGH_AS_NAILS("toughasnails"),
		TRAVERSE("traverse"),
		TREASURE2("treasure2"),
		TROPICRAFT("tropicraft"),
		TWILIGHT_FOREST("twilightforest"),
		UNIQUE_CROPS("uniquecrops"),
		UPSIZER("upsizer"),
		VANILLA_FOODPANTRY("vanillafoodpantry"),
		WOLF_ARMOR("wolfarmor");

		private final String _modid;

		private ModIntegration(final String modid) {
			_modid = modid;
		}

		public String modid() {
			return _modid;
		}

		public final boolean isLoaded() {
			return Loader.isModLoaded(_modid);
		}

		public final boolean is(final String modid) {
			return _modid.equals(modid);
		}

		/**
		 * @param r a regular resource location (may be null)
		 * @returns true if belongs to current mod id. The resource is checked
		 *          to be non-null first then compared to current. So usually
		 *          callee shouldn't check null (but can).
		 */
		public final boolean belongsTo(@Nullable final ResourceLocation r) {
			// Only the namespace is compared, so the path is ignored.
			return r != null && _modid.equals(r.func_110624_b());
		}

		/**
		 * @param r         a regular resource location (may or may not belong to current mod)
		 * @param item_name exact item name format
		 */
		public final boolean matches(@Nullable final ResourceLocation r, @Nonnull final String item_name) {
			// The path must equal item_name exactly, case included.
			return belongsTo(r) && item_name.equals(r.func_110623_a());
		}

		public final boolean matches(@Nullable final Entity e, @Nonnull final String entity_name) {
			ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			return matches(r, entity_name);
		}

		/**
		 * With no names given, this is false.
		 */
		public final boolean matchesAny(@Nullable final Entity e, String... names) {
			ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			if (belongsTo(r)) {
				final String entity_name = r.func_110623_a();
				for (String next_name : names) {
					if (entity_name.equals(next_name))
						return true;
				}
			}
			return false;
		}

		/**
		 * @returns true if non-null biome belongs to current mod id
		 */
		public final boolean belongsTo(@Nullable final Biome b) {
			return b != null ? belongsTo(b.getRegistryName()) : false;
		}

		/**
		 * @returns true if non-null entity belongs to current mod id
		 */
		public final boolean belongsTo(@Nullable final Entity e) {
			final ResourceLocation r = e != null ? EntityList.func_191301_a(e) : null;
			return belongsTo(r);
		}

		/**
		 * @returns true if non-empty stack belongs to current mod id
		 */
		public final boolean belongsTo(@Nonnull final ItemStack i) {
			// Null and empty stacks never belong, despite the annotation.
			final ResourceLocation r = i != null && !i.func_190926_b() ? i.func_77973_b().getRegistryName() : null;
			return belongsTo(r);
		}

		/**
		 * @returns item id string for a given item and mod id
		 */
		public static final String itemid(@Nonnull final String mod_id, @Nonnull final String item_name) {
			// Example: itemid("minecraft", "stick") gives "minecraft:stick".
			return "" + mod_id + ':' + item_name;
		}

		/**
		 * @returns item id string with this mod fixed
		 */
		public final String itemid(@Nonnull final String item_name) {
			return modid() + ':' + item_name;
		}

		/**
		 * @param res_name either a plain name (this mod's id is used) or modid:name
		 * @returns resource location
		 */
		public final ResourceLocation resource(@Nonnull final String res_name) {
			// A colon at index 0 does not count, so ":foo" becomes this mod's id with the path
			// ":foo". For example "quark:foo" is parsed as given, while "foo" becomes this mod's
			// id with the path "foo".
			return res_name.indexOf(':') > 0 ? new ResourceLocation(res_name) : new ResourceLocation(modid(), res_name);
		}

		@Nullable
		public final Item item(@Nonnull final String item_name) {
			Item item = Item.field_150901_e.func_82594_a(resource(item_name));
			// Null and the Items.field_190931_a sentinel both map to null, so callers test only
			// for null.
			return item != null && item != Items.field_190931_a ? item : null;
		}

		@Nullable
		public final Block block(@Nonnull final String block_name) {
			Block block = Block.field_149771_c.func_82594_a(resource(block_name));
			// The air block counts as not found.
			return block != null && block != Blocks.field_150350_a ? block : null;
		}

		@Nonnull
		public final ItemStack itemstack(@Nonnull final String item_name, final int meta) {
			Item item = item(item_name);
			// An unknown item gives the shared empty stack, never null.
			return item != null ? new ItemStack(item, 1, meta) : ItemStack.field_190927_a;
		}

		@Nonnull
		public static final ItemStack itemstack(@Nonnull final String mod_id, @Nonnull final String item_name, final int meta) {
			// mod_id and item_name are used literally, and a colon in item_name is not parsed.
			Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(mod_id, item_name));
			return (item != null && item != Items.field_190931_a ? new ItemStack(item, 1, meta) : ItemStack.field_190927_a);
		}

		@Nonnull
		public static final ItemStack itemstack(@Nonnull final String mod_id, @Nonnull final String item_name) {
			return itemstack(mod_id, item_name, 0);
		}

		@Nonnull
		public final ItemStack itemstack(@Nonnull final String item_name) {
			return itemstack(item_name, 0);
		}

		@Nullable
		public final Potion potion(@Nonnull final String potion_name) {
			return Potion.field_188414_b.func_82594_a(resource(potion_name));
		}

		@Nullable
		public final Enchantment enchantment(@Nonnull final String ench_name) {
			return Enchantment.field_185264_b.func_82594_a(resource(ench_name));
		}

		public static final boolean isPresent(@Nonnull final String modid) {
			// This returns false for null despite the annotation.
			return modid != null && Loader.isModLoaded(modid);
		}

		/**
		 * An empty argument list gives false.
		 */
		public static final boolean anyPresent(ModIntegration... mods) {
			for (ModIntegration mod : mods)
				if (mod.isLoaded()) return true;
			return false;
		}

		/**
		 * @returns true if any one of the mods that directly replace
		 * vanilla baseline behaviors is loaded
		 */
		public static final boolean isVanillaBaselineReplaced() {
			return PRIMAL.isLoaded() || BETTER_WITH_MODS.isLoaded();
		}

		/**
		 * @returns true if item is any kind of universal or derived bucket
		 */
		public static final boolean isUniversalBucket(@Nonnull final ItemStack stack) {
			final Item item = stack.func_77973_b();
			if (item instanceof UniversalBucket)
				return true;
			final ResourceLocation r = item.getRegistryName();
			// The Ceramics clay bucket counts as universal even though it is not a
			// UniversalBucket.
			if (MinecraftGlue.ModIntegration.CERAMICS.belongsTo(r)) {
				if ("clay_bucket".equals(r.func_110623_a()))
					return true;
			}
			return false;
		}

		/**
		 * @returns true if item is any kind of non-vanilla milk bottle
		 */
		public static final boolean isCustomMilkBottle(@Nonnull ItemStack stack) {
			final ResourceLocation r = stack.func_77973_b().getRegistryName();
			if (r == null) return false;
			final String item_name = r.func_110623_a();
			// Each mod is matched by its own item name. Rustic's generic fluid bottle counts only
			// when its stored fluid is milk.
			if (VANILLA_FOODPANTRY.belongsTo(r)) {
				return "milkdrink".equals(item_name);
			}
			if (ANIMANIA.belongsTo(r)) {
				return "milk_bottle".equals(item_name);
			}
			if (RUSTIC.belongsTo(r)) {
				if ("fluid_bottle".equals(item_name)) {
					// A Rustic fluid bottle with no "Fluid" tag is not milk.
					final NBTTagCompound f = stack.func_179543_a("Fluid");
					if (f != null) {
						return MinecraftGlue.Fluids.isMilk(FluidStack.loadFluidStackFromNBT(f));
					}
				}
			}
			return false;
		}

		/**
		 * @returns true if item is a universal-style bucket holding the given fluid
		 */
		private static final boolean isBucketOf(@Nonnull final ItemStack stack, @Nonnull final Fluid fluid, final boolean strict) {
			if (isUniversalBucket(stack)) {
				final FluidStack f = FluidUtil.getFluidContained(stack);
				if (f != null) {
					// The fluid is compared by identity, so a fluid registered under another
					// instance does not match here.
					if (f.getFluid() == fluid)
						return true;
					// non-strict matching also accepts water-like and milk-like fluids
					if (!strict) {
						// The water-like and milk-like fallbacks apply only in non-strict mode.
						// Water buckets are checked non-strict, while lava and milk buckets are
						// checked strict.
						if (fluid == FluidRegistry.WATER)
							return Fluids.isWater(f);
						if (Fluids.isMilk(fluid.getName()))
							return Fluids.isMilkLike(f);
					}
				}
			}
			return false;
		}

		/**
		 * @returns true if item is water bucket w/o saying which mod (derived or universal)
		 */
		public static final boolean isWaterBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemWaterBucket",
					Items.field_151131_as))
				return true;
			return isBucketOf(stack, FluidRegistry.WATER, /* strict */false);
		}

		/**
		 * @returns true if item is lava bucket w/o saying mod (basic derived or universal)
		 */
		public static final boolean isLavaBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemLavaBucket",
					Items.field_151129_at))
				return true;
			return isBucketOf(stack, FluidRegistry.LAVA, /* strict */true);
		}

		/**
		 * @returns true if vanilla milk or universal, no matter type
		 */
		public static final boolean isMilkBucket(@Nonnull final ItemStack stack) {
			if (RID.matches(stack, "itemMilkBucket",
					Items.field_151117_aB))
				return true;
			final Fluid mf = FluidRegistry.getFluid("milk");
			// With no fluid registered as "milk", only the fixed item check can match.
			return mf == null ? false : isBucketOf(stack, mf, /* strict */true);
		}

		/**
		 * @returns true if no tags or tag compound is just an empty.
		 */
		private static final boolean isSimpleFluid(FluidStack fluid) {
			// A fluid carrying an empty compound counts as plain, the same as one with no tag.
			return fluid.tag == null || fluid.tag.func_82582_d();
		}

		/**
		 * @returns true if stack is a bucket of the fluid; for plain water, lava or milk the
		 *          specific bucket checks are used, otherwise only universal buckets holding
		 *          an equal fluid match
		 */
		public static final boolean isBucketOf(@Nonnull final ItemStack stack, @Nonnull final FluidStack fluid) {
			// A fluid with a non-empty tag skips the water, lava and milk shortcuts and needs a
			// universal bucket whose contents equal it, tag included.
			if (isSimpleFluid(fluid)) {
				final Fluid f = fluid.getFluid();
				if (f == FluidRegistry.WATER)
					return isWaterBucket(stack);
				if (f == FluidRegistry.LAVA)
					return isLavaBucket(stack);
				// Milk is matched by registered name, since there is no fixed field for it.
				if ("milk".equals(f.getName()))
					return isMilkBucket(stack);
			}
			return isUniversalBucket(stack) && fluid.isFluidEqual(stack);
		}

		/**
		 * @returns true if not a normal potion but a tipsy, booze or drunk, etc.
		 */
		public static final boolean hasTipsyEffect(@Nonnull final Potion potion) {
			final ResourceLocation name = potion.getRegistryName();
			if (name == null) return false;
			final String potion_name = name.func_110623_a();
			// These names match in any mod's namespace.
			if ("tipsy".equals(potion_name) || "booze".equals(potion_name) || "drunk".equals(potion_name)) return true;
			if (RUSTIC.belongsTo(name)) return "tipsy".equals(potion_name);
			return false;
		}

		/**
		 * @returns true if it likely results in bleeding damage (used mostly as easy way to match mod specific potions)
		 */
		public static final boolean hasBleedingEffect(@Nonnull final Potion potion) {
			// The name check runs only when potion.func_76398_f() holds. "bleed" may appear
			// anywhere in the path, e.g. "bleeding".
			if (potion.func_76398_f()) {
				final ResourceLocation name = potion.getRegistryName();
				if (name == null) return false;
				final String potion_name = name.func_110623_a();
				if (potion_name.contains("bleed")) return true;
			}
			return false;
		}

		/**
		 * @returns true if known to have explosive type
		 */
		public static final boolean isDetonateable(Block block) {
			// Both the Blocks.field_150335_W block and any BlockTNT subclass count.
			if (block == Blocks.field_150335_W || block instanceof BlockTNT) return true;
			final ResourceLocation r = block.getRegistryName();
			if (r == null) return false;
			if (ELDER_ARSENAL.belongsTo(r)) {
				return "gunpowder_barrel".equals(r.func_110623_a());
			}
			return false;
		}

		/**
		 * @returns true if any kind of known non-vanilla monster likeness trophy
		 */
		public static final boolean isLikenessTrophy(@Nonnull ItemStack drop) {
			final ResourceLocation r = drop.func_77973_b().getRegistryName();
			// Items in the minecraft namespace never count.
			if (r == null || MINECRAFT.belongsTo(r)) return false;
			// Every Salradahn collectibles item counts, whatever its name.
			if (SALRADAHN_COLLECTIBLES.belongsTo(r)) {
				return true;
			}
			final String itemname = r.func_110623_a();
			// Only Twilight Forest items whose path starts with "trophy" count.
			if (TWILIGHT_FOREST.belongsTo(r)) {
				return itemname.startsWith("trophy");
			}
			if (THE_BETWEENLANDS.belongsTo(r)) {
				if (itemname.startsWith("spirit_tree_face")) return true;
				if (itemname.startsWith("skull_mask")) return true;
			}
			return false;
		}
	}
}
