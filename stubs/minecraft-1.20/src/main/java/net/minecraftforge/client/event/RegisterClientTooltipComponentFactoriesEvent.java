// Stand-in for Forge's RegisterClientTooltipComponentFactoriesEvent: mods map their tooltip data to what draws it.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
    /** Every factory registered, by the tooltip data class it draws. */
    public static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        FACTORIES.put(type, c -> factory.apply((T) c));
    }
}
