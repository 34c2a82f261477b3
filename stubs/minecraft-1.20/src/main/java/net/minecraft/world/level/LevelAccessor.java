// Stand-in for Minecraft's LevelAccessor: read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;

public interface LevelAccessor {
    /** getFluidState */
    FluidState m_6425_(BlockPos pos);
}
