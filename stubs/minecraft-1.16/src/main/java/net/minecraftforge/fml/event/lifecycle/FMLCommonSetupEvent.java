// Stand-in for Forge's FMLCommonSetupEvent: a loading stage posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.ModContainer;

public class FMLCommonSetupEvent extends ModLifecycleEvent {
    public FMLCommonSetupEvent(ModContainer container) {
        super(container);
    }
}
