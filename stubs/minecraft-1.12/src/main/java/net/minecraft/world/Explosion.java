// Stand-in for Minecraft's Explosion: hurts and pushes the entities in its reach and breaks the blocks around it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class Explosion {
    private final World world;
    private final Entity exploder;
    private final double x, y, z;
    private final float size;
    private final boolean causesFire, damagesTerrain;
    private final List<BlockPos> affectedBlockPositions = new ArrayList<>();

    public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.causesFire = causesFire;
        this.damagesTerrain = damagesTerrain;
    }

    /** doExplosionA: finds the blocks that break and hurts the entities in reach */
    public void func_77278_a() {
        int r = (int) Math.ceil(size);
        BlockPos center = new BlockPos(x, y, z);
        for (BlockPos at : BlockPos.func_177980_a(center.func_177982_a(-r, -r, -r), center.func_177982_a(r, r, r)))
            if (at.func_177957_d(x, y, z) <= size * size) {
                IBlockState state = world.func_180495_p(at);
                if (state.func_177230_c() != Blocks.field_150350_a && state.func_177230_c().func_149638_a(exploder) < size * 2)
                    affectedBlockPositions.add(at.func_185334_h());
            }
        double reach = size * 2.0D;
        Vec3d center3 = new Vec3d(x, y, z);
        for (Entity e : world.func_72839_b(exploder, new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double distance = Math.sqrt(e.func_70092_e(x, y, z)) / reach;
            if (distance <= 1.0D) {
                double impact = (1.0D - distance) * world.func_72842_a(center3, e.func_174813_aQ());
                e.func_70097_a(DamageSource.func_94539_a(this), (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
                double dx = e.field_70165_t - x, dy = e.field_70163_u - y, dz = e.field_70161_v - z, len = Math.sqrt(dx * dx + dy * dy + dz * dz);
                if (len > 0) {
                    e.field_70159_w += dx / len * impact;
                    e.field_70181_x += dy / len * impact;
                    e.field_70179_y += dz / len * impact;
                }
            }
        }
    }

    /** doExplosionB: breaks the blocks (dropping some) and lights fires */
    public void func_77279_a(boolean spawnParticles) {
        if (!damagesTerrain)
            return;
        for (BlockPos at : affectedBlockPositions) {
            IBlockState state = world.func_180495_p(at);
            if (state.func_177230_c().func_149659_a(this))
                state.func_177230_c().func_180653_a(world, at, state, 1.0F / size, 0);
            world.func_180501_a(at, Blocks.field_150350_a.func_176223_P(), 3);
            if (causesFire && world.field_73012_v.nextInt(3) == 0 && world.func_180495_p(at.func_177977_b()).func_185917_h())
                world.func_175656_a(at, Blocks.field_150480_ab.func_176223_P());
        }
    }

    /** getExplosivePlacedBy */
    @Nullable
    public EntityLivingBase func_94613_c() {
        return exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null;
    }

    /** getAffectedBlockPositions */
    public List<BlockPos> func_180343_e() {
        return affectedBlockPositions;
    }

    public Vec3d getPosition() {
        return new Vec3d(x, y, z);
    }
}
