package org.oblevik.mcmods.lib.impl.block;

import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;

import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * Blocks that stand in for another block for a while (frosted lava, for one): they age through
 * four stages and then turn back into what they replaced. A plain transient block ages on
 * scheduled ticks; a durable one has a block entity with its own stage timer.
 */
public final class TransientBlock {

    /** The age stage, 0 to 3; at the last stage the block turns back. */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);
    public static final int MAX_AGE = 3;

    /** What a transient block can replace, and what it turns back into. */
    public enum Frostables {
        LAVA(Blocks.f_49991_) {
            @Override
            public boolean matches(BlockState state) {
                return state.m_60713_(Blocks.f_49991_) || state.m_60819_().m_164512_(Fluids.f_76195_);
            }
        },
        WATER(Blocks.f_49990_) {
            @Override
            public boolean matches(BlockState state) {
                return state.m_60713_(Blocks.f_49990_) || state.m_60819_().m_164512_(Fluids.f_76193_);
            }
        };

        private final Block _original;

        Frostables(Block original) { _original = original; }

        /** The state the transient block turns back into. */
        public BlockState original() { return _original.m_49966_(); }

        /** True if the state is one this kind replaces. */
        public abstract boolean matches(BlockState state);
    }

    /** The base of transient blocks. */
    public abstract static class BaseBlock extends Block implements EntityBlock {
        private final ResourceLocation _id;
        @Nullable private final BooleanSupplier _hidden;
        private Frostables _replacing = Frostables.LAVA;

        protected BaseBlock(ResourceLocation id, Block likeBlock, @Nullable BooleanSupplier hidden) {
            super(BlockBehaviour.Properties.m_60926_(likeBlock).m_60977_());
            _id = id;
            _hidden = hidden;
            m_49959_(m_49966_().m_61124_(AGE, 0));
        }

        @Override
        protected void m_7926_(StateDefinition.Builder builder) {
            builder.m_61104_(AGE);
        }

        public String oid() { return _id.m_135815_(); }

        public String itemid_prefix() { return ""; }

        public boolean isHidden() { return _hidden != null && _hidden.getAsBoolean(); }

        public boolean allowedIn(@Nonnull CreativeModeTab tab) { return false; }

        protected void setReplacing(Frostables what) { _replacing = what; }

        public Frostables replacing() { return _replacing; }

        public IntegerProperty getStageProperty() { return AGE; }

        public RandomSource getRNG() { return LibInfo.RNG; }

        /** The block tag of this kind of transient block. */
        public abstract TagKey<Block> kindOf();

        /** True if the block keeps a block entity with a stage timer. */
        public abstract boolean isDurable();

        protected abstract boolean isOwnedBlockEntity(BlockEntity be);

        /** Hurts an entity standing on the block. */
        protected abstract void harm(Level zone, LivingEntity entity, BlockPos pos);

        /** Ticks until the first stage change after placing over the block. */
        public abstract int initialTickUpdateDelay(BlockXyz replacing, @Nullable RandomSource ras);

        /** Ticks until the next stage change. */
        public abstract int nextTickUpdateDelay(@Nullable RandomSource ras);

        public boolean hasDataEntity(BlockState state) { return isDurable() && state.m_60713_(this); }

        /** The ticker if the asked type is this block's type. */
        @Nullable
        @SuppressWarnings("unchecked")
        protected <A extends BlockEntity, E extends BlockEntity> BlockEntityTicker<A> useTickerIfMatch(BlockEntityType<A> asked, BlockEntityType<E> mine,
                                                                                                     BlockEntityTicker<? super E> ticker) {
            return asked == mine ? (BlockEntityTicker<A>) ticker : null;
        }

        @Override
        public void m_6807_(BlockState state, Level zone, BlockPos pos, BlockState old, boolean moving) {
            super.m_6807_(state, zone, pos, old, moving);
            if (!isDurable() && zone instanceof ServerLevel)
                zone.m_186460_(pos, this, Math.max(1, initialTickUpdateDelay(new BlockXyz(zone, pos, state), zone.m_213780_())));
        }

        @Override
        public void m_213897_(BlockState state, ServerLevel zone, BlockPos pos, RandomSource ras) {
            if (!isDurable()) {
                if (ageUp(zone, pos, state)) zone.m_186460_(pos, this, Math.max(1, nextTickUpdateDelay(ras)));
            }
        }

        /** stepOn: an entity walks on the block */
        public void m_141947_(Level zone, BlockPos pos, BlockState state, Entity entity) {
            if (entity instanceof LivingEntity living && !zone.m_5776_()) harm(zone, living, pos);
        }

        /** Moves the block one stage on; at the last stage it turns back. True if it is still there. */
        public boolean ageUp(Level zone, BlockPos pos, BlockState state) {
            final int age = state.m_61143_(AGE);
            if (age < MAX_AGE) {
                zone.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
                return true;
            }
            zone.m_46597_(pos, _replacing.original());
            return false;
        }
    }

    /** The block entity of a durable transient block: a timer per stage. */
    public abstract static class Tile extends BlockEntity {
        public static final int DEFAULT_STAGE_DURATION = 60;
        private final int _stageDuration;
        private int _timer;

        protected Tile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
            this(type, pos, state, DEFAULT_STAGE_DURATION);
        }

        protected Tile(BlockEntityType<?> type, BlockPos pos, BlockState state, int stageDuration) {
            super(type, pos, state);
            _stageDuration = Math.max(1, stageDuration);
        }

        public int stageDuration() { return _stageDuration; }

        public int timer() { return _timer; }

        /** Starts the stage timer again (the given ticks, or none when null). */
        public void resetChangeFreeze(@Nullable Integer ticks) {
            _timer = ticks == null ? 0 : ticks;
            m_6596_();
        }

        @Override
        protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("timer", _timer);
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            _timer = tag.m_128451_("timer");
        }

        boolean countTick() {
            if (++_timer < _stageDuration) return false;
            _timer = 0;
            return true;
        }
    }

    /** One tick of a durable transient block's entity: counts down its stage. */
    public static void tickBlock(Level zone, BlockPos pos, BlockState state, Tile tile) {
        if (zone.m_5776_() || !(state.m_60734_() instanceof BaseBlock block)) return;
        if (tile.countTick()) block.ageUp(zone, pos, state);
    }

    /**
     * Spreads a transient block under and around an entity: every place within the radius (on the
     * level below the entity) that the test accepts gets the supplied state; the count goes up for
     * each. The test is asked only about places the block may replace or that already hold a
     * transient block.
     */
    public static void spreadLogic(LivingEntity around, Level zone, BlockPos center, int radius, BiPredicate<BlockXyz, Level> test,
                                   BlockXyz.Supplier<BlockState> putting, Count done) {
        if (zone.m_5776_()) return;
        final BlockPos below = center.m_7495_();
        final int r2 = radius * radius;
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > r2) continue;
                final BlockPos at = below.m_7918_(dx, 0, dz);
                final BlockState state = zone.m_8055_(at);
                final boolean replaceable = Frostables.LAVA.matches(state) && zone.m_8055_(at.m_7494_()).m_60795_();
                if (!replaceable && !(state.m_60734_() instanceof BaseBlock)) continue;
                final BlockXyz xyz = new BlockXyz(zone, at, state);
                if (test.test(xyz, zone)) {
                    zone.m_46597_(at, putting.get(xyz));
                    done.increment();
                }
            }
    }

    private TransientBlock() { }
}
