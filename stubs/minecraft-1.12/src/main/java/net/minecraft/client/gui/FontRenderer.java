// Stand-in for Minecraft's FontRenderer: measures and wraps text as the default font would (each character 6 pixels wide, lines broken at spaces); nothing is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    /** getStringWidth: colour codes take no width */
    public int func_78256_a(String text) {
        if (text == null)
            return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length())
                i++;
            else
                width += c == ' ' ? 4 : 6;
        }
        return width;
    }

    /** listFormattedStringToWidth: the text in lines no wider than the width */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && func_78256_a(next) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else
                    line = new StringBuilder(next);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
