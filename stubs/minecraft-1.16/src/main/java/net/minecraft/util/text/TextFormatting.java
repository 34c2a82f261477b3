// Stand-in for Minecraft's TextFormatting: the chat colors and styles callers name.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_AQUA, GRAY, BLUE, RESET;
}
