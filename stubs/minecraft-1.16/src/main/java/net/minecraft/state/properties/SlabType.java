// Stand-in for Minecraft's SlabType: the slab types.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum SlabType implements IStringSerializable {
    TOP, BOTTOM, DOUBLE;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
