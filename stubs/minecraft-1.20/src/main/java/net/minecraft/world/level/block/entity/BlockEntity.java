// Stand-in for Minecraft's BlockEntity: data and logic kept at a block position, saved to NBT.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** level */
    @Nullable
    protected Level f_58857_;
    private BlockState blockState;
    private boolean remove;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getLevel */
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel */
    public void m_142339_(Level level) {
        f_58857_ = level;
    }

    /** getBlockState */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState */
    public void m_155250_(BlockState state) {
        blockState = state;
    }

    /** setChanged */
    public void m_6596_() {
        changed = true;
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** getUpdatePacket: nothing is sent to clients here */
    @Nullable
    public Packet<?> m_58483_() {
        return null;
    }

    /** Forge's default update packet getter */
    @Nullable
    public Packet<?> getUpdatePacket() {
        return null;
    }

    /** isRemoved */
    public boolean m_58901_() {
        return remove;
    }

    /** setRemoved */
    public void m_7651_() {
        remove = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    /** Forge's invalidateCaps: capabilities handed out stop being valid. */
    public void invalidateCaps() {
    }
}
