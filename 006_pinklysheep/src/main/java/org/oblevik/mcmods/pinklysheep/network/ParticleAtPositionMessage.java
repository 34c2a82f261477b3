/*
 * Tells clients near a position to spawn a number of particles of one type there. The position is
 * kept as three block integers and the particle type as its int id, and all of them are written
 * into one NBT tag. The client handler turns the id back into an EnumParticleTypes. It then spawns
 * the particles in the receiving player's world, half a block above the given y.
 */
package org.oblevik.mcmods.pinklysheep.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

/**
 * A FX message to show particles at a given location.
 */
public final class ParticleAtPositionMessage implements IMessage {
    
    /**
     * These hold block coordinates only, so any fractional part of the source position is lost
     * before sending.
     */
    int _x, _y, _z;
    int _particle, _count;

    public ParticleAtPositionMessage() {}

    public ParticleAtPositionMessage(BlockPos at, EnumParticleTypes particle, int number) {
        _x = at.func_177958_n();
        _y = at.func_177956_o();
        _z = at.func_177952_p();
        // The enum is sent as its int id and rebuilt with func_179342_a on the client.
        _particle = particle.func_179348_c();
        _count = number;
    }

    @Override
    public void toBytes(ByteBuf into) {
        final NBTTagCompound data = new NBTTagCompound();
        data.func_74768_a("x", _x);
        data.func_74768_a("y", _y);
        data.func_74768_a("z", _z);
        // These keys must match those read in fromBytes.
        data.func_74768_a("pid", _particle);
        data.func_74768_a("num", _count);
        ByteBufUtils.writeTag(into, data);
    }

    @Override
    public void fromBytes(ByteBuf from) {
        final NBTTagCompound data = ByteBufUtils.readTag(from);
        _x = data.func_74762_e("x");
        _y = data.func_74762_e("y");
        _z = data.func_74762_e("z");
        _particle = data.func_74762_e("pid");
        _count = data.func_74762_e("num");
    }

    public static final class Handler implements IMessageHandler<ParticleAtPositionMessage, IMessage> {

        @Override
        public IMessage onMessage(ParticleAtPositionMessage msg, MessageContext context) {
            PinklySheep.runtime.getThreadListener(context).func_152344_a(() -> {
                final EntityPlayer player = PinklySheep.runtime.getPlayer(context);
                // Without a receiving player there is no world to spawn into, so the message is
                // ignored.
                if (player != null) {
                    final World world = player.func_130014_f_();                    
                    // Adding 0.5 to y raises the spawn point by half a block, for example from 64
                    // to 64.5.
                    MinecraftGlue.Effects.spawnParticles(world, msg._x, msg._y + 0.5, msg._z, null, EnumParticleTypes.func_179342_a(msg._particle), msg._count, true);
                }
            });
            return null;
        }
    }
}
