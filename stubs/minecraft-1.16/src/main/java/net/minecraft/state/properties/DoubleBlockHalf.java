// Stand-in for Minecraft's DoubleBlockHalf: the two halves of a two-block-tall block.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum DoubleBlockHalf implements IStringSerializable {
    UPPER, LOWER;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
