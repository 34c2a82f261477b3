// Stand-in for Minecraft's World.
package net.minecraft.world;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public abstract class World implements IWorld {
    /** isRemote */
    public final boolean field_72995_K;
    /** rand */
    public final Random field_73012_v;
    private final GameRules gameRules = new GameRules();

    protected World(boolean isRemote, Random rand) {
        this.field_72995_K = isRemote;
        this.field_73012_v = rand;
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** isBlockPowered */
    public abstract boolean func_175640_z(BlockPos pos);

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, e -> true);
    }

    /** getEntitiesWithinAABB, filtered */
    public abstract <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter);

    /** addEntity */
    public abstract boolean func_217376_c(Entity entity);

    /** getServer */
    @Nullable
    public abstract MinecraftServer func_73046_m();

    /** createExplosion: blows up what the explosion's power overcomes around the point. */
    public Explosion func_217385_a(@Nullable Entity exploder, double x, double y, double z, float size, Explosion.Mode mode) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size, mode);
        // No Forge explosion-start event fires, so nothing can cancel the explosion.
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    /** playSound at a point, for everyone but the player given; nothing is heard. */
    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, net.minecraft.util.SoundEvent sound, net.minecraft.util.SoundCategory category, float volume, float pitch) {
    }

    /** notifyNeighborsOfStateChange: each neighbour of the position hears that the block there changed. */
    public void func_195593_d(BlockPos pos, net.minecraft.block.Block block) {
        for (net.minecraft.util.Direction d : net.minecraft.util.Direction.values()) {
            BlockPos at = pos.func_177972_a(d);
            BlockState state = func_180495_p(at);
            state.func_177230_c().func_220069_a(state, this, at, block, pos, false);
        }
    }

    /** addParticle: nothing is drawn. */
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** getGameRules */
    public GameRules func_82736_K() {
        return gameRules;
    }

    /** isBlockModifiable: the player may change the block. */
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) {
        // Always true here, also for a ServerWorld, where Minecraft checks spawn protection and
        // the world border.
        return true;
    }

    @Override
    public java.util.Random func_201674_k() {
        return field_73012_v;
    }
}
