// Stand-in for Minecraft's TextFormatting: chat formatting codes.
package net.minecraft.util.text;

public enum TextFormatting {
    BLUE('9'), RESET('r');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
