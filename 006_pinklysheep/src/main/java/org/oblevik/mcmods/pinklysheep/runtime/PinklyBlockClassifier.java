/*
 * Classifies block states into the terrain categories the mod's mechanics ask about (rawstone,
 * log, dirt, growth medium, sand and ore) and maps dirt-like blocks to their farmland or grass
 * forms. Each test first matches exact vanilla or mod blocks. When the instance was built with
 * material bias, a failed match in the rawstone, dirt and sand tests falls back to comparing the
 * block's material. Ore detection combines instanceof checks with a cached chain of ore-dictionary
 * stacks, which initOreBlocksCache must fill before isOreBlock gets past its instanceof test.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import com.google.common.collect.Iterables;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockStone;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.INaturalOre;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.ore.NetherGravelBlock;
import org.oblevik.mcmods.pinklysheep.ore.PreDirtBlock;

public final class PinklyBlockClassifier implements IBlockClassifier {

	/**
	 * When true, the rawstone, dirt and sand tests accept any block whose material matches, even
	 * if the block itself is not listed; the other tests ignore it.
	 */
	private final boolean _materialIsClassifier;

	/**
	 * Package-private, so outside code gets material bias either through the config constructor or
	 * through the shared lenient instance.
	 */
	PinklyBlockClassifier(boolean use_material_bias) { _materialIsClassifier = use_material_bias; }

	/**
	 * The default classifier matches listed blocks only, with no material fallback.
	 */
	public PinklyBlockClassifier() { this(false); }

	public PinklyBlockClassifier(final PinklyConfig cfg) {
		this(cfg.useMaterialAsClassifier());
	}

	@Override
	public boolean isRawstoneLikeBlock(final World world, final BlockPos block_pos, final IBlockState block_state) {
		// A null state classifies as nothing rather than throwing.
		boolean is = (block_state != null);
		if (is) {
			final Block block = block_state.func_177230_c();
			is = (block == MinecraftGlue.Blocks_cobblestone ||
					(block == MinecraftGlue.Blocks_mossy_cobblestone) ||
					(block == MinecraftGlue.Blocks_stone && block_state.func_177229_b(BlockStone.field_176247_a) == BlockStone.EnumType.STONE));
			// Reached by granite, diorite and the other stone variants, which fail the STONE check
			// above; with bias on they still qualify when their material is rock.
			if (!is && _materialIsClassifier) {
				is = (block_state.func_185904_a() == MinecraftGlue.Material_rock);
			}
		}
		return is;
	}
	
	@Override
	public boolean isLogLikeBlock(final World world, final BlockPos block_pos, final IBlockState block_state) {
		boolean is = (block_state != null);
		if (is) {
			// Log detection rests entirely on the block's own isWood answer at this position, so
			// the material bias plays no part here.
			final Block block = block_state.func_177230_c();
			is = (block.isWood(world, block_pos));
		}
		return is;
	}

	@Override
	public boolean isDirtLikeBlock(final World world, final BlockPos block_pos, final IBlockState block_state) {
		boolean is = (block_state != null);
		if (is) {
			final Block block = block_state.func_177230_c();
			is = (block == MinecraftGlue.Blocks_dirt || block == MinecraftGlue.Blocks_grass ||
					block == MinecraftGlue.Blocks_grass_path || block == MinecraftGlue.Blocks_mycelium ||
					block == MinecraftGlue.Blocks_farmland);
			// Predirt replaces the list result: only its very coarse state counts as dirt. Because
			// this is an else-if chain, the material fallback is never applied to predirt.
			if (block == PinklyItems.predirt_block) { 
				is = PreDirtBlock.isVeryCoarseDirt(block_state);
			} else if (!is && _materialIsClassifier) {
				is = (block_state.func_185904_a() == MinecraftGlue.Material_ground);
			}
		}
		return is;
	}

	@Override
	public boolean isGrowthMedium(final World world, final BlockPos block_pos, final IBlockState block_state) {
		// Every dirt-like block is a growth medium; the mod's compost and mycelium blocks are
		// added on top unless the block is marked poisoned.
		boolean is = isDirtLikeBlock(world, block_pos, block_state);
		if (!is) {
			final Block block = block_state.func_177230_c();
			// A poisoned block is excluded even if it is one of the listed blocks.
			if (!(block instanceof IPoisoned)) {				
				is = (block == PinklyItems.albino_mycelium_block || block == PinklyItems.compost_block || 
							block == PinklyItems.raw_compost_block || block == PinklyItems.immature_mycelium_block ||
							block == PinklyItems.wart_compost_block || block == PinklyItems.seed_compost_block);
			}
		}
		return is;
	}
	
	@Override
	public IBlockState getFarmableBlockFor(final World world, final BlockPos block_pos, final IBlockState block_state) {
		IBlockState output = null;
		// Unlike the tests above there is no null guard here, so block_state must be non-null.
		final Block block = block_state.func_177230_c();
		// Order matters: farmland maps to itself, and predirt is tested before the generic dirt
		// check, so very coarse predirt advances one stage instead of jumping straight to
		// farmland.
		if (block == MinecraftGlue.Blocks_farmland) {
			output = block_state;
		} else if (block == PinklyItems.predirt_block) {
			output = PreDirtBlock.nextStage(block_state);
		} else if (isDirtLikeBlock(world, block_pos, block_state)) {
			// Any other dirt-like block becomes default farmland; anything else leaves null, which
			// callers must read as not farmable.
			output = MinecraftGlue.Blocks_farmland.func_176223_P();
		}
		return output;
	}
	
	@Override
	public IBlockState getGrassBlockFor(final World world, final BlockPos block_pos, final IBlockState block_state) {
		IBlockState out = null;
		if (block_state != null) {
			// we are only promoting natural dirt blocks.  Using predirt and other materials as 
			// base for promotion needs to be done deliberately by mechanics/recipe.
			final Block block = block_state.func_177230_c();
			// Only vanilla dirt in its DIRT or COARSE_DIRT variant becomes default grass; podzol,
			// predirt and every other block give null.
			if (block == MinecraftGlue.Blocks_dirt &&
					(block_state.func_177229_b(BlockDirt.field_176386_a) == BlockDirt.DirtType.DIRT || 
						block_state.func_177229_b(BlockDirt.field_176386_a) == BlockDirt.DirtType.COARSE_DIRT)) {
				out = MinecraftGlue.Blocks_grass.func_176223_P();
			}
		}
		return out;
	}
		
	@Override
	public boolean isSandLikeBlock(final World world, final BlockPos block_pos, final IBlockState block_state) {		
		boolean is = (block_state != null);
		if (is) {
			final Block block = block_state.func_177230_c();
			// Soul sand is rejected outright, before the material fallback can accept it.
			if (block == MinecraftGlue.Blocks_soul_sand) return false;
			is = (block == MinecraftGlue.Blocks_sand || block == MinecraftGlue.Blocks_gravel || 
						block == PinklyItems.endstone_gravel_block);
			// Nether gravel's answer replaces the list result: it counts as sand only before its
			// post-netherrack stage. When it is rejected, the material fallback below still gets a
			// say.
			if (block == PinklyItems.nether_gravel_block) {
				is = !NetherGravelBlock.isPostNetherrack(block_state);
			}
			if (!is && _materialIsClassifier) {
				is = (block_state.func_185904_a() == MinecraftGlue.Material_sand);
			}
		}
		return is;
	}
	
	/**
	 * Shared instance with material bias switched on, for callers that want the broadest matching.
	 */
	public static final PinklyBlockClassifier lenient = new PinklyBlockClassifier(true);

	/**
	 * Ore dictionary names checked by isOreBlock. Names not registered when the cache is built are
	 * skipped, so two spellings of one ore can both be listed without harm.
	 */
	private static final String[]		_ORE_BLOCK_DICTIDS = {
		"oreCoal", "oreIron", "oreRedstone", "oreLapis",
		"oreQuartz", "glowstone", "oreGold", "oreDiamond",
		"oreEmerald", "oreFossilPoo", "oreRockSalt", "oreNatron",
		"oreTrona", "oreCopper", "oreTin", "oreNickel", "oreZinc",
		"oreSilver", "oreLead", "orePlatinum", "oreBismuth",
		"oreAntimony", "oreAluminium", "oreAluminum", "oreChromium",
		"orePlutonium", "oreTitanium", "oreUranium", "oreTungsten",
		"oreAdamantine", "oreStarSteel", "oreColdiron", "oreSulfur",
		"oreNiter", "oreAmber", "oreRuby", "oreTopaz",
		"oreAgate", "oreCitrine", "oreMalachite", "oreOnyx",
		"orePeridot", "oreJade", "oreSapphire", "oreTanzanite",
		"oreTurquoise", "oreOpal", "oreGarnet", "oreBlackdiamond","oreBlackDiamond",
		"oreAmethyst", "oreApatite", "oreRoseQuartz", "oreSalt",
	};
	
	/**
	 * Chained view over the dictionary lists; it stays null until initOreBlocksCache runs.
	 */
	private static Iterable<ItemStack>	_ORE_BLOCKS = null;

	public static final void initOreBlocksCache() {
		// Builds the chain only once; later calls keep the first chain, so names registered after
		// the first call are not picked up.
		if (_ORE_BLOCKS==null) {
			// oreCoal seeds the chain without an existence check, which is why the loop skips it.
			// Each other name is appended only when registered, and Iterables.concat links the
			// lists instead of copying them.
			Iterable<ItemStack> o = Iterables.concat(OreDictionary.getOres("oreCoal"));
			for (String dictid : _ORE_BLOCK_DICTIDS) {
				if ("oreCoal".equals(dictid)) continue;
				if (OreDictionary.doesOreNameExist(dictid)) {
					o = Iterables.concat(o, OreDictionary.getOres(dictid));
				}
			}
			_ORE_BLOCKS = o;
		}
	}

	@Override
	public boolean isOreBlock(final World world, final BlockPos block_pos, final IBlockState block_state) {
		if (block_state==null) return false;
		final Block block = block_state.func_177230_c();
		// Vanilla ore blocks and blocks implementing INaturalOre count without any dictionary
		// lookup, so this path works even before the cache is filled.
		if (block instanceof BlockOre || block instanceof INaturalOre) {
			return true;
		}
		// The state becomes a one-item stack whose damage value is derived from the state, so
		// dictionary entries registered per variant can match.
		final ItemStack stack = new ItemStack(block, 1, block.func_176201_c(block_state));
		for (final ItemStack ore : _ORE_BLOCKS) {
			// Non-strict matching lets a dictionary entry with wildcard damage match any variant
			// of its block.
			if (OreDictionary.itemMatches(ore, stack, false)) {
				return true;
			}
		}
		return false;
	}

}
