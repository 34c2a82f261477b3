/*
 * Registers the one server-bound button message on the shared channel, wiring its encoder, decoder
 * and network-thread handler under an id from nextID.
 */
package org.oblevik.mcmods.armorunder.network;

import net.minecraftforge.network.NetworkDirection;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.impl.network.LibNetworkMessages;

/**
 * All valid channel messages up and down.
 */
public final class ModMessages extends LibNetworkMessages {

	public static final void register() {
        CHANNEL.messageBuilder(ButtonPressedSMessage.class, nextID(ModInfo.ID), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ButtonPressedSMessage::write).decoder(ButtonPressedSMessage::read)
            .consumerNetworkThread(ButtonPressedSMessage::handle).add();
		// The empty static call forces the action-name class to initialize, so its identifier
		// constants are built during registration.
		ButtonPressedActions.install();
	}
}
