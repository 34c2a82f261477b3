/*
 * Defines a resin storage block that changes how entities fall onto, land on and walk across it,
 * unless SharedGlue reports the entity as force-landing, in which case the inherited handling
 * runs. Falls go through SharedGlue.doEntityFall, downward motion on landing is reflected upward,
 * and slow movement across the top is damped horizontally. It also reports itself sticky, gives no
 * explosion drops, and returns true from the side check when the neighbour is also resin.
 */
package org.oblevik.mcmods.superblocks.blocks;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainStorageBlock;

public class HcbResinBlock
    extends HcbPlainStorageBlock
{
    public HcbResinBlock() {
        super(HcbOid.Tree_Resin_Block, 9, null, Blocks.field_180399_cE);
    }

    public String gid(Object unused) { return "block/misc"; }

    public boolean isStickyBlock(BlockState state) { return true; }

    @Override
    protected boolean canDropFromExplosion(BlockXyz state) {
        return false;
    }

    @Override
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        if (SharedGlue.isEntityForceLanding(entity)) {
            super.func_180658_a(world, pos, entity, fallDistance);
        } else {
            SharedGlue.doEntityFall(entity, fallDistance, 0.7F);
        }
    }

    @Override
    public void func_176216_a(IBlockReader rworld, Entity entity) {
        if (SharedGlue.isEntityForceLanding(entity)) {
            super.func_176216_a(rworld, entity);
        } else {
            Vec3d motion = entity.func_213322_ci();
            if (motion.field_72448_b<0.0D) {
                // Reflects downward motion: a vertical speed of -0.5 becomes +0.5 for a living
                // being and +0.4 for anything else, while horizontal speed is kept. Upward or zero
                // motion is left alone.
                final double multiplier = (SharedGlue.isLivingBeing(entity) ? 1.0D : 0.80D);
                entity.func_213293_j(motion.field_72450_a, -motion.field_72448_b*multiplier, motion.field_72449_c);
            }
        }
    }

    @Override
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        double motion_y = Math.abs(entity.func_213322_ci().field_72448_b);
        if (motion_y<0.10D && !SharedGlue.isEntitySneaking(entity)) {
            // Only near-level movement is damped: with a vertical speed of 0.05 the factor is 0.40
            // + 0.01 = 0.41, so X and Z velocity drop to 41% while Y is kept; sneaking entities
            // skip this.
            final double slide = 0.40D + (motion_y*0.20D);
            entity.func_213317_d(entity.func_213322_ci().func_216372_d(slide,1.00D,slide));
        }
        super.func_176199_a(world, pos, entity);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacent, Direction side) {
        return (adjacent.func_177230_c() == this ? true : super.func_200122_a(state, adjacent, side));
    }
}
