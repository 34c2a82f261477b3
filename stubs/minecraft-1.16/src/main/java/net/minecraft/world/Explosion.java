// Stand-in for Minecraft's Explosion: blows up the blocks within its size that resist less than its power.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class Explosion {
    public enum Mode {
        NONE, BREAK, DESTROY
    }

    private final World world;
    @Nullable
    private final Entity exploder;
    private final double x, y, z;
    private final float size;
    private final Mode mode;
    private final List<BlockPos> affected = new ArrayList<>();

    public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float size, Mode mode) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.mode = mode;
    }

    /** doExplosionA: finds the blocks within the size whose resistance its power overcomes. */
    public void func_77278_a() {
        // Minecraft traces rays with random falloff and damages entities; this checks each block
        // within the radius, without randomness, and hurts nothing.
        int r = (int) Math.ceil(size);
        BlockPos center = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (d > size)
                        continue;
                    BlockPos at = center.func_177982_a(dx, dy, dz);
                    BlockState state = world.func_180495_p(at);
                    float power = size * (1.3F - (float) (d / size));
                    if (!state.isAir() && state.func_177230_c().getExplosionResistance(state, world, at, exploder, this) < power * 5.0F)
                        affected.add(at);
                }
    }

    /** doExplosionB: the affected blocks are blown up (unless the mode is NONE). */
    public void func_77279_a(boolean spawnParticles) {
        // spawnParticles is ignored; unlike Minecraft, no sound plays and no drops are gathered.
        if (mode == Mode.NONE)
            return;
        for (BlockPos at : affected) {
            BlockState state = world.func_180495_p(at);
            state.func_177230_c().onBlockExploded(state, world, at, this);
        }
    }

    public float getSize() {
        return size;
    }
}
