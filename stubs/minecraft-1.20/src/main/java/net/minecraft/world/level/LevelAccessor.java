// Stand-in for Minecraft's LevelAccessor: reading and changing blocks of a level.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Only the block, fluid, tick, random and sound calls of Minecraft's far larger LevelAccessor.
 */
public interface LevelAccessor {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState */
    FluidState m_6425_(BlockPos pos);

    /** setBlock */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** scheduleTick */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** getRandom */
    RandomSource m_213780_();

    /** playSound */
    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
