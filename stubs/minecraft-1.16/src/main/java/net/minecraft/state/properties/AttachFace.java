// Stand-in for Minecraft's AttachFace: the face a button is attached to.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum AttachFace implements IStringSerializable {
    FLOOR, WALL, CEILING;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
