// Stand-in for Minecraft's StateDefinition: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
    /** Collects the properties a block declares. */
    public static class Builder {
        public final List<Property<?>> properties = new ArrayList<>();

        /** add */
        public Builder m_61104_(Property<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }
    }
}
