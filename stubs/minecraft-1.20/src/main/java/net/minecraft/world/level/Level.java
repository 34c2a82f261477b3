// Stand-in for Minecraft's Level: a dimension holding entities, players and the fluids at positions, with its game rules and spawn point.
package net.minecraft.world.level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.util.RandomSource;
import net.minecraft.core.Holder;
import java.util.LinkedHashMap;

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
import net.minecraft.world.Difficulty;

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

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Long> scheduledTicks = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    private boolean raining;
    private Holder<Biome> biome = Holder.m_205709_(new Biome(Biome.Precipitation.RAIN));

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getRandom */
    @Override
    public RandomSource m_213780_() {
        return random;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** getRecipeManager: the running server's */
    public RecipeManager m_7465_() {
        return net.minecraft.server.MinecraftServer.current().getRecipeManager();
    }

    /** isRaining */
    public boolean m_46471_() {
        return raining;
    }

    /** isRainingAt */
    public boolean m_46758_(BlockPos pos) {
        return raining;
    }

    /** getBiome: one biome everywhere */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    /** getBlockState */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null)
            return state;
        Fluid fluid = fluids.get(pos);
        return fluid == net.minecraft.world.level.material.Fluids.f_76193_ ? Blocks.f_49990_.m_49966_()
                : fluid == net.minecraft.world.level.material.Fluids.f_76195_ ? Blocks.f_49991_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    /** setBlock: places the state, swaps the block entity when the block changes, and runs the block's place and remove hooks */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        fluids.remove(pos);
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null)
                gone.m_7651_();
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity be = eb.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(pos, be);
                }
            }
            state.m_60734_().m_6807_(state, this, pos, old, false);
        } else if (blockEntities.containsKey(pos))
            blockEntities.get(pos).m_155250_(state);
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** getBlockEntity */
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** scheduleTick: the block ticks after the delay, if it is still there */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.put(pos, gameTime + delay);
    }

    /** playSound at a block: nothing is heard here */
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Advances the game time by one tick, runs the block ticks that are due, then the block entities tick. */
    public void tickBlocks() {
        gameTime++;
        List<BlockPos> due = new ArrayList<>();
        scheduledTicks.forEach((pos, when) -> {
            if (when <= gameTime)
                due.add(pos);
        });
        due.forEach(scheduledTicks::remove);
        if (this instanceof net.minecraft.server.level.ServerLevel server)
            for (BlockPos pos : due)
                m_8055_(pos).m_60734_().m_213897_(m_8055_(pos), server, pos, random);
        for (BlockEntity be : new ArrayList<>(blockEntities.values()))
            tickBlockEntity(be);
    }

    /** A block entity ticks through the ticker its block gives for its type, if any. */
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = m_8055_(be.m_58899_());
        if (blockEntities.get(be.m_58899_()) == be && state.m_60734_() instanceof EntityBlock eb) {
            net.minecraft.world.level.block.entity.BlockEntityTicker<T> ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
            if (ticker != null)
                ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }

    private Difficulty difficulty = Difficulty.NORMAL;

    /** getDifficulty */
    public Difficulty m_46791_() {
        return difficulty;
    }

    /** registryAccess: the running server's */
    public net.minecraft.core.RegistryAccess m_9598_() {
        return net.minecraft.server.MinecraftServer.current().registryAccess();
    }

    private long dayTime;

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** getEntitiesOfClass: those of the class whose position lies in the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (type.isInstance(e) && box.contains(e.m_20182_()) && filter.test(type.cast(e)))
                found.add(type.cast(e));
        return found;
    }

    /** The entity events broadcast (entity, event id), in order. */
    public final List<Map.Entry<Entity, Byte>> entityEvents = new ArrayList<>();

    /** broadcastEntityEvent: tells the watchers (here: noted) */
    public void m_7605_(Entity entity, byte event) {
        entityEvents.add(Map.entry(entity, event));
    }
}
