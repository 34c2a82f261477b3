// Stand-in for Forge's PlayerInteractEvent: a player uses a hand on something; EntityInteract is on an entity, RightClickItem a use in the air, LeftClickEmpty a swing at nothing.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;

    protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public EnumHand getHand() {
        return hand;
    }

    public ItemStack getItemStack() {
        return getEntityPlayer().func_184586_b(hand);
    }

    public BlockPos getPos() {
        return pos;
    }

    public World getWorld() {
        return getEntityPlayer().func_130014_f_();
    }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
            super(player, hand, target.func_180425_c());
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    /** A right click with the held item, not at a block or entity; cancelling stops the use with the result set. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        private net.minecraft.util.EnumActionResult cancellationResult = net.minecraft.util.EnumActionResult.PASS;

        public RightClickItem(EntityPlayer player, EnumHand hand) {
            super(player, hand, new BlockPos(player));
        }

        public net.minecraft.util.EnumActionResult getCancellationResult() {
            return cancellationResult;
        }

    }

    /** Posted on the client as a player swings at nothing. */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(EntityPlayer player) {
            super(player, EnumHand.MAIN_HAND, new BlockPos(player));
        }
    }
}
