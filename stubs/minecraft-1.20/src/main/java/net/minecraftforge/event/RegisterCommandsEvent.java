// Stand-in for Forge's RegisterCommandsEvent: posted when the server sets up its commands.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCommandsEvent extends Event {
}
