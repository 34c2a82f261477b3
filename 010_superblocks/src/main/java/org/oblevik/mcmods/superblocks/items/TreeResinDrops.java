package org.oblevik.mcmods.superblocks.items;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Handles potential creation Tree Resin Sacs drops when a <code>BlockLeaves</code>
 * type block is harvested.

 * Checks used during testing:
 *    <ul>
 *    <li> vanilla leaf checking: <code>BlockLeaves</code>
 *    <li> generic leaf types: 'treeLeaves' OreDict entries (only if so configured)
 *    <li> vanilla jungle leaf special case:  <code>BlockOldLeaf</code> with 'jungle' variant value
 *    </ul>
 *    
 * Tree Resin Sacs never drop if harvested with silk touch tool.
 *
 */
public final class TreeResinDrops {

	/**
	 * Only the first call builds the instance; later calls return it unchanged.
	 */
	public static final TreeResinDrops init(final HcbConfig config) {
		if (INSTANCE==null) {
		    int normal = 2;
		    int high = 4;
		    float frequency = 0.08f;
			INSTANCE = new TreeResinDrops(normal,high,frequency);
		}
		return INSTANCE;
	}
	
	@SubscribeEvent
	public void onHarvestDrops(final BlockEvent.HarvestDropsEvent event) {
		final World world = event.getWorld();
		if (world.field_72995_K)
			return;
		final GameRules settings = world.func_82736_K();
		// No resin when the tile-drop game rule is off or the harvest uses silk touch.
		if (!settings.func_82766_b(MinecraftGlue.GAMERULE_TILE_DROPS()) || event.isSilkTouching())
			return;
		// Active rules checking done, so continue...
		final IBlockState state = event.getState();
		if (isALeaf(state)) {
			// The variant is read only when the state has the old-leaf variant property, because
			// other leaf blocks do not carry it.
			int limit = _normalLimit;
			if (state.func_177228_b().containsKey(BlockOldLeaf.field_176239_P) &&
				state.func_177229_b(BlockOldLeaf.field_176239_P)==BlockPlanks.EnumType.JUNGLE)
				limit = _jungleLimit; // jungle boost!
			// Gives 0 up to limit-1. For example, a limit of 2 gives 0 or 1, and the jungle limit
			// of 4 gives 0 to 3. The limit must be above 0.
			final int n = world.field_73012_v.nextInt(limit);
			// The frequency roll happens only after a nonzero count. Chance per leaf is 1/2 x 0.08
			// = 4% normally and 3/4 x 0.08 = 6% for jungle.
			if (n > 0 && world.field_73012_v.nextFloat() <= _max_frequency)
				event.getDrops().add(Ties.resin_sacs(n));
		}
	}
	
    // Generic Tree Leaves recognition -- if non-empty, a leaf block must also match one of these OreDict entries.
    private static List<ItemStack> _TREE_LEAVES = Collections.emptyList();
    private final float _max_frequency;
    private final int _normalLimit;
    private final int _jungleLimit;
	
	private boolean isALeaf(final IBlockState drop) {
		boolean is = false;
		final Block dropblock = drop.func_177230_c();
		if (dropblock instanceof BlockLeaves) 
		{
			if (!_TREE_LEAVES.isEmpty()) {
				// The item carries the block's dropped-item metadata and is matched non-strictly
				// against each ore entry.
				final ItemStack dropitem = new ItemStack(dropblock, 1, dropblock.func_180651_a(drop));
				for (final ItemStack leaf : _TREE_LEAVES) {
					if (OreDictionary.itemMatches(leaf, dropitem, false)) {
						is = true;
						break;
					}
				}
			} else
				is = true;
		}
		return is;
	}
	
	private static TreeResinDrops INSTANCE;
	
	/**
	 * The list is replaced only when configured. Otherwise it stays empty and every BlockLeaves
	 * qualifies.
	 */
	public static final void lateInit(final HcbConfig config) {
		if (config.includeOnlyRegisteredTreeLeaves())
			_TREE_LEAVES = OreDictionary.getOres("treeLeaves");  
	}
	
	private TreeResinDrops(int normalrateDrops, int highrateDrops, float maxFrequency) {
		_normalLimit = normalrateDrops;
		_jungleLimit = highrateDrops;
		_max_frequency = maxFrequency;
	}
}
