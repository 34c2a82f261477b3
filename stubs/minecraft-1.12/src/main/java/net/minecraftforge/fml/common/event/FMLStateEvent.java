// Stand-in for FML's FMLStateEvent: a loading-stage event; the stand-in runs as the dedicated server side.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public abstract class FMLStateEvent extends FMLEvent {

}
