package org.oblevik.mcmods.lib.impl.network;

import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import org.apache.logging.log4j.Logger;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.oblevik.mcmods.lib.LibInfo;

/**
 * Client to server: a screen button was pressed (which button, the block the screen belongs to,
 * and any arguments). The server runs the button's {@link ButtonPressedActions action}.
 */
public class ButtonPressedSMessage {

    /** How far (in blocks) the player may be from the block for the press to count. */
    public static final double MAX_DISTANCE = 8.0;

    protected final ResourceLocation _callback;
    protected final BlockPos _from;
    protected final int[] _args;
    /** Read from the network with checking on (an unknown button is refused rather than ignored). */
    protected final boolean _strict;

    public ButtonPressedSMessage(ResourceLocation callback, BlockPos from, int... args) {
        _callback = Objects.requireNonNull(callback, "button id");
        _from = Objects.requireNonNull(from, "block position");
        _args = args == null ? new int[0] : args.clone();
        _strict = true;
    }

    protected ButtonPressedSMessage(FriendlyByteBuf from, boolean strict) {
        _callback = from.m_130281_();
        _from = from.m_130135_();
        _args = from.m_130100_();
        _strict = strict;
    }

    public ResourceLocation callback() { return _callback; }
    public BlockPos at() { return _from; }
    public int[] args() { return _args.clone(); }

    @Nonnull
    public Logger LOG() { return LibInfo.LOG; }

    protected void write0(FriendlyByteBuf to) {
        to.m_130085_(_callback);
        to.m_130064_(_from);
        to.m_130089_(_args);
    }

    /** Runs the button's action for the sender, if the sender is near the block. */
    protected static void handle0(ButtonPressedSMessage msg, Supplier<NetworkEvent.Context> ctx) {
        final ServerPlayer player = ctx.get().getSender();
        if (player == null) return;
        final BlockPos at = msg._from;
        if (player.m_20275_(at.m_123341_() + 0.5, at.m_123342_() + 0.5, at.m_123343_() + 0.5) > MAX_DISTANCE * MAX_DISTANCE) {
            msg.LOG().warn("Button {} pressed too far from {} by {}", msg._callback, at, player.m_20149_());
            return;
        }
        if (!ButtonPressedActions.run(msg._callback, at, player, msg._args)) {
            if (msg._strict) msg.LOG().warn("Unknown button {} pressed by {}", msg._callback, player.m_20149_());
            else msg.LOG().debug("Unknown button {} pressed by {}", msg._callback, player.m_20149_());
        }
    }
}
