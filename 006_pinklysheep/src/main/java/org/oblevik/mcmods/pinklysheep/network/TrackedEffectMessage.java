/*
 * Copies the state of one tracked effect on a living entity from the server to nearby clients. The
 * message inherits the effect fields, so the constructor copies an effect into it. toBytes and
 * fromBytes move the target's UUID, an effect kind id and the active flag, level and tick count
 * through an NBT tag. The client handler finds the entity by UUID and copies the message back onto
 * the venom or shock tracker chosen by the kind id.
 */
package org.oblevik.mcmods.pinklysheep.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.ITrackedEffect;
import org.oblevik.mcmods.pinklysheep.potions.ShockEffectTracker;
import org.oblevik.mcmods.pinklysheep.potions.VenomEffectTracker;

/**
 * An entity effect message that syncs a tracked effect's state across the network.
 * 
 * Typically sent from server to client(s).
 */
public final class TrackedEffectMessage extends ITrackedEffect._InstanceImpl implements IMessage {

    /**
     * A persistent UUID is sent instead of a numeric entity id, and the handler resolves it with
     * MinecraftGlue.findEntityByUUID in the receiving player's world.
     */
    UUID _target;
    /**
     * The handler matches this kind id against ModMessages.MessageType_venom (0) and
     * MessageType_shock (1).
     */
    int  _id;

    public TrackedEffectMessage() {}

    public TrackedEffectMessage(@Nonnull EntityLivingBase target, int id, @Nonnull ITrackedEffect effect) {
        // copyinit fills the inherited effect state that toBytes later writes.
        copyinit(effect);
        this._target = target.getPersistentID();
        this._id = id;
    }

    @Override
    public void toBytes(ByteBuf into) {
        final NBTTagCompound data = new NBTTagCompound();
        data.func_74778_a("target", _target.toString());
        data.func_74768_a("id", _id);
        data.func_74757_a("active", _activeFlag);
        data.func_74768_a("level", _severityLevel);
        data.func_74768_a("ticks", _accumTicks);
        ByteBufUtils.writeTag(into, data);
    }

    @Override
    public void fromBytes(ByteBuf from) {
        final NBTTagCompound data = ByteBufUtils.readTag(from);
        // UUID.fromString throws IllegalArgumentException if the string is not a valid UUID.
        _target = UUID.fromString(data.func_74779_i("target"));
        _id = data.func_74762_e("id");
        _activeFlag = data.func_74767_n("active");
        _severityLevel = data.func_74762_e("level");
        _accumTicks = data.func_74762_e("ticks");
    }

    /**
     * A null tracker is skipped; otherwise the tracker takes the message's state through copyinit.
     */
    final void sync(@Nullable ITrackedEffect to) {
        if (to != null) {
            to.copyinit(this);
        }
    }

    /**
     * Handler of tracked effect network messages; the client copies the received
     * venom or shock effect state onto the affected entity's tracker.
     */
    public static final class Handler implements IMessageHandler<TrackedEffectMessage, IMessage> {

        @Override
        public IMessage onMessage(TrackedEffectMessage msg, MessageContext context) {
            PinklySheep.runtime.getThreadListener(context).func_152344_a(() -> {
                final EntityPlayer player = PinklySheep.runtime.getPlayer(context);
                if (player != null) {
                    final EntityLivingBase affected = MinecraftGlue.findEntityByUUID(player.func_130014_f_(), msg._target);
                    if (affected != null) {
                        // Any other id matches no case, so the message is dropped without effect.
                        switch (msg._id) {
                        case ModMessages.MessageType_venom:
                            msg.sync(VenomEffectTracker.get(affected));
                            break;
                        case ModMessages.MessageType_shock:
                            msg.sync(ShockEffectTracker.get(affected));
                            break;
                        }
                    }
                }
            });
            return null;
        }
    }
}
