// Stand-in for FML's FMLPostInitializationEvent: a loading stage, handed to each mod in turn.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLStateEvent {
}
