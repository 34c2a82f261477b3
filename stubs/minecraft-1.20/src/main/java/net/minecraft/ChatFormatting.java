// Stand-in for Minecraft's ChatFormatting: the text colours that callers name.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GRAY, BLUE, GREEN
}
