// Stand-in for Forge's ModLifecycleEvent: a loading stage posted on each mod's bus; it hands the mod its IMC messages.
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModContainer;

public class ModLifecycleEvent extends Event {
    private final ModContainer container;

    public ModLifecycleEvent(ModContainer container) {
        this.container = container;
    }

}
