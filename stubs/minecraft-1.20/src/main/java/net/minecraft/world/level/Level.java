// Stand-in for Minecraft's Level: a dimension holding entities, players and the fluids at positions, with its game rules and spawn point.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_end"));
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Fluid> fluids = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void setFluid(BlockPos pos, Fluid fluid) {
        fluids.put(pos, fluid);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return new FluidState(fluids.get(pos));
    }

    public abstract List<? extends Player> players();

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameRules */
    public abstract GameRules m_46469_();

    /** isClientSide */
    public boolean m_5776_() {
        return false;
    }

    /** getSharedSpawnPos */
    public BlockPos m_220360_() {
        return sharedSpawnPos;
    }

    public void setDefaultSpawnPos(BlockPos pos) {
        sharedSpawnPos = pos;
    }

    /** getEntities: those of the type whose position lies in the box and that pass the filter. */
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            T t = type.tryCast(e);
            if (t != null && box.contains(e.m_20182_()) && filter.test(t))
                found.add(t);
        }
        return found;
    }

    /** getNearestPlayer: the closest player within the distance (any distance when negative) that passes the filter. */
    @Nullable
    public Player m_5788_(double x, double y, double z, double distance, @Nullable Predicate<Entity> filter) {
        Player nearest = null;
        double best = -1;
        for (Player p : players()) {
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if ((filter == null || filter.test(p)) && (distance < 0 || d < distance * distance) && (best < 0 || d < best)) {
                nearest = p;
                best = d;
            }
        }
        return nearest;
    }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID uuid) {
        return players().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** playSound: heard by the players near; the host plays nothing. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** levelEvent: a sound or particles for the clients; the host shows nothing. */
    public void m_46796_(int type, BlockPos pos, int data) {
    }
}
