// Stand-in for Minecraft's EnumDyeColor: the sixteen colors, each with its wool metadata.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** getMetadata */
    public int func_176765_a() {
        return ordinal();
    }
}
