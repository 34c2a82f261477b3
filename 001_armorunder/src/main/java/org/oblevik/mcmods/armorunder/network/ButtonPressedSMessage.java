package org.oblevik.mcmods.armorunder.network;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;

/**
 * Server-bound message payload for the case of clicking a <em>generic</em> button 
 * on a container screen. Carries enough information for the server to know what
 * logical action to perform in the open container.
 *
 * @see ButtonPressedActions
 */
public class ButtonPressedSMessage extends org.oblevik.mcmods.lib.impl.network.ButtonPressedSMessage { 

    public ButtonPressedSMessage(ResourceLocation callback, BlockPos from, int... args) {
        super(callback,from,args);
    }

    /**
     * Decoding constructor. The flag passed up is false only when running in IDE debug mode.
     */
    ButtonPressedSMessage(FriendlyByteBuf from) {
        super(from,!ModConfig.inDebugModeIDE());
    } 

    public @Nonnull Logger LOG() { return ModInfo.LOG; }
    
    /**
     * Delegates to the shared encoder. The field order must match the decoding constructor used by
     * read.
     */
    public void write(final FriendlyByteBuf to) {
        write0(to);
    }

    public static final ButtonPressedSMessage read(final FriendlyByteBuf from) {
        return new ButtonPressedSMessage(from);
    }

    /**
     * Registered as a network-thread consumer, so this runs off the main game thread.
     */
    public static final void handle(final ButtonPressedSMessage msg, final Supplier<NetworkEvent.Context> ctx) {
        handle0(msg,ctx);
    }
}
