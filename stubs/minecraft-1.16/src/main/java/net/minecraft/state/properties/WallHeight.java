// Stand-in for Minecraft's WallHeight: the height of a wall side.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum WallHeight implements IStringSerializable {
    NONE, LOW, TALL;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
