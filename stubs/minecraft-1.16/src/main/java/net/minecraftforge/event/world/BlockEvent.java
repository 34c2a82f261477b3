// Stand-in for Forge's BlockEvent: an event about a block in a world.
package net.minecraftforge.event.world;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final IWorld world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(IWorld world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public IWorld getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** What a harvested block drops, open to changes, with who harvested it and how. */
    public static class HarvestDropsEvent extends BlockEvent {
        private final List<ItemStack> drops;
        private final boolean isSilkTouching;
        @Nullable
        private final PlayerEntity harvester;

        /**
         * fortuneLevel and dropChance are ignored here; Forge's event keeps both, and its drop
         * chance can be changed.
         */
        public HarvestDropsEvent(IWorld world, BlockPos pos, BlockState state, int fortuneLevel, float dropChance, List<ItemStack> drops,
                @Nullable PlayerEntity harvester, boolean isSilkTouching) {
            super(world, pos, state);
            this.drops = drops;
            this.isSilkTouching = isSilkTouching;
            this.harvester = harvester;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        public boolean isSilkTouching() {
            return isSilkTouching;
        }

        @Nullable
        public PlayerEntity getHarvester() {
            return harvester;
        }
    }
}
