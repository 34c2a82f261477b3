// Stand-in for FML's SimpleNetworkWrapper: a mod's channel of numbered messages; a message sent is written to a ByteBuf under its number, read back into a new message and handled at the other end, in this process.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String channelName;
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, ? extends IMessage>>> handlers = new LinkedHashMap<>();

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        if (types.containsKey(discriminator) && types.get(discriminator) != type)
            throw new IllegalArgumentException("Discriminator " + discriminator + " is taken on channel " + channelName);
        try {
            handlers.computeIfAbsent(side, s -> new HashMap<>()).put(discriminator, (IMessageHandler<IMessage, ? extends IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make message handler " + handler.getName(), e);
        }
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
        Loader.instance().note("network messages", channelName + " #" + discriminator + " " + type.getName() + " to " + side);
    }

    /** Client to server: handled on the server as sent by the client's player there. */
    public void sendToServer(IMessage message) {
        EntityPlayer local = Minecraft.func_71410_x().field_71439_g;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (local == null || server == null)
            throw new IllegalStateException("No client connected to a server");
        EntityPlayerMP sender = null;
        for (EntityPlayer p : server.func_71218_a(0).field_73010_i)
            if (p instanceof EntityPlayerMP && p.func_110124_au().equals(local.func_110124_au()))
                sender = (EntityPlayerMP) p;
        if (sender == null)
            throw new IllegalStateException("The client's player is not on the server");
        deliver(message, new MessageContext(sender.field_71135_a, Side.SERVER));
    }

    /** Server to one client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        toClient(message, player);
    }

    /** Server to every client whose player is within the point's range in its dimension. */
    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        World world = server == null ? null : server.func_71218_a(point.dimension);
        if (world == null)
            return;
        for (EntityPlayer p : world.field_73010_i)
            if (p instanceof EntityPlayerMP && p.func_70092_e(point.x, point.y, point.z) < point.range * point.range)
                toClient(message, (EntityPlayerMP) p);
    }

    /** The message always travels as bytes; only a client that the stand-in plays (the local player) handles it. */
    private void toClient(IMessage message, EntityPlayerMP player) {
        EntityPlayer local = Minecraft.func_71410_x().field_71439_g;
        boolean played = FMLCommonHandler.instance().getSide() == Side.CLIENT && local != null && local.func_110124_au().equals(player.func_110124_au());
        IMessage received = transfer(message);
        if (played)
            handle(received, new MessageContext(null, Side.CLIENT));
    }

    private void deliver(IMessage message, MessageContext context) {
        handle(transfer(message), context);
    }

    /** Writes the message under its number and reads a new one back from the bytes. */
    private IMessage transfer(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null)
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + channelName);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        try {
            IMessage received = types.get((int) buf.readUnsignedByte()).getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            return received;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make message " + message.getClass().getName(), e);
        } finally {
            buf.release();
        }
    }

    private void handle(IMessage received, MessageContext context) {
        IMessageHandler<IMessage, ? extends IMessage> handler = handlers.getOrDefault(context.side, Map.of()).get(discriminators.get(received.getClass()));
        if (handler == null)
            throw new IllegalStateException("No " + context.side + " handler for " + received.getClass().getName() + " on channel " + channelName);
        IMessage reply = handler.onMessage(received, context);
        if (reply != null && context.side == Side.SERVER)
            toClient(reply, context.getServerHandler().field_147369_b);
        else if (reply != null)
            sendToServer(reply);
    }
}
