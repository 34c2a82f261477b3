// Stand-in for Minecraft's Level: the entities placed in it, the block states and block entities at positions, scheduled block ticks and the game time.
package net.minecraft.world.level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.core.Holder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelAccessor {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Long> scheduledTicks = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    /** isClientSide */
    public final boolean f_46443_;
    private long gameTime;
    private boolean raining;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    protected Level() {
        this(false);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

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

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return RecipeManager.INSTANCE;
    }

    /** isRaining */
    public boolean m_46471_() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** isRainingAt */
    public boolean m_46758_(BlockPos pos) {
        return raining;
    }

    /** getBlockState */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** getFluidState */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** setBlock: places the state, swaps the block entity when the block changes, and runs the block's place and remove hooks */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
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

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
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
        scheduledTicks.put(pos.m_7949_(), gameTime + delay);
    }

    /** Whether a block tick is waiting at the position. */
    public boolean hasScheduledTick(BlockPos pos) {
        return scheduledTicks.containsKey(pos);
    }

    /** playSound: nothing is heard here */
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Advances the game time by one tick and runs the block ticks that are due. */
    public void tick() {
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
    }

    private Holder<Biome> biome = Holder.m_205709_(new Biome(Biome.Precipitation.RAIN));

    /** getBiome: one biome everywhere */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public void setBiome(Biome biome) {
        this.biome = Holder.m_205709_(biome);
    }
}
