// Stand-in for Minecraft's TileEntity: block data kept at one position, with its type and capabilities; nothing is saved.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class TileEntity implements ICapabilityProvider {
    @Nullable
    private final TileEntityType<?> type;
    private World world;
    private BlockPos pos;
    private boolean removed;

    public TileEntity() {
        this(null);
    }

    public TileEntity(@Nullable TileEntityType<?> type) {
        this.type = type;
    }

    /** Placed in the world (then Forge's onLoad follows). */
    public void setWorldAndPos(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
        onLoad();
    }

    /** getWorld */
    public World func_145831_w() {
        return world;
    }

    /** getPos */
    public BlockPos func_174877_v() {
        return pos;
    }

    /** markDirty: the data changed and would be saved. */
    public void func_70296_d() {
    }

    /** remove: the block holding it went away. */
    public void func_145843_s() {
        removed = true;
    }

    /** Forge: just placed in or loaded into the world. */
    public void onLoad() {
    }

    /** Forge: its chunk was unloaded. */
    public void onChunkUnloaded() {
    }

    /** Forge: no capabilities by default. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }
}
