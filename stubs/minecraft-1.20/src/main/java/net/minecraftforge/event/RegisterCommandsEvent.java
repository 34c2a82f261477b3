// Stand-in for Forge's RegisterCommandsEvent: posted when the server builds its commands; no command engine here.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCommandsEvent extends Event {
}
