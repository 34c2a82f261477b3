// Stand-in for Minecraft's Level: holds the entities placed in it and the fluids at positions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelAccessor {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Fluid> fluids = new HashMap<>();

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
}
