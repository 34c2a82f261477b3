// Stand-in for Forge's PlayerEvent: an event about a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerEvent extends EntityEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }

    /** How fast the player breaks a block; handlers change the new speed, cancelling stops the digging. */
    @net.minecraftforge.fml.common.eventhandler.Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final net.minecraft.block.state.IBlockState state;
        private final float originalSpeed;
        private final net.minecraft.util.math.BlockPos pos;
        private float newSpeed;

        public BreakSpeed(EntityPlayer player, net.minecraft.block.state.IBlockState state, float original, net.minecraft.util.math.BlockPos pos) {
            super(player);
            this.state = state;
            this.originalSpeed = original;
            this.newSpeed = original;
            this.pos = pos;
        }

        public net.minecraft.block.state.IBlockState getState() {
            return state;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }

        public net.minecraft.util.math.BlockPos getPos() {
            return pos;
        }
    }
}
