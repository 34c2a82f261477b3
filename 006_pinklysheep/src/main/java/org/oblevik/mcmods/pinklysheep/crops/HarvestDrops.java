/*
 * Adjusts what blocks drop and how some blocks break or interact, by listening to Forge harvest,
 * crop-grow, block-break and entity-interact events. Gravel and dirt-like blocks can yield raw
 * stone or earthworms, and a miniclub hammer turns hardened clay, obsidian and cobblestone into
 * chunks or rocks; these replace the block's own drop through removeSourceBlock. Lowest-priority
 * handlers see the drop list after other listeners: a crop flail takes over the harvest, axes on
 * vanilla leaves may add sticks or a sturdy branch, and a fire-aspect pickaxe swaps drops for
 * their furnace result. Frost aspect turns ice harvests into ice items, blessed items erase
 * infested blocks, and the constructor loads the leaf list that isALeaf reads.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDirt.DirtType;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks.EnumType;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import net.minecraftforge.event.world.BlockEvent.BreakEvent;
import net.minecraftforge.event.world.BlockEvent.CropGrowEvent;
import net.minecraftforge.event.world.BlockEvent.HarvestDropsEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyConfig.DropFrequency;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyPoopBlock;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;
import org.oblevik.mcmods.pinklysheep.apis.ICropFlail;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;
import org.oblevik.mcmods.pinklysheep.slingshot.StoneMarble;

/**
 * Wrangles block harvest and interact events to improve the vanilla game 
 * or provide "specials" for mod-specific items.
 * <p><blockquote><i>
 * 
 * Dependent features are tied to the events they ride on instead
 * of the items/blocks they affect.
 * 
 * </i></blockquote>
 * 
 * @see PinklyPoopBlock
 */
public final class HarvestDrops {
	
	/**
	 * Counts drop stacks whose item is exactly what; it counts stacks, not items, so one stack of
	 * three sticks counts as one.
	 */
	public static final int countDrops(HarvestDropsEvent e, Item what) {
		int n = 0;
		for (ItemStack drop : e.getDrops()) {
			if (drop.func_77973_b()==what) {
				++n;
			}
		}
		return n;
	}
	
	/**
	 * Constructs instance of the "event driver".
	 * @param runtime the mod runtime (unused)
	 */
	public HarvestDrops(PinklyRuntime runtime) {
		// Fills the shared _TREE_LEAVES list; before this runs, isALeaf in modded mode sees an
		// empty list and accepts every BlockLeaves.
		initLeaves();
	}
	
	public final boolean isActive() { return true; }
	
	///////////////////////////////////////////////////////////////////////
	// BlockEvent.HarvestDropsEvent
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent public void onSpecialBlocksHarvested(HarvestDropsEvent e) {
		// Silk touch keeps the block whole, so none of the special drops apply; the config switch
		// turns all of them off together.
		if (e.isSilkTouching() || !PinklyConfig.getInstance().includeBlockDrops()) return;
		
		Block harvested = e.getState().func_177230_c();
		
		// Each branch returns, so at most one special handler runs per event.
		if (harvested == MinecraftGlue.Blocks_gravel) {
			checkForDropsFromGravelOrDirts(e);
			return;
		}
		
		if ((harvested == MinecraftGlue.Blocks_obsidian)
				|| (harvested == MinecraftGlue.Blocks_hardened_clay)) {
			checkForBashedStoneOrObsidian(e);
			return;
		}
		
		// Cobblestone shares the hammer handler with obsidian and clay; that handler picks the
		// drop by block type.
		if ((harvested == MinecraftGlue.Blocks_cobblestone)
				|| (harvested == MinecraftGlue.Blocks_mossy_cobblestone)) {
			checkForBashedStoneOrObsidian(e);
			return;
		}
		
		// Dirt-like blocks need the earthworm switch on top of the general block-drops switch.
		if (PinklyConfig.getInstance().includeEarthwormDropsFromDirt() && isDirtLike(harvested)) {
			checkForDropsFromGravelOrDirts(e);
			return;
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// ( dependent fx )
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent(priority=EventPriority.LOWEST)
	public void onHarvestDrops(HarvestDropsEvent e) {
		// Lowest priority lets this see drops added by other listeners; with no harvesting player
		// nothing is changed.
		EntityPlayer harvester = e.getHarvester();
		if (harvester==null) return;
		if (MinecraftGlue.isaClientWorld(harvester.func_130014_f_())) return;
		if (e.isSilkTouching() || !PinklyConfig.getInstance().includeBlockDrops()) return;
		
		World w = harvester.func_130014_f_();
		// Honours the tile-drops game rule so no extra drops appear when block drops are turned
		// off.
		if (!w.func_82736_K().func_82766_b(MinecraftGlue.GAMERULE_TILE_DROPS())) return;
		
		Item helditem = MinecraftGlue.getPlayerUsingItemItem(harvester);
		// A crop flail takes over the whole extra harvest and the leaf check below is skipped.
		if (helditem instanceof ICropFlail) {
			((ICropFlail)helditem).doExtraHarvest(w, e);
			return;
		}
		// Only the two vanilla leaf blocks count here (modded is false), and only with an axe in
		// use.
		if (helditem instanceof ItemAxe && isALeaf(e.getState(), false)) {
			checkYBranch(e, harvester);
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// EntityInteract
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent public void onEntityInteract(EntityInteract e) {
		Entity target = e.getTarget();
		// Runs only on the server and leaves interactions another listener already cancelled
		// alone.
		if (MinecraftGlue.isaClientWorld(target.func_130014_f_())) return;
		if (e.isCanceled()) return;
		
		EntityPlayer te_player = e.getEntityPlayer();
		ItemStack te_stack = MinecraftGlue.getPlayerHeldItem(te_player, e.getHand());
		if (te_stack != null) {
			if (te_stack.func_77973_b() instanceof StorkApple) {
				// The look vector is reduced to its nearest facing, which the next line reverses
				// to get the face of the target that was hit.
				Vec3d v3 = te_player.func_70040_Z();
				EnumFacing sideHit = EnumFacing.func_176737_a((float)v3.field_72450_a, (float)v3.field_72448_b, (float)v3.field_72449_c);
				sideHit = sideHit.func_176734_d(); // look vector gives direction of interact; flip to the side hit
				// The interaction is cancelled only when the apple reports it handled it; either
				// way no other item is checked.
				if (((StorkApple)te_stack.func_77973_b()).onEntityInteract(te_player, target, sideHit, te_stack, e.getHand())) e.setCanceled(true);
				return;
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// BlockEvent.CropGrowEvent.Post
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent(priority=EventPriority.LOW)
	public void onAlbinoMelonGrown(CropGrowEvent.Post e) {
		// Only a server-side transition from the albino melon stem to the melon block is passed
		// on, so other crops and vanilla melons are ignored.
		if (!MinecraftGlue.isaServerWorld(e.getWorld())) return;
		if (e.getOriginalState().func_177230_c()!=PinklyItems.melon_stem) return;
		if (e.getState().func_177230_c()!=PinklyItems.melon_block) return;
		AlbinoMelonBlock.Stem.onMelonGrown(e);
	}
	
	///////////////////////////////////////////////////////////////////////
	// BlockEvent.BreakEvent
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent
	public void onMonsterEggBrokenByBlessedItem(BreakEvent e) {
		World world = e.getWorld();
		if (!MinecraftGlue.isaServerWorld(world)) return;
		if (!PinklyConfig.getInstance().allowAntiMobFunctionality()) return;
		
		Block broken = e.getState().func_177230_c();
		// Accepts the mod's infested cobblestone as well as any vanilla silverfish block.
		if (broken != PinklyItems.infested_cobblestone_block) {
			if (!(broken instanceof BlockSilverfish)) return;
		}
		
		// if breaking with a blessed item, remove the infested block outright (no drops, no silverfish)
		
		EntityPlayer breaking_player = e.getPlayer();
		ItemStack in_hand = ItemStack.field_190927_a;
		// The assignment inside the condition fetches the item in use only when a player exists;
		// in_hand starts as the empty stack.
		if (breaking_player != null && (in_hand = MinecraftGlue.getPlayerUsingItem(breaking_player)) != null && in_hand.func_77973_b() instanceof IBlessed) {
			// with silk touch the block is left to the normal break handling
			int silk_touch = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_silkTouch, in_hand);
			// Destroying the block without drops and cancelling the break means neither the normal
			// drops nor the silverfish appear.
			if (silk_touch==0) {
				world.func_175655_b(e.getPos(), false);
				// Particles appear on roughly one break in four.
				if (world.field_73012_v.nextFloat() < 0.25f) MinecraftGlue.Effects.spawnPinklyParticles(world, e.getPos());
				e.setCanceled(true);
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// ( mutable state )
	///////////////////////////////////////////////////////////////////////

	static List<ItemStack> _TREE_LEAVES = Collections.EMPTY_LIST;
	
	/**
	 * _TREE_LEAVES holds the ore-dictionary stacks registered as treeLeaves; it is static so
	 * isALeaf can use it without an instance.
	 */
	private static final void initLeaves() {
		_TREE_LEAVES = OreDictionary.getOres("treeLeaves");
	}
	
	///////////////////////////////////////////////////////////////////////
	// ( helpers )
	///////////////////////////////////////////////////////////////////////
	
	public static final boolean isALeaf(IBlockState drop, boolean modded) {
		boolean is = false;
		Block dropblock = drop.func_177230_c();
		// With modded false only the two vanilla leaf blocks match; with true any BlockLeaves
		// matches, narrowed to the treeLeaves entries when that list is non-empty.
		if (!modded) {
			is = (dropblock==MinecraftGlue.Blocks_oldleaves || dropblock==MinecraftGlue.Blocks_newleaves);
		} else {
			if (dropblock instanceof BlockLeaves) {
				if (!_TREE_LEAVES.isEmpty()) {
					// The block's metadata becomes the stack damage; non-strict matching lets a
					// wildcard-damage ore entry match any variant, while a specific entry must
					// match this metadata.
					ItemStack dropitem = new ItemStack(dropblock, 1, dropblock.func_176201_c(drop));
					for (ItemStack leaf : _TREE_LEAVES) {
						if (OreDictionary.itemMatches(leaf, dropitem, false)) {
							is = true;
							break;
						}
					}
				} else {
					is = true;
				}
			}
		}
		return is;
	}
	
	private boolean isOakOrBirchLeaves(HarvestDropsEvent e) {
		boolean is = false;
		Block block = e.getState().func_177230_c();
		// Only old leaves are checked for the oak and birch variants; any other block returns
		// false.
		if (block==MinecraftGlue.Blocks_oldleaves) {
			EnumType variant = e.getState().func_177229_b(BlockOldLeaf.field_176239_P);
			is = (variant==EnumType.OAK || variant==EnumType.BIRCH);
		}
		return is;
	}
	
	private void checkYBranch(HarvestDropsEvent e, EntityPlayer harvester) {
		// One roll decides both outcomes: below 0.015 on oak or birch leaves gives a sturdy
		// branch, otherwise below 0.13 adds a stick when none dropped. E.g. a roll of 0.01 on
		// spruce leaves skips the branch but still adds a stick if n is 0.
		float dropchance = harvester.func_70681_au().nextFloat();
		int n = countDrops(e,MinecraftGlue.Items_stick);
		if (dropchance < 0.015f && isOakOrBirchLeaves(e)) {
			// When sticks already dropped, the first stick stack becomes a branch, so the number
			// of drop stacks stays the same.
			if (n > 0) {
				for (ListIterator<ItemStack> litr=e.getDrops().listIterator(); litr.hasNext();) {
					ItemStack drop = litr.next();
					if (!drop.func_190926_b() && drop.func_77973_b()==MinecraftGlue.Items_stick) {
						litr.set(new ItemStack(PinklyItems.sturdy_branch)); // swap the first stick for a sturdy branch
						break;
					}
				}
			} else {
				e.getDrops().add(new ItemStack(PinklyItems.sturdy_branch));
			}
			// Returning here means a branch roll never also adds a stick.
			return;
		}
		if (dropchance < 0.13f && n==0) {
			e.getDrops().add(new ItemStack(MinecraftGlue.Items_stick)); // of all leaves, lol
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// ( event helpers )
	///////////////////////////////////////////////////////////////////////
	
	private static final boolean isDirtLike(Block dirt) {
		return (dirt == MinecraftGlue.Blocks_dirt) || (dirt == MinecraftGlue.Blocks_grass)
				|| (dirt == MinecraftGlue.Blocks_mycelium) || (dirt == MinecraftGlue.Blocks_farmland)
				|| (dirt == MinecraftGlue.Blocks_grass_path);
	}
	
	private void checkForDropsFromGravelOrDirts(HarvestDropsEvent e) {
		EntityPlayer harvester = e.getHarvester();
		// Without a harvester there is no player RNG, so the mod's shared random source is used.
		Random rng = (harvester == null ? PinklySheep.runtime.getPRNG() : harvester.func_70681_au());
		
		ItemStack held = (harvester==null? null : MinecraftGlue.getPlayerUsingItem(harvester));
		// drops only when block is harvested with a shovel or a wooden stick (or without a player item)
		if (held==null || ToolMaterialHelper.isaShovel(held,true) || MinecraftGlue.RID.matches(held, "stickWood", MinecraftGlue.Items_stick)) {
			int fortune = e.getFortuneLevel();
			// Fortune is capped at HIGH_FORTUNE so levels above it give no extra chance or count.
			if (fortune > MinecraftGlue.HIGH_FORTUNE) fortune = MinecraftGlue.HIGH_FORTUNE;
			
			DropFrequency r = getGravelOrDirtsDropFrequency(e);
			if (r.hit(rng, fortune)) addGravelOrDirtsDrops(e, fortune, rng);
		}
	}
	
	private DropFrequency getGravelOrDirtsDropFrequency(HarvestDropsEvent e) {
		// Defaults to NEVER so blocks outside these groups cannot drop; gravel, farmland and
		// podzol are STANDARD, coarse dirt RARE, other dirt-like blocks OCCASIONAL.
		DropFrequency r = DropFrequency.NEVER;
		Block block = e.getState().func_177230_c();
		if (block == MinecraftGlue.Blocks_gravel) {
			r = DropFrequency.STANDARD;
		} else if (isDirtLike(block)) {
			r =  (block==MinecraftGlue.Blocks_farmland ? DropFrequency.STANDARD : DropFrequency.OCCASIONAL);
			if (block == MinecraftGlue.Blocks_dirt) {
				DirtType dirtType = e.getState().func_177229_b(BlockDirt.field_176386_a);
				if (dirtType == BlockDirt.DirtType.COARSE_DIRT) {
					r = DropFrequency.RARE;
				} else if (dirtType == BlockDirt.DirtType.PODZOL) {
					r = DropFrequency.STANDARD;
				}
			}
		}
		return r;
	}
	
	private void addGravelOrDirtsDrops(HarvestDropsEvent e, int fortune, Random rng) {
		Block block = e.getState().func_177230_c();
		if (block == MinecraftGlue.Blocks_gravel) {
			// With fortune 2, nextInt(4) gives 0 to 3, so one to four raw stones drop; without
			// fortune exactly one.
			int n = 1 + (fortune > 0 ? rng.nextInt(fortune+2) : 0);
			e.getDrops().add(StoneMarble.rawstone(n));
			// More than two stones raises the chance of also removing the gravel's own drop, from
			// STANDARD to FREQUENT.
			DropFrequency r = (n > 2 ? DropFrequency.FREQUENT : DropFrequency.STANDARD);
			if (r.hit(rng)) removeSourceBlock(e);
		} else {
			// Dirt-like blocks always lose their own block drop before earthworms are added.
			removeSourceBlock(e);
			PinklyPoopBlock.addLivingDrops(PinklyItems.earthworm, e.getDrops(), e.getWorld(), fortune, rng);
		}
	}
	
	private void addDrop(int count, Item what, List<ItemStack> to) {
		// The do-while adds at least one stack even when count is zero or negative; each stack
		// holds a single item.
		do to.add(new ItemStack(what)); while (--count > 0);
	}
	
	private void checkForBashedStoneOrObsidian(HarvestDropsEvent e) {
		EntityPlayer harvester = e.getHarvester();
		// Only a real, non-spectating player with the miniclub hammer in use bashes these blocks.
		if (!MinecraftGlue.isRealNonSpectatingPlayer(harvester)) return;
		if (MinecraftGlue.getPlayerUsingItemItem(harvester)!=PinklyItems.miniclub_hammer) return;
		
		Random rng = harvester.func_70681_au();
		
		IBlockState bashed = e.getState();
		List<ItemStack> drops = e.getDrops();
		int fortune = e.getFortuneLevel();
		if (fortune > MinecraftGlue.HIGH_FORTUNE) fortune = MinecraftGlue.HIGH_FORTUNE;
		
		if (bashed.func_177230_c()==MinecraftGlue.Blocks_hardened_clay) {
			// Pieces are added only when the block's own item was found and removed, so nothing is
			// added if that drop is already gone.
			if (removeSourceBlock(e)) {
				// Without fortune nextInt(4) gives three to six chunks; fortune 2 uses nextInt(6),
				// giving three to eight.
				int n = 3 + (fortune > 0 ? rng.nextInt(4+fortune) : rng.nextInt(4));
				addDrop(n, PinklyItems.hardened_clay_chunk, drops);
			}
			return;
		} 
		if (bashed.func_177230_c()==MinecraftGlue.Blocks_obsidian) {
			if (removeSourceBlock(e)) {
				// A 35% chance of no base flake plus up to fortune extra ones; without fortune the
				// result is one flake or nothing.
				int n = (rng.nextFloat()<0.35f?0:1) + (fortune>0?rng.nextInt(1+fortune):0);
				if (n>0) addDrop(n, PinklyItems.flaked_obsidian, drops);
			}
			return;
		}
		if (ToolMaterialHelper.isCobblestoneLike(bashed)) {
			if (removeSourceBlock(e)) {
				// One to three large rocks.
				int n = 1 + (rng.nextInt(3));
				addDrop(n, PinklyItems.large_rock, drops);
				// Without fortune a STANDARD hit acts like fortune 1, giving one or two medium
				// rocks instead of exactly one.
				if (fortune==0&&DropFrequency.STANDARD.hit(rng)) ++fortune;
				n = 1 + (fortune>0 ? rng.nextInt(1+fortune) : 0);
				addDrop(n, PinklyItems.medium_rock, drops);
			}
			return;
		}
	}
	
	/**
	 * Removes only the first drop whose item maps back to the harvested block and reports whether
	 * one was found; callers add replacements only on true.
	 */
	private boolean removeSourceBlock(HarvestDropsEvent e) {
		boolean removed = false;
		Block block = e.getState().func_177230_c();
		List<ItemStack> drops = e.getDrops();
		ListIterator<ItemStack> litr = drops.listIterator();
		while (litr.hasNext()) {
			ItemStack drop = litr.next();
			Block dropped_block = Block.func_149634_a(drop.func_77973_b());
			if (block==dropped_block) {
				litr.remove();
				removed = true;
				break;
			}
		}
		return removed;
	}
	
	///////////////////////////////////////////////////////////////////////
	// FIREASPECT DROP
	///////////////////////////////////////////////////////////////////////
	
	private static final boolean isSameAs(Block original, HarvestDropsEvent e) {
		// Looks only at the first drop; callers check the drop count before calling.
		Item item_dropped = e.getDrops().get(0).func_77973_b();
		return (item_dropped == Item.func_150898_a(original));
	}
	
	private boolean canDoAspectEnchantedHarvesting(HarvestDropsEvent e) {
		if (!PinklyConfig.getInstance().allowAspectEnchantmentBlockHarvesting()) return false; //global killswitch
		if (e.isSilkTouching() || MinecraftGlue.isaClientWorld(e.getWorld())) return false;
		EntityPlayer who = e.getHarvester();
		// Creative-mode players and non-pickaxe tools are excluded from both aspect effects.
		if (!MinecraftGlue.isRealPlayer(who)) return false;
		if (MinecraftGlue.getPlayerInCreative(who)) return false;
		ItemStack held = MinecraftGlue.getPlayerUsingItem(who);
		return (ToolMaterialHelper.isaPickaxe(held, true));
	}
	private void onSmeltFinish(ItemStack smelted, HarvestDropsEvent e) {
		// Runs the stack's on-created hook and the Forge smelted event as a furnace would, then
		// awards the recipe's experience.
		smelted.func_77980_a(e.getWorld(), e.getHarvester(), smelted.func_190916_E());
		FMLCommonHandler.instance().firePlayerSmeltedEvent(e.getHarvester(), smelted);
		float xp = FurnaceRecipes.func_77602_a().func_151398_b(smelted);
		if (xp < 1.0f && Math.random() < xp) xp += 1.0f; // fractional xp becomes a chance at one point
		// E.g. xp 0.7 becomes 1.7 with 70% chance and spawns one point after the int cast;
		// otherwise none.
		if (xp >= 1.0f) e.getState().func_177230_c().func_180637_b(e.getWorld(), e.getPos(),(int)xp);
	}
	
	/**
	 * Disqualifies fire smelting when frost aspect is at least as strong as fire aspect, or when
	 * any enchantment's registry path contains smelt.
	 */
	private static final class IsSmeltDisqualified implements Predicate<Map.Entry<Enchantment,Integer>> {
		private final int _n_fire;
		
		IsSmeltDisqualified(int n_fire) {
			_n_fire = n_fire;
		}
		
		@Override
		public boolean apply(Map.Entry<Enchantment, Integer> e) {
			if (e.getKey()==PinklyEnchants.FROST_ASPECT && _n_fire<=e.getValue()) return true;
			ResourceLocation rLoc = e.getKey().getRegistryName();
			return (rLoc!=null && rLoc.func_110623_a().contains("smelt")); // any enchantment with "smelt" in its name (like "autosmelt")
		}
	}
	
	/**
	 * Lowest priority lets this see the final drop list and replace it with a single smelted
	 * stack.
	 */
	@SubscribeEvent(priority=EventPriority.LOWEST)
	public void onFiredAspectHarvesting(HarvestDropsEvent e) {
		if (!canDoAspectEnchantedHarvesting(e)) return;
		
		ItemStack held = MinecraftGlue.getPlayerUsingItem(e.getHarvester());
		
		// check harvested block wrt tools with fire aspect enchant, smelt qualifying drops or specific stone/cobblestone cases
		
		int n_fire = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fireAspect, held);
		// Without fire aspect, or with a disqualifying enchantment, drops stay as they are.
		if ((n_fire <= 0) || MinecraftGlue.Enchants.isLikely(held, new IsSmeltDisqualified(n_fire))) return;
		
		IBlockState harvested = e.getState();
		Block harvest_block = harvested.func_177230_c();
		ItemStack harvest_stack = MinecraftGlue.ItemStacks_fromBlock(harvested);
		// Blocks in any disallowed group are never smelted.
		for (String omit_group : PinklyConfig.getInstance().getAutosmeltDisallowedList()) {
			if (MinecraftGlue.RID.matches(harvest_stack, omit_group)) return;
		}
		
		int adjustment = 0;
		String want_toolname = harvest_block.getHarvestTool(harvested); // (getHarvestTool=none) OR=="pickaxe"
		// Blocks wanting a pickaxe or no tool need one extra level only in a heavyweight group;
		// blocks wanting any other tool always need one extra.
		if (want_toolname==null || MinecraftGlue.PICKAXE_TOOLNAME().equals(want_toolname)) {
			for (String xonly_group : PinklyConfig.getInstance().getAutosmeltHeavyweights()) {
				if (MinecraftGlue.RID.matches(harvest_stack, xonly_group)) {
					++adjustment;
					break;
				}
			}
		} else {
			++adjustment;
		}
		
		// The required level is fire aspect's maximum plus the adjustment; e.g. with a maximum of
		// 2, a heavyweight ore needs level 3 while an ordinary pickaxe block needs 2.
		boolean smelt_check = (n_fire >= MinecraftGlue.Enchantment_fireAspect.func_77325_b()+adjustment);
		int n_drops = e.getDrops().size();
		ItemStack backup = MinecraftGlue.ItemStacks_NULLSTACK();
		
		// Cobblestone dropping itself, or raw stone dropping cobblestone, is forced through, with
		// plain stone as the fallback when the furnace has no result.
		if (MinecraftGlue.GameBlocks.isCobblestone(harvested) && n_drops==1 && isSameAs(harvest_block,e)) {
			backup = new ItemStack(MinecraftGlue.Blocks_stone);
			smelt_check = true;
		}
		if (MinecraftGlue.GameBlocks.isRawstone(harvested) && n_drops==1 && isSameAs(MinecraftGlue.Blocks_cobblestone,e)) {
			backup = new ItemStack(MinecraftGlue.Blocks_stone);
			smelt_check = true;
		}
		
		if (!smelt_check) return;
		
		// !isEmpty means recipe in Furnace registry (regardless of drop list, recipe unchanged)
		ItemStack smelted = MinecraftGlue.ItemStacks_copyItemStack(FurnaceRecipes.func_77602_a().func_151395_a(harvest_stack));
		boolean smelt_empty = smelted.func_190926_b();
		if (smelt_empty && backup.func_190926_b()) return;
		// A recipe result of size zero is raised to one so the replacement is not an empty stack.
		if (!smelt_empty && smelted.func_190916_E()==0) smelted.func_190920_e(1);
		
		// check existing: if MATCH then skip replacement (no duplication) ELSE replace (with presumed removal) ELSE ignore
		
		if (!smelt_empty && n_drops>=1) {
			// If the smelted item is among several drops, or a single drop already holds at least
			// as many, the drops count as already smelted and nothing is replaced.
			for (ItemStack dropped : e.getDrops()) {
				if (ItemStack.func_179545_c(smelted,dropped) && ((n_drops>1)||(smelted.func_190916_E()<=dropped.func_190916_E()))) {
					return;
				}
			}
		}
		
		// Experience and the smelted event fire only for a real recipe result, not for the stone
		// fallback.
		if (!smelt_empty) onSmeltFinish(smelted,e);
		
		// All drops are replaced by the one stack, so extra drops from other listeners do not
		// survive.
		e.getDrops().clear();
		e.getDrops().add(smelt_empty?backup:smelted);
	}
	
	///////////////////////////////////////////////////////////////////////
	// FROSTASPECT DROP
	///////////////////////////////////////////////////////////////////////
	
	@SubscribeEvent(priority=EventPriority.LOW)
	public void onChilledAspectHarvesting(HarvestDropsEvent e) {
		if (!canDoAspectEnchantedHarvesting(e)) return;
		
		IBlockState harvested = e.getState();
		Block harvest_block = harvested.func_177230_c();
		// Only ice and packed ice are affected.
		if (harvest_block!=MinecraftGlue.Blocks_ice && harvest_block!=MinecraftGlue.Blocks_packed_ice) return;
		
		ItemStack held = MinecraftGlue.getPlayerUsingItem(e.getHarvester());
		int n_cold = EnchantmentHelper.func_77506_a(PinklyEnchants.FROST_ASPECT, held);
		// Frost must be present and exceed fire aspect; equal levels leave drops unchanged.
		if ((n_cold <= 0) || (n_cold <= EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_fireAspect, held))) return;
		
		int n_drops = e.getDrops().size();
		// Acts when nothing dropped or when a single drop is not the block's own item.
		if (n_drops==0 || (n_drops==1 && !isSameAs(harvest_block,e))) {
			ItemStack ice = new ItemStack(MinecraftGlue.Blocks_ice);
			if (harvest_block==MinecraftGlue.Blocks_packed_ice) {
				// packed ice always drops four ice, up to six with fortune
				int n = 4;
				// nextInt(fortune) is capped at two extra: fortune 1 adds nothing, fortune 3 adds
				// zero to two.
				if (e.getFortuneLevel()>0) n += Math.min(2, e.getWorld().field_73012_v.nextInt(e.getFortuneLevel()));
				MinecraftGlue.ItemStacks_setSize(ice, n);
				e.setDropChance(1.0f);
			} else if (n_drops==0) {
				// Plain ice with no drops gets 25% per frost level, e.g. level 2 gives 0.5, while
				// packed ice is set to a certain drop.
				e.setDropChance(0.25f*n_cold);
			}
			e.getDrops().add(ice);
		}
	}
}
