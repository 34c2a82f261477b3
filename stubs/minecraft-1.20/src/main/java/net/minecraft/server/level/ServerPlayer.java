// Stand-in for Minecraft's ServerPlayer: a player on the server, who uses items and respawns where the game says.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    @Nullable
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** setExperiencePoints: the progress into the current level. */
    public void m_9174_(int points) {
        f_36080_ = Math.min((float) points / m_36323_(), (m_36323_() - 1f) / m_36323_());
    }

    /** getRespawnPosition: the bed or anchor, if one is set. */
    @Nullable
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    /** getRespawnDimension */
    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /** Uses the stack in the hand, as the server does on a right click: the hand takes what the item gives back. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(f_19853_, this, hand);
        ItemStack back = result.getObject();
        if (back != stack || back.m_41613_() != stack.m_41613_())
            m_21008_(hand, back.m_41619_() ? ItemStack.f_41583_ : back);
        return result.getResult();
    }

    /** The extra data the server wrote when it last opened a menu for this player, as the client receives it. */
    public net.minecraft.network.FriendlyByteBuf lastScreenData;
}
