/*
 * Builds terrain features from netherrack, or from end stone when getRackstone picks it, with
 * about one placed block in eight turned to magma. In the overworld a generation call builds a
 * tapered spike. In any other world it fills every liquid block in a box above the start instead.
 * The spike only fills air, lava, gravel and soul sand: wide layers go up from the base, the wider
 * ones are mirrored below it, and thin spires then drop toward y 50.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;

/**
 * Generates spikey monuments of netherrack, magma, or endstone.
 */
public class NetherrackSpikeGenerator extends WorldGenerator {
	
	private final int _depth;
	private final int _width;

	/**
	 * Shared predicate for the monolith search; it accepts a position only when its block's
	 * material is liquid, so both water and lava qualify.
	 */
	static final class IsTerraformable implements Predicate<PinklyBlock.BlockXyz> {
		static final IsTerraformable check = new IsTerraformable();
		@Override
		public boolean apply(PinklyBlock.BlockXyz xyz) {
			return xyz.state.func_185904_a().func_76224_d();
		}
	}
	
	/**
	 * @param monolith_depth height of the box searched above the start position for monoliths
	 * @param monolith_width half-width of that box (at least 1)
	 */
	NetherrackSpikeGenerator(int monolith_depth, int monolith_width) {
		_depth = monolith_depth;
		_width = monolith_width;
	}
	
	@Override
	public boolean func_180709_b(World world, Random rand, BlockPos startpos) {
		// The world's dimension decides the shape: the overworld always gets a spike, which
		// reports true, and any other world gets a monolith.
		return (MinecraftGlue.isOverworld(world)) ? generateSpike(world, rand, startpos) :
			generateMonolith(world, rand, startpos);
	}

	private IBlockState getRackstone(World world, BlockPos at) {
		// End stone is chosen when the position counts as the End, or when the block just below is
		// already end stone, so a feature started on end stone matches it.
		boolean in_end = MinecraftGlue.inTheEnd(null, world, at) || (world.func_180495_p(at.func_177977_b()).func_177230_c()==MinecraftGlue.Blocks_end_stone);
		return in_end ? MinecraftGlue.Blocks_end_stone.func_176223_P() : MinecraftGlue.Blocks_netherrack.func_176223_P();
	}
	
	public boolean generateMonolith(World world, Random rand, BlockPos startpos) {
		// ...replace all liquid found in a box around startpos with netherrack (or endstone) and some magma.
 		final int radius = Math.max(1,_width);
		BlockPos p1 = startpos.func_177982_a(-(radius), 0, -radius);
		BlockPos p2 = startpos.func_177982_a(radius, _depth, radius);
		List<PinklyBlock.BlockXyz> replace = PinklyBlock.getAllSurroundingXyz(world, startpos, IsTerraformable.check, -1, BlockPos.func_177980_a(p1, p2));
		// A single liquid block is not enough: with zero or one match nothing is placed and the
		// call reports false.
		if (replace.size()>1) {
			Collections.shuffle(replace, world.field_73012_v);

			final IBlockState netherrack = this.getRackstone(world,startpos);
			final IBlockState magma = MinecraftGlue.Blocks_magma.func_176223_P();
			// ...roughly one in eight blocks becomes magma
			for(PinklyBlock.BlockXyz xyz: replace) world.func_175656_a(xyz.pos,(world.field_73012_v.nextInt(8)==0) ? magma : netherrack);
			return true;
		} 
		return false;
	}
	
	public boolean generateSpike(World world, Random rand, BlockPos startpos) {
		// ...netherrack terraformer
		final IBlockState netherrack = this.getRackstone(world,startpos);
		final IBlockState magma = MinecraftGlue.Blocks_magma.func_176223_P();
		
        // ...ground position
		startpos = startpos.func_177981_b(rand.nextInt(4));

        // Height is 7..10 and radius is height/4 plus 0 or 1, so 1..3; for example, height 9 gives
        // radius 2 or 3.
        int height = rand.nextInt(4) + 7;
        int radius = height / 4 + rand.nextInt(2);

        // Only spikes of radius 2 or more can, with a 1-in-60 chance, be lifted a further 10..39
        // blocks.
        if (radius > 1 && rand.nextInt(60) == 0)
            startpos = startpos.func_177981_b(10 + rand.nextInt(30));

        // ...main big wide layers of spikes
        for (int y = 0; y < height; ++y)
        {
            // The boundary shrinks linearly with y. With height 8 and radius 3, y 0 gives 3.0 (min
            // 3), y 4 gives 1.5 (min 2) and y 7 gives 0.375 (min 1).
            float boundary = (1.0F - (float)y / (float)height) * (float)radius;
            int min = MathHelper.func_76123_f(boundary);

            for (int offsX = -min; offsX <= min; ++offsX)
            {
                float xm = (float)MathHelper.func_76130_a(offsX) - 0.25F;

                for (int offsZ = -min; offsZ <= min; ++offsZ)
                {
                    float zm = (float)MathHelper.func_76130_a(offsZ) - 0.25F;

                    // The centre column is always eligible, and other cells must lie inside the
                    // disc. Cells on the outer ring of the square survive only 75% of the time,
                    // which roughens the edge.
                    if ((offsX == 0 && offsZ == 0 || xm * xm + zm * zm <= boundary * boundary) && (offsX != -min && offsX != min && offsZ != -min && offsZ != min || rand.nextFloat() <= 0.75F))
                    {
                        IBlockState state = world.func_180495_p(startpos.func_177982_a(offsX, y, offsZ));
                        Block block = state.func_177230_c();

                        // Existing solid blocks are never overwritten; only air, lava, gravel and
                        // soul sand are filled.
                        if (state.func_185904_a() == MinecraftGlue.Material_lava 
                        		|| state.func_185904_a() == MinecraftGlue.Material_air 
                        		|| block == MinecraftGlue.Blocks_gravel 
                        		|| block == MinecraftGlue.Blocks_soul_sand)
                        {
                            this.func_175903_a(world, startpos.func_177982_a(offsX, y, offsZ), (rand.nextInt(8)==0) ? magma : netherrack);
                        }

                        // The layer is mirrored below the base only for y above 0 and while min
                        // exceeds 1, so the narrow top layers get no lower copy.
                        if (y != 0 && min > 1)
                        {
                            state = world.func_180495_p(startpos.func_177982_a(offsX, -y, offsZ));
                            block = state.func_177230_c();

                            if (state.func_185904_a() == MinecraftGlue.Material_lava 
                            		|| state.func_185904_a() == MinecraftGlue.Material_air 
                            		|| block == MinecraftGlue.Blocks_gravel 
                            		|| block == MinecraftGlue.Blocks_soul_sand)
                            {
                                this.func_175903_a(world, startpos.func_177982_a(offsX, -y, offsZ), (rand.nextInt(8)==0) ? magma : netherrack);
                            }
                        }
                    }
                }
            }
        }

        // ...descender spires
        int limit = radius - 1;

        // radius - 1 is clamped to 0..1, so radius 1 makes one central spire and radius 2 or 3
        // makes a 3x3 group.
        if (limit < 0)
        {
            limit = 0;
        }
        else if (limit > 1)
        {
            limit = 1;
        }

        for (int offsX = -limit; offsX <= limit; ++offsX)
        {
            for (int offsZ = -limit; offsZ <= limit; ++offsZ)
            {
                BlockPos target = startpos.func_177982_a(offsX, -1, offsZ);
                int count = 50;

                // Corner spires start with a count of 0..4 instead of 50, so they break into gaps
                // almost at once.
                if (Math.abs(offsX) == 1 && Math.abs(offsZ) == 1)
                {
                    count = rand.nextInt(5);
                }

                // Walks down from one block below the base while above y 50, stopping at the first
                // block that is not air, lava, gravel or soul sand.
                while (target.func_177956_o() > 50)
                {
                    IBlockState state = world.func_180495_p(target);
                    Block block = state.func_177230_c();

                    if (state.func_185904_a() == MinecraftGlue.Material_air 
                    		|| state.func_185904_a() == MinecraftGlue.Material_lava 
                            || block == MinecraftGlue.Blocks_gravel 
                            || block == MinecraftGlue.Blocks_soul_sand)
                    {
                        this.func_175903_a(world, target, (rand.nextInt(8)==0) ? magma : netherrack);
                        target = target.func_177977_b();
                        --count;

                        // When the count runs out, the walk skips 1..5 blocks and starts a new run
                        // of 0..4. A count of 0 still places one block, because the check comes
                        // after the decrement.
                        if (count <= 0)
                        {
                            target = target.func_177979_c(rand.nextInt(5) + 1);
                            count = rand.nextInt(5);
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
		return true;
	}

}
