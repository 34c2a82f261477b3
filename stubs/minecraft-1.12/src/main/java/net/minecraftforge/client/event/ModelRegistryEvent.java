// Stand-in for Forge's ModelRegistryEvent: the client's time to name item models; nothing is drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
