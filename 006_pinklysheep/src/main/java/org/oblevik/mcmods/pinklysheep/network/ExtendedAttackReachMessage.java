/*
 * Carries one entity id from client to server so the server can decide whether the held item may
 * hit that entity beyond normal reach. The id is written as a varint. On arrival the handler runs
 * the check in a task given to the context's thread listener. The check needs a server player
 * holding a non-empty item with a non-zero extended reach, finds the entity in the player's world,
 * and compares squared distance with squared reach before calling func_71059_n.
 */
package org.oblevik.mcmods.pinklysheep.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;

/**
 * Message sent from the client to the server telling it that the player is targeting an
 * entity with their held weapon at extended range. The server checks the held item's
 * extended reach against the real distance before attacking.
 */
public final class ExtendedAttackReachMessage implements IMessage {

    int _entity_id;

    /**
     * A no-argument constructor lets the network layer build an empty message and then fill it
     * through fromBytes.
     */
    public ExtendedAttackReachMessage() {}

    public ExtendedAttackReachMessage(int eid) {
        this._entity_id = eid;
    }

    @Override
    public void toBytes(ByteBuf into) {
        // The 4-byte limit is also used by fromBytes, so both sides must change together.
        ByteBufUtils.writeVarInt(into, this._entity_id, 4);
    }

    @Override
    public void fromBytes(ByteBuf from) {
        this._entity_id = ByteBufUtils.readVarInt(from, 4);
    }

    public static final class Handler implements IMessageHandler<ExtendedAttackReachMessage, IMessage> {

        @Override
        public IMessage onMessage(ExtendedAttackReachMessage msg, MessageContext context) {
            PinklySheep.runtime.getThreadListener(context).func_152344_a(() -> {
                final EntityPlayerMP player = MinecraftGlue.getPlayerMPOrNull(PinklySheep.runtime.getPlayer(context));
                if (player != null) {
                    final World world = player.func_130014_f_();
                    final ItemStack held = player.field_71071_by.func_70448_g();
                    if (MinecraftGlue.ItemStacks_isEmpty(held)) {
                        return;
                    }
                    // A near-zero result means no extended reach applies, so nothing further
                    // happens.
                    final float reach_sqr = ToolMaterialHelper.getExtendedAttackReachSquaredFor(player, held);
                    if (!MinecraftGlue.isZeroishAbsolute(reach_sqr)) {
                        final Entity entity = world.func_73045_a(msg._entity_id);
                        if (entity == null) {
                            return;
                        }
                        final double dist_sqr = player.func_70068_e(entity);
                        // Both values are squared, so no square root is needed; with reach_sqr 36
                        // and dist_sqr 49 the swing is refused, and an equal distance still passes
                        // because the test is strict.
                        if (reach_sqr <  dist_sqr) { // too far away?
                            return;
                        }
                        player.func_71059_n(entity); // 'take' the swing
                    }
                }
            });
            // Returning null sends no reply.
            return null;
        }
    }
}
