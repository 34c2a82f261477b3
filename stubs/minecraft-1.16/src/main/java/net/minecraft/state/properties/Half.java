// Stand-in for Minecraft's Half: the half of a block (trapdoors, stairs, slablets).
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum Half implements IStringSerializable {
    TOP, BOTTOM;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
