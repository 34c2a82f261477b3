// Stand-in for Minecraft's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, RED, DARK_PURPLE, GRAY, BLUE, GREEN
}
