package org.oblevik.mcmods.pinklysheep.network;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.potions.IVenomEffect;

/**
 * Sets up the registry of custom network messages used by this mod, and offers a
 * convenience method for sending each.
 */
@ParametersAreNonnullByDefault
public final class ModMessages {

    /**
     * Ids are handed out in call order, so this is message 1 through this is message 5. Client and
     * server must register in the same order, and new messages belong at the end so existing ids
     * stay the same.
     */
    public static final void register() {
        registerMessage(ParticleAtPositionMessage.Handler.class, ParticleAtPositionMessage.class, Side.CLIENT);
        registerMessage(PlayBlockPlacedAtPositionMessage.Handler.class, PlayBlockPlacedAtPositionMessage.class, Side.CLIENT);
        registerMessage(TrackedEffectMessage.Handler.class, TrackedEffectMessage.class, Side.CLIENT);
        registerMessage(ExtendedAttackReachMessage.Handler.class, ExtendedAttackReachMessage.class, Side.SERVER);
        registerMessage(ItemToggleMessage.Handler.class, ItemToggleMessage.class, Side.SERVER);
    }

    /**
     * Sends particle show for <code>e</code> to all players in range; if
     * <code>range_blocks</code> is not above 0 a default range of 20 is used.
     */
    public static final void sendShowParticle(EntityLivingBase e, EnumParticleTypes particle, float range_blocks) {
        // Any range of zero or below, including negatives, falls back to 20 blocks.
        if (range_blocks <= 0.0f) {
            range_blocks = 20;
        }
        // The message asks for one particle at the entity's block position. The audience is
        // everyone within range of the entity's exact position in its dimension.
        PinklySheep.network.sendToAllAround(new ParticleAtPositionMessage(new BlockPos(e), particle, 1),
                new NetworkRegistry.TargetPoint(e.func_130014_f_().field_73011_w.getDimension(),
                                                e.field_70165_t, e.field_70163_u, e.field_70161_v, range_blocks));
    }

    public static final void playBlockPlacedSoundFromServer(World world, IBlockState block, BlockPos at) {
        // The sound reaches players within 8 blocks of the block's integer coordinates, in the
        // same dimension.
        PinklySheep.network.sendToAllAround(new PlayBlockPlacedAtPositionMessage(block, at),
                new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(),
                                                at.func_177958_n(), at.func_177956_o(), at.func_177952_p(), 8));
    }

    /**
     * Only the entity id is sent. The server redoes the reach check against the player's held item
     * before attacking.
     */
    public static final void sendServerCheckExtendedAttackReach(EntityPlayer player, Entity targeted) {
        final int eid = targeted.func_145782_y();
        PinklySheep.network.sendToServer(new ExtendedAttackReachMessage(eid));
    }

    /**
     * The message is tagged with MessageType_venom so the client handler copies it onto the venom
     * tracker. The radius is 8 blocks.
     */
    public static final void sendChanged(EntityLivingBase e, IVenomEffect effect) {
        PinklySheep.network.sendToAllAround(new TrackedEffectMessage(e, MessageType_venom, effect),
                new NetworkRegistry.TargetPoint(e.func_130014_f_().field_73011_w.getDimension(),
                                                e.field_70165_t, e.field_70163_u, e.field_70161_v, 8));
    }

    public static final void sendServerCheckItemClickToggle(EntityPlayer player, int slotindex) {
        PinklySheep.network.sendToServer(new ItemToggleMessage(slotindex));
    }

// =============================================== Type/ID Management (below) ===

    static final int MessageType_venom = 0;
    /**
     * These values are sent as TrackedEffectMessage ids and matched by its handler's switch. They
     * must stay distinct and agree with those cases.
     */
    static final int MessageType_shock = 1;

    /**
     * Holds the next id to assign. Registration starts from 1.
     */
    private static int __messageID = 1;

    /**
     * Registers a message and message handler under the next free message id.
     * @param messageHandler the message handling class
     * @param requestMessageType the message holding data
     * @param receivingSide the side that receives the message (i.e. server or client)
     */
    private static<REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ,REPLY>> messageHandler,
            Class<REQ> requestMessageType, Side receivingSide) {
        // Post-increment means the current value is used, then the counter moves on to the next
        // id.
        PinklySheep.network.registerMessage(messageHandler, requestMessageType, __messageID++, receivingSide);
    }
}
