/*
 * Grows a 2x2 stalk with a tapered leafy top and side branches, and it drops no loot. The generate
 * method picks a height and lets the site check reject the spot. It then builds the top and the
 * branches before the trunk. Trunk blocks are only placed over air or leaves, so they replace
 * leaves left by the top and branches but never their wood. Each leaf layer made with
 * growLeavesLayer is followed at once by addVineCurtainAroundLastLayer.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.block.BlockVine;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.fluids.RottingLogBlock;

final class FailedBeanstalkGenerator extends WorldGenBeanstalk {

    private static final int _BIG_TOP_RADIUS = 4;
    private static final int _BIG_TOP_HEIGHT = 4;

    private static final int _CORE_TOP_DEPTH = 1;

    private static final int _MIN_HEIGHT = 32;
    private static final int _MAX_HEIGHT = 45;

    // How far below the stalk top the first branch may start
    private static final int _BRANCHES_MAX_FROM_TOP = 4;
    /**
     * Branch steps run from 0 to 5, so a branch tip ends five blocks out from the stalk.
     */
    private static final int _BRANCH_MAX_LEN = 6;

    /**
     * The flag only changes the third value passed to the superclass: 13 when true and 5
     * otherwise.
     */
    FailedBeanstalkGenerator(boolean supported_dimension) {
        super(true, // always a stalk
              _MIN_HEIGHT,
              supported_dimension ? 13 : 5,
              defaultBarkWood(), defaultLeaves(false), defaultBarkLights());
    }

    @Override
    boolean isLootable() { return false; }

    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos at) {
        final int height = func_150533_a(rand);

        // Nothing has been placed when this check fails, so a rejected spot leaves the world
        // untouched.
        if (!func_175929_a(world, rand, at, height))
            return false;

        // The top is centred on the stalk's last row and reaches four layers below it, overlapping
        // the trunk's upper rows.
        addStalkBigTop(world, rand, at.func_177981_b(height), _BIG_TOP_HEIGHT, _BIG_TOP_RADIUS);

        IBlockState bark = getBarkWood();
        addStalkBranches(world, rand, at, height, bark, BeanstalkUtils.getKnotBark(EnumFacing.UP));

        final IBlockState light = getBarkLight();
        int minvineheight = 0;
        // In one row out of four, a corner index from 0 to 3 is picked to get a light instead of
        // bark. Otherwise the index is -1 and all four corners are bark. The indexes map in order
        // to leftfront, rightfront, rightback and leftback.
        for(int dy = 0; dy < height; ++dy) {
            // sparse rings but no leaves.
            int lindex = (rand.nextInt(4)==0)? rand.nextInt(4) : -1;

            BlockPos leftfront = at.func_177981_b(dy);
            if (airOrLeaves(world,leftfront)) {
                IBlockState placed = (lindex==0) ? light: bark;
                this.func_175903_a(world, leftfront, placed);
                // Because minvineheight is 0, the ground row gets no vines. Higher rows may get
                // vines on the two outward faces of each corner.
                if (dy>minvineheight) {
                    addVineMaybe(world, rand, leftfront.func_177976_e(), BlockVine.field_176278_M); 
        	    	addVineMaybe(world, rand, leftfront.func_177978_c(), BlockVine.field_176279_N);
                }
            }
            
            // The last row keeps only the leftfront column, so the trunk ends in a single block.
            if (dy<height-1) {
                BlockPos rightfront = leftfront.func_177974_f();
                if (airOrLeaves(world,rightfront)) {
                    IBlockState placed = (lindex==1) ? light: bark;
                    this.func_175903_a(world, rightfront, placed);
                    if (dy>minvineheight) {
                        addVineMaybe(world, rand, rightfront.func_177974_f(), BlockVine.field_176280_O); 
        	    	    addVineMaybe(world, rand, rightfront.func_177978_c(), BlockVine.field_176279_N);
                    }
                }
                
                BlockPos rightback = leftfront.func_177968_d().func_177974_f();
                if (airOrLeaves(world,rightback)) {
                    IBlockState placed = (lindex==2) ? light: bark;
                    this.func_175903_a(world, rightback, placed);
                    if (dy>minvineheight) {
                        addVineMaybe(world, rand, rightback.func_177974_f(), BlockVine.field_176280_O); 
        	    	    addVineMaybe(world, rand, rightback.func_177968_d(), BlockVine.field_176273_b);
                    }
                }
                BlockPos leftback = leftfront.func_177968_d();
                if (airOrLeaves(world,leftback)) {
                    IBlockState placed = (lindex==3) ? light: bark;
                    this.func_175903_a(world, leftback, placed);
                    if (dy>minvineheight) {
                        addVineMaybe(world, rand, leftback.func_177976_e(), BlockVine.field_176278_M); 
        	    	    addVineMaybe(world, rand, leftback.func_177968_d(), BlockVine.field_176273_b);
                    }
                }
            } 
        }

        return true;
    }

    private void addStalkBigTop(World world, Random rand, BlockPos top, int top_height, int top_radius) {
        for(int dy = -top_height; dy <= 0; ++dy)
        {
            // Example: dy=-4 gives 4+1+4=9 and dy=0 gives 5, so the radii run 9, 8, 7, 6, 5 going
            // up.
            final int layer_radius = top_radius+1-dy; // subtract dy so lower layers are wider, giving a tapered top
            func_175925_a(world, top.func_177981_b(dy), layer_radius);
        }
        growLeavesLayer(world, top.func_177979_c(top_height+1), 4, alternateLeaves(isLootable()), true);
        addVineCurtainAroundLastLayer(world, rand); 
    }

    //
    // Side branches, placed in turn toward each of the four directions while walking down the stalk.
    //
    private void addStalkBranches(World world, Random rand, BlockPos start, int height, 
                                  IBlockState limb, IBlockState knot_limb) {
        final IBlockState leaves = getMainLeaves();
        final IBlockState alternate_leaves = alternateLeaves(isLootable());
        final IBlockState rotn_limb = RottingLogBlock.fetidLog();
        final float[] radians = new float[] {0.0f, 1.57f, 3.14f, 4.71f};
        int radianIndex = 0;
        // Example: with height 40 and base y 64, the first branch starts between y 97 and 100.
        // Steps of 2 to 4 go down while y stays above 64+12=76.
        for(int y = start.func_177956_o()+height-_BRANCHES_MAX_FROM_TOP-rand.nextInt(4); y > start.func_177956_o()+(int)(height*0.3f); y-=(2+rand.nextInt(3))) {
            // The four angles cycle branches through +x, +z, -x and -z. Rounding turns the tiny
            // cosine at 1.57 into 0.
            float radian = radians[(radianIndex++)%4];
            final float cos_direction  = MathHelper.func_76134_b(radian);
            final float sin_direction  = MathHelper.func_76126_a(radian);
            int x=0, z=0;
            // Block height is y-3+len/2, giving y-3, y-3, y-2, y-2, y-1, y-1. A knot sits at step
            // 0 and rotting log at step 3. x and z keep the tip after the loop.
            for(int _branch_len=0; _branch_len < _BRANCH_MAX_LEN; ++_branch_len) {
                x = start.func_177958_n()+Math.round(cos_direction * _branch_len);
                z = start.func_177952_p()+Math.round(sin_direction * _branch_len);

                // branch rises one block for every two blocks outward
                func_175903_a(world, 
                              new BlockPos(x, y-3+_branch_len/2, z), 
                              (_branch_len==0)?knot_limb: (_branch_len==3)? rotn_limb : limb);
            }

            // The cluster hangs 2 to 4 blocks below the branch's y, around the tip.
            final int leaf_cluster_height = 2+rand.nextInt(3);
            
            // leaf cluster at the branch tip, widening toward its base
            for(int leaf_y = y-leaf_cluster_height, curr_y = y; leaf_y <= curr_y; leaf_y++)
            {
                // dy runs from -h to 0, so with h=3 the radii go 4, 3, 2, 1 from bottom to top.
                int dy = leaf_y - curr_y;
                func_175928_b(world, new BlockPos(x, leaf_y, z), 1-dy);
            }
            // Only clusters of 3 or 4 rows get an extra alternate-leaf layer one block below, plus
            // its vine curtain.
            if (leaf_cluster_height>=3) {
                growLeavesLayer(world, new BlockPos(x, y-leaf_cluster_height-1, z), 3, alternate_leaves, true);
                addVineCurtainAroundLastLayer(world, rand); 
            }
            
            // add vines to extend around "cluster"
            BlockPos leaf_center = new BlockPos(x, y-leaf_cluster_height, z);
            for(EnumFacing facing : EnumFacing.field_176754_o) {
                // 1+h is the radius of the widest cluster layer. A vine is added one block past
                // that edge only where leaves actually ended up, facing back toward the cluster.
                BlockPos target = leaf_center.func_177967_a(facing, 1+leaf_cluster_height);
                IBlockState targetState = world.func_180495_p(target);
                if (targetState==leaves || targetState==alternate_leaves)
        	        addVine(world, rand, target.func_177967_a(facing, 1), BlockVine.func_176267_a(facing.func_176734_d()));
            }
        }
    }
}
