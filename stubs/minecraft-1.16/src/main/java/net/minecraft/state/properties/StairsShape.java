// Stand-in for Minecraft's StairsShape: the shape of stairs.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum StairsShape implements IStringSerializable {
    STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
