// Stand-in for Minecraft's Explosion: a blast that hurts and pushes the entities near it and breaks the weaker blocks within its size.
package net.minecraft.world;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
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
    private final double x, y, z;
    private final float size;
    private final boolean flaming, damagesTerrain;
    private final List<BlockPos> affected = new ArrayList<>();

    public Explosion(World world, double x, double y, double z, float size) {
        this(world, null, x, y, z, size, false, true);
    }

    public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float size, boolean flaming, boolean damagesTerrain) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.flaming = flaming;
        this.damagesTerrain = damagesTerrain;
    }

    /** doExplosionA: finds the blocks the blast breaks (weaker the farther), then hurts and pushes the entities within twice its size */
    public void func_77278_a() {
        // Blocks are chosen by a sphere test against resistance rather than Minecraft's random
        // rays, so results repeat and blocks behind stronger ones still break.
        BlockPos centre = new BlockPos(x, y, z);
        int r = (int) Math.ceil(size);
        for (BlockPos at : BlockPos.func_177980_a(centre.func_177982_a(-r, -r, -r), centre.func_177982_a(r, r, r))) {
            double dx = at.func_177958_n() + 0.5D - x, dy = at.func_177956_o() + 0.5D - y, dz = at.func_177952_p() + 0.5D - z;
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            IBlockState state = world.func_180495_p(at);
            if (d <= size && !state.func_177230_c().isAir(state, world, at)
                    && (exploder != null ? exploder.func_180428_a(this, world, at, state) : state.func_177230_c().getExplosionResistance(world, at, null, this)) < (size - d) * 2.5F)
                affected.add(at);
        }
        double reach = size * 2.0D;
        Vec3d from = new Vec3d(x, y, z);
        for (Entity e : world.func_72839_b(exploder, new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double d = Math.sqrt(e.func_70092_e(x, y, z));
            if (d > reach || d == 0)
                continue;
            double impact = (1.0D - d / reach) * world.func_72842_a(from, e.func_174813_aQ());
            // Damage here is impact × size × 7 + 1; Minecraft uses (impact² + impact) / 2 × 7 ×
            // twice the size + 1.
            e.func_70097_a(DamageSource.func_94539_a(this), (float) (impact * size * 7.0D + 1.0D));
            e.func_70024_g((e.field_70165_t - x) / d * impact, (e.field_70163_u - y) / d * impact, (e.field_70161_v - z) / d * impact);
        }
    }

    /** doExplosionB: breaks the blocks found (each dropping its items at one chance in the size), and lights fires when flaming */
    public void func_77279_a(boolean spawnParticles) {
        // spawnParticles is ignored and no sound plays, unlike in Minecraft.
        if (damagesTerrain)
            for (BlockPos at : affected) {
                IBlockState state = world.func_180495_p(at);
                Block block = state.func_177230_c();
                if (block.func_149659_a(this))
                    block.func_180653_a(world, at, state, 1.0F / size, 0);
                block.onBlockExploded(world, at, this);
            }
        if (flaming)
            for (BlockPos at : affected)
                if (world.func_175623_d(at) && world.func_180495_p(at.func_177977_b()).func_185904_a().func_76220_a() && world.field_73012_v.nextInt(3) == 0)
                    world.func_175656_a(at, Blocks.field_150480_ab.func_176223_P());
    }

    /** getExplosivePlacedBy */
    @Nullable
    public EntityLivingBase func_94613_c() {
        return exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null;
    }

    private Entity exploder;
}
