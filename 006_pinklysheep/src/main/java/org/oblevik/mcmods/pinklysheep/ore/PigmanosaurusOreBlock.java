/*
 * Shared base for the poo ore blocks. Each one hands PinklyOreBlock its id, the hellore material,
 * a drop stack of two poo and, optionally, a drop limit and experience. The nested generator
 * spawns these ores per chunk by dimension into host blocks: netherrack and soul sand in the
 * Nether, clay in the overworld. It also uses extra netherrack blocks, looked up by registry name,
 * when the config reports them present.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * Base for the pigmanosaurus poo ores, with their world generator. 
 */
public abstract class PigmanosaurusOreBlock extends PinklyOreBlock {
	
	protected static final int _DEFAULT_XP = 4;

	protected PigmanosaurusOreBlock(String oid, Item poo) {
		this(oid,poo,_DEFAULT_XP);
	}

	protected PigmanosaurusOreBlock(String oid, Item poo, int xp) {
		super(oid,PinklyMaterials.hellore,new ItemStack(poo,2),xp);
	}

	protected PigmanosaurusOreBlock(String oid, Item poo, int max_drops, int xp) {
		super(oid,PinklyMaterials.hellore,new ItemStack(poo,2),max_drops,xp);
	}

	
	/**
	 * World generator for the nether (netherrack and soul sand) and overworld (clay) ores.
	 */
	public static class WorldGenerator extends PinklyOreGenerator {
		
		public WorldGenerator(PinklyConfig config) {
			super(config);
		}

		@Override
		public int importance() {
			return 1;
		}

		@Override
		public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
			// Dimension -1 (the Nether) and 0 (the overworld) are the only cases; any other
			// dimension gets no poo ore.
			final int where = world.field_73011_w.getDimension();
			switch(where) {
				case -1:
					// Coordinates are the chunk's block origin. Netherrack hosts ore1 with a
					// random 4..7 amount argument, and soul sand hosts ore2 with a wider 4..12.
					oreSpawn(PinklyItems.pigmanosaurus_ore1_block.func_176223_P(), MinecraftGlue.Blocks_netherrack, world, random, chunkX*CHUNK_DIM, chunkZ*CHUNK_DIM, 
							CHUNK_DIM, CHUNK_DIM, 4+random.nextInt(4), 10, 8, 120);
					oreSpawn(PinklyItems.pigmanosaurus_ore2_block.func_176223_P(), MinecraftGlue.Blocks_soul_sand,  world, random, chunkX*CHUNK_DIM, chunkZ*CHUNK_DIM, 
							CHUNK_DIM, CHUNK_DIM, 4+random.nextInt(9), 20, 8, 120);
					// Both optional netherrack blocks host ore1 with the same arguments, but each
					// only when its holder field was filled.
					if (PinklyConfig.getInstance().isNetherExPresent()) {
						if (_nexNetherrackBlock1!=null)
							oreSpawn(PinklyItems.pigmanosaurus_ore1_block.func_176223_P(),_nexNetherrackBlock1, world, random, chunkX*CHUNK_DIM, chunkZ*CHUNK_DIM, 
									CHUNK_DIM, CHUNK_DIM, 4+random.nextInt(4), 10, 8, 120);
						if (_nexNetherrackBlock2!=null)
							oreSpawn(PinklyItems.pigmanosaurus_ore1_block.func_176223_P(),_nexNetherrackBlock2, world, random, chunkX*CHUNK_DIM, chunkZ*CHUNK_DIM, 
									CHUNK_DIM, CHUNK_DIM, 4+random.nextInt(4), 10, 8, 120);
					}
					break;
				// Overworld clay hosts ore3 with a smaller 1..3 amount argument.
				case 0: 
					oreSpawn(PinklyItems.pigmanosaurus_ore3_block.func_176223_P(), MinecraftGlue.Blocks_clay, world, random, chunkX*CHUNK_DIM, chunkZ*CHUNK_DIM, 
						CHUNK_DIM, CHUNK_DIM, 1+random.nextInt(3), 10, 8, 120);
					break;
			}
		}
		
	}
	
	
	// *** manual lookups (extension hooks)
	
	@GameRegistry.ObjectHolder("nex:block_netherrack")
	public static final Block _nexNetherrackBlock1=null;

	/**
	 * Forge fills these holder fields with the blocks registered under those names and leaves them
	 * null otherwise, which is why generate tests them before use.
	 */
	@GameRegistry.ObjectHolder("nex:netherrack")
	public static final Block _nexNetherrackBlock2=null;

}
