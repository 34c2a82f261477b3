/*
 * Chooses a spawn point from an origin block and an iteration number. Three ready-made instances
 * are provided: the raw block corner, the raised block center, and a row spread along x.
 * spawnInfestation passes its remaining tier count as the iteration, so the iteration counts down
 * as mobs are spawned.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

/**
 * Supplies spawn positions relative to an origin block.
 */
public interface ILocationRandom {

    Vec3d nextPos(Random rand, BlockPos origin, int iteration);

    ILocationRandom At = new ILocationRandom() {
        @Override
        public Vec3d nextPos(Random rand, BlockPos origin, int ignore) {
            // Uses the block's integer coordinates with no offset, which places the point at the
            // block's corner.
            return new Vec3d(origin.func_177958_n(), origin.func_177956_o(), origin.func_177952_p());
        }
    };

    ILocationRandom CenteredAt = new ILocationRandom() {
        @Override
        public Vec3d nextPos(Random rand, BlockPos origin, int ignore) {
            // Centers the point on x and z and raises it by 0.1 above the block's base.
            return new Vec3d(origin.func_177958_n()+0.5, origin.func_177956_o()+0.1, origin.func_177952_p()+0.5);
        }
    };

    ILocationRandom LinedUpAt = new ILocationRandom() {
        @Override
        public Vec3d nextPos(Random rand, BlockPos origin, int iteration) {
            double offset = 0.1d * iteration; //0.1, 0.2, 0.3, etc...
            // Centers z, keeps y and shifts x by the iteration, so iteration 3 gives x + 0.3 and
            // iteration 1 gives x + 0.1.
            return new Vec3d(origin.func_177958_n()+offset, origin.func_177956_o(), origin.func_177952_p()+0.5f);
        }
    };
}
