// Stand-in for FML's FMLInitializationEvent: a loading stage, handed to each mod in turn.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLStateEvent {
}
