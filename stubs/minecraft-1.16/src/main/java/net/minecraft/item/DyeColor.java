// Stand-in for Minecraft's DyeColor: the sixteen dye colors.
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

public enum DyeColor implements IStringSerializable {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
