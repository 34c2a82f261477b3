// Stand-in for Minecraft's FontRenderer: text measured at six pixels a character; nothing is drawn.
package net.minecraft.client.gui;

public class FontRenderer {
    /** drawString: the x after the text */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
